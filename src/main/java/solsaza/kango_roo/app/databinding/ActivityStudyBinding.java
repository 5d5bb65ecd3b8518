/*
 * Binds the activity_study layout: a RelativeLayout root holding a FrameLayout container, a
 * CurlView, a timer RelativeLayout, two TextViews and a Space. inflate produces the tree and calls
 * bind, which finds the six children in declaration order and throws NullPointerException with the
 * resource name of the first one missing.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.curl.CurlView;

public final class ActivityStudyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CurlView mCurlView;

  @NonNull
  public final RelativeLayout mLayoutTimer;

  @NonNull
  public final TextView mTextTimer;

  @NonNull
  public final Space space;

  /**
   * textTimer comes from the view with id text_timer and is a different view from mTextTimer.
   */
  @NonNull
  public final TextView textTimer;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityStudyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull CurlView mCurlView, @NonNull RelativeLayout mLayoutTimer,
      @NonNull TextView mTextTimer, @NonNull Space space, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.container = container;
    this.mCurlView = mCurlView;
    this.mLayoutTimer = mLayoutTimer;
    this.mTextTimer = mTextTimer;
    this.space = space;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned for bind; attachToParent
    // true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mCurlView;
      CurlView mCurlView = ViewBindings.findChildViewById(rootView, id);
      if (mCurlView == null) {
        break missingId;
      }

      id = R.id.mLayoutTimer;
      RelativeLayout mLayoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutTimer == null) {
        break missingId;
      }

      id = R.id.mTextTimer;
      TextView mTextTimer = ViewBindings.findChildViewById(rootView, id);
      if (mTextTimer == null) {
        break missingId;
      }

      id = R.id.space;
      // Space is the androidx.legacy widget; the layout's view must be of that class or this
      // assignment throws ClassCastException.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      return new ActivityStudyBinding((RelativeLayout) rootView, container, mCurlView, mLayoutTimer,
          mTextTimer, space, textTimer);
    }
    // Example: if mTextTimer is not found, id equals R.id.mTextTimer and the message ends with its
    // resource name; space and text_timer are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
