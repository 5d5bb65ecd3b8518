/*
 * Binds an explanation-item layout to a status image, a choice text and an explanation shown in
 * the app's NoWrapTextView. inflate attaches the layout to the caller's parent and binds the
 * parent. bind then finds the three children in order and builds the instance only when none is
 * missing.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.NoWrapTextView;

public final class ViewExplanationItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  @androidx.annotation.NonNull
  public final  ImageView mImageChoiceStatus;

  @androidx.annotation.NonNull
  public final  TextView mTextChoice;

  /**
   * Typed as the app's NoWrapTextView, so code holding a binding can call that view's own methods
   * without a cast.
   */
  @androidx.annotation.NonNull
  public final  NoWrapTextView mTextChoiceExplanation;

  private  ViewExplanationItemBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  ImageView mImageChoiceStatus,
      @androidx.annotation.NonNull  TextView mTextChoice,
      @androidx.annotation.NonNull  NoWrapTextView mTextChoiceExplanation) {
    this.rootView = rootView;
    this.mImageChoiceStatus = mImageChoiceStatus;
    this.mTextChoice = mTextChoice;
    this.mTextChoiceExplanation = mTextChoiceExplanation;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewExplanationItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_explanation_item, parent);
    // Because the parent is bound, getRoot returns the container passed in, not a separate item
    // view.
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewExplanationItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mImageChoiceStatus;
      ImageView mImageChoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (mImageChoiceStatus == null) {
        break missingId;
      }

      id = R.id.mTextChoice;
      TextView mTextChoice = ViewBindings.findChildViewById(rootView, id);
      if (mTextChoice == null) {
        break missingId;
      }

      id = R.id.mTextChoiceExplanation;
      // The generic lookup casts to NoWrapTextView at this assignment. A plain TextView carrying
      // this id throws ClassCastException.
      NoWrapTextView mTextChoiceExplanation = ViewBindings.findChildViewById(rootView, id);
      if (mTextChoiceExplanation == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so the fields never hold null.
      return new ViewExplanationItemBinding(rootView, mImageChoiceStatus, mTextChoice,
          mTextChoiceExplanation);
    }
    // id still refers to the failed lookup. For example, a missing status image is reported by the
    // resource name of R.id.mImageChoiceStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
