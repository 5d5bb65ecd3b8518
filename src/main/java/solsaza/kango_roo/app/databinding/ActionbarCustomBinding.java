/*
 * Binds the actionbar_custom layout to typed fields: four Buttons and a title TextView under a
 * RelativeLayout root. Callers either inflate the layout, which then calls bind, or pass an
 * already inflated view straight to bind. bind looks up the five children by id in a fixed order
 * and builds the object only when all are found; otherwise it throws with the resource name of the
 * first missing id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ActionbarCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mButtonBack;

  @NonNull
  public final Button mButtonEnd;

  @NonNull
  public final Button mButtonEndDummy;

  @NonNull
  public final Button mButtonTop;

  @NonNull
  public final TextView mTextTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActionbarCustomBinding(@NonNull RelativeLayout rootView, @NonNull Button mButtonBack,
      @NonNull Button mButtonEnd, @NonNull Button mButtonEndDummy, @NonNull Button mButtonTop,
      @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.mButtonBack = mButtonBack;
    this.mButtonEnd = mButtonEnd;
    this.mButtonEndDummy = mButtonEndDummy;
    this.mButtonTop = mButtonTop;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and handed to bind; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.actionbar_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.mButtonBack;
      Button mButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (mButtonBack == null) {
        break missingId;
      }

      id = R.id.mButtonEnd;
      Button mButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (mButtonEnd == null) {
        break missingId;
      }

      id = R.id.mButtonEndDummy;
      Button mButtonEndDummy = ViewBindings.findChildViewById(rootView, id);
      if (mButtonEndDummy == null) {
        break missingId;
      }

      id = R.id.mButtonTop;
      Button mButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (mButtonTop == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActionbarCustomBinding((RelativeLayout) rootView, mButtonBack, mButtonEnd,
          mButtonEndDummy, mButtonTop, mTextTitle);
    }
    // id still holds the last value assigned before the break, e.g. R.id.mButtonEnd when only that
    // lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
