/*
 * Holds a challenge-result layout, whose root is a RelativeLayout, together with its correct-mark
 * image and day text. Both inflate methods end in bind, and callers can also call bind on a view
 * that already exists. bind looks up each required child and calls the private constructor only
 * when all of them are found, so every public field of a built instance is non-null.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewChallengeResultBinding implements ViewBinding {

  /**
   * Kept private and returned by getRoot, which exposes it with the narrower RelativeLayout type.
   */
  @androidx.annotation.NonNull
  private final  RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final  ImageView mImageCorrect;

  @androidx.annotation.NonNull
  public final  TextView mTextDay;

  private  ViewChallengeResultBinding(@androidx.annotation.NonNull  RelativeLayout rootView,
      @androidx.annotation.NonNull  ImageView mImageCorrect,
      @androidx.annotation.NonNull  TextView mTextDay) {
    this.rootView = rootView;
    this.mImageCorrect = mImageCorrect;
    this.mTextDay = mTextDay;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewChallengeResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewChallengeResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below makes this method bind the inflated root itself,
    // because LayoutInflater returns the parent when it attaches. The parent still supplies layout
    // params. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_challenge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewChallengeResultBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mImageCorrect;
      ImageView mImageCorrect = ViewBindings.findChildViewById(rootView, id);
      if (mImageCorrect == null) {
        break missingId;
      }

      id = R.id.mTextDay;
      TextView mTextDay = ViewBindings.findChildViewById(rootView, id);
      if (mTextDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new ViewChallengeResultBinding((RelativeLayout) rootView, mImageCorrect, mTextDay);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, a missing
    // day text gives a message ending in the package:id/mTextDay name that getResourceName returns
    // for R.id.mTextDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
