/*
 * Binds a question-item layout to a zoomable question image, a number text and the question text.
 * The image uses the app's ZoomImageView and the question uses NoWrapTextView. inflate attaches
 * the layout to the caller's parent and binds the parent. bind builds the instance only after all
 * three children are found, so none of the fields is null.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.NoWrapTextView;
import solsaza.kango_roo.app.view.ZoomImageView;

public final class ViewQuestionItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  /**
   * Typed as the app's ZoomImageView, so its own methods can be called through the binding without
   * a cast.
   */
  @androidx.annotation.NonNull
  public final  ZoomImageView mImageQuestion;

  @androidx.annotation.NonNull
  public final  TextView mTextNumber;

  @androidx.annotation.NonNull
  public final  NoWrapTextView mTextQuestion;

  private  ViewQuestionItemBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  ZoomImageView mImageQuestion,
      @androidx.annotation.NonNull  TextView mTextNumber,
      @androidx.annotation.NonNull  NoWrapTextView mTextQuestion) {
    this.rootView = rootView;
    this.mImageQuestion = mImageQuestion;
    this.mTextNumber = mTextNumber;
    this.mTextQuestion = mTextQuestion;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewQuestionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The annotation is not enforced for Java callers, so a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and getRoot will return parent itself.
    inflater.inflate(R.layout.view_question_item, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewQuestionItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mImageQuestion;
      // The generic lookup casts to ZoomImageView at this assignment. A plain ImageView with this
      // id throws ClassCastException rather than returning null.
      ZoomImageView mImageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mImageQuestion == null) {
        break missingId;
      }

      id = R.id.mTextNumber;
      TextView mTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextNumber == null) {
        break missingId;
      }

      id = R.id.mTextQuestion;
      NoWrapTextView mTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mTextQuestion == null) {
        break missingId;
      }

      // Reached only when image, number and question were all found.
      return new ViewQuestionItemBinding(rootView, mImageQuestion, mTextNumber, mTextQuestion);
    }
    // id holds the first lookup that failed. For example, a missing number text is reported by the
    // resource name of R.id.mTextNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
