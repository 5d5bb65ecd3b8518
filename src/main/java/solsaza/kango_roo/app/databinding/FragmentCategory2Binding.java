/*
 * Gives typed access to the fragment_category_2 layout, whose root is an AnimatedScrollView
 * holding a CategoriesLayout. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the CategoriesLayout by id, exposes the root a second time as mScrollView, and then
 * builds the holder. A missing CategoriesLayout ends bind with a NullPointerException naming its
 * id.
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

public final class FragmentCategory2Binding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final CategoriesLayout mCategoriesLayout;

  /**
   * The same object as rootView, so this field and getRoot() give one scroll view.
   */
  @NonNull
  public final AnimatedScrollView mScrollView;

  private FragmentCategory2Binding(@NonNull AnimatedScrollView rootView,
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
  public static FragmentCategory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for it. Attachment, if asked
    // for, follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_category_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategory2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mCategoriesLayout;
      CategoriesLayout mCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCategoriesLayout == null) {
        break missingId;
      }

      // No lookup: the root itself is cast, so this step can fail only with ClassCastException,
      // never with the missing-id error.
      AnimatedScrollView mScrollView = (AnimatedScrollView) rootView;

      return new FragmentCategory2Binding((AnimatedScrollView) rootView, mCategoriesLayout,
          mScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
