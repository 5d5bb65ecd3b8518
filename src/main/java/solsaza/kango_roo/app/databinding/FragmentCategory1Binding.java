/*
 * Gives typed access to the fragment_category_1 layout: the mLayoutCategory LinearLayout and the
 * mTextLastCategory TextView under an AnimatedScrollView root. Inflation hands the root to bind,
 * which looks both up in that order and builds the holder. If either is missing, bind throws a
 * NullPointerException naming the first id not found.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

public final class FragmentCategory1Binding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Typed as LinearLayout, so the layout must use that class or a subclass for this id, else bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout mLayoutCategory;

  @NonNull
  public final TextView mTextLastCategory;

  private FragmentCategory1Binding(@NonNull AnimatedScrollView rootView,
      @NonNull LinearLayout mLayoutCategory, @NonNull TextView mTextLastCategory) {
    this.rootView = rootView;
    this.mLayoutCategory = mLayoutCategory;
    this.mTextLastCategory = mTextLastCategory;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategory1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategory1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. When attachToParent is true the root is added to parent next, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_category_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategory1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mLayoutCategory;
      LinearLayout mLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCategory == null) {
        break missingId;
      }

      // Reached only if mLayoutCategory was found; id now points at this view for any error
      // message.
      id = R.id.mTextLastCategory;
      TextView mTextLastCategory = ViewBindings.findChildViewById(rootView, id);
      if (mTextLastCategory == null) {
        break missingId;
      }

      return new FragmentCategory1Binding((AnimatedScrollView) rootView, mLayoutCategory,
          mTextLastCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
