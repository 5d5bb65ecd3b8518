/*
 * Holds typed references to two inner LinearLayouts and six text views, three bar and three value,
 * from the view_bar_graph layout, whose root is a LinearLayout. Unlike the parent-attaching
 * bindings, inflate creates a new root that is not attached to any parent, adds it to the parent
 * only when asked, and then binds against that new root. bind checks the eight children in a fixed
 * order. Once all are found, it casts the root to LinearLayout so getRoot can return that type.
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

/**
 * 棒グラフ.
 */
public final class ViewBarGraphBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns the layout's own root rather than a parent the
   * caller supplied.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLayoutBar;

  @NonNull
  public final LinearLayout mLayoutName;

  @NonNull
  public final TextView mTextBar1;

  @NonNull
  public final TextView mTextBar2;

  @NonNull
  public final TextView mTextBar3;

  @NonNull
  public final TextView mTextValue1;

  @NonNull
  public final TextView mTextValue2;

  @NonNull
  public final TextView mTextValue3;

  private ViewBarGraphBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLayoutBar,
      @NonNull LinearLayout mLayoutName, @NonNull TextView mTextBar1, @NonNull TextView mTextBar2,
      @NonNull TextView mTextBar3, @NonNull TextView mTextValue1, @NonNull TextView mTextValue2,
      @NonNull TextView mTextValue3) {
    this.rootView = rootView;
    this.mLayoutBar = mLayoutBar;
    this.mLayoutName = mLayoutName;
    this.mTextBar1 = mTextBar1;
    this.mTextBar2 = mTextBar2;
    this.mTextBar3 = mTextBar3;
    this.mTextValue1 = mTextValue1;
    this.mTextValue2 = mTextValue2;
    this.mTextValue3 = mTextValue3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static ViewBarGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBarGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent can still supply
    // layout parameters; attachment is then done by hand below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_bar_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBarGraphBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child. For example, a layout lacking mTextValue2 leaves id
    // at R.id.mTextValue2, so the message names it even if mTextValue3 is absent too.
    missingId: {
      id = R.id.mLayoutBar;
      LinearLayout mLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutBar == null) {
        break missingId;
      }

      id = R.id.mLayoutName;
      LinearLayout mLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutName == null) {
        break missingId;
      }

      id = R.id.mTextBar1;
      TextView mTextBar1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextBar1 == null) {
        break missingId;
      }

      id = R.id.mTextBar2;
      TextView mTextBar2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextBar2 == null) {
        break missingId;
      }

      id = R.id.mTextBar3;
      TextView mTextBar3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextBar3 == null) {
        break missingId;
      }

      id = R.id.mTextValue1;
      TextView mTextValue1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextValue1 == null) {
        break missingId;
      }

      id = R.id.mTextValue2;
      TextView mTextValue2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextValue2 == null) {
        break missingId;
      }

      id = R.id.mTextValue3;
      TextView mTextValue3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextValue3 == null) {
        break missingId;
      }

      // The cast runs only after all eight children were found, so a root that is not a
      // LinearLayout fails here rather than with the missing-view message.
      return new ViewBarGraphBinding((LinearLayout) rootView, mLayoutBar, mLayoutName, mTextBar1,
          mTextBar2, mTextBar3, mTextValue1, mTextValue2, mTextValue3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
