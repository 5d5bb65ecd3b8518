/*
 * Gives typed access to the fragment_category_3 layout, made of an AnimatedScrollView root and the
 * CategoriesLayout under it. Both inflate overloads end in bind, which requires that one child by
 * id and reuses the root as mScrollView. The result is an immutable holder, or a
 * NullPointerException naming the id when the child is absent.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.CategoriesLayout;

public final class FragmentCategory3Binding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final CategoriesLayout mCategoriesLayout;

  /**
   * Refers to the root view itself, not to a separate nested scroll view.
   */
  @NonNull
  public final AnimatedScrollView mScrollView;

  private FragmentCategory3Binding(@NonNull AnimatedScrollView rootView,
      @NonNull CategoriesLayout mCategoriesLayout, @NonNull AnimatedScrollView mScrollView) {
    this.rootView = rootView;
    this.mCategoriesLayout = mCategoriesLayout;
    this.mScrollView = mScrollView;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategory3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategory3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategory3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mCategoriesLayout;
      // Searches beneath rootView only; a null here means the layout lacks a CategoriesLayout
      // under this id.
      CategoriesLayout mCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCategoriesLayout == null) {
        break missingId;
      }

      AnimatedScrollView mScrollView = (AnimatedScrollView) rootView;

      return new FragmentCategory3Binding((AnimatedScrollView) rootView, mCategoriesLayout,
          mScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
