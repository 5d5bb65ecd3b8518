/*
 * Holds direct references to the views of the exam screen layout, whose root is an
 * AnimatedScrollView. The static bind method searches for six required children in a fixed order
 * and constructs the binding only if every one is present. The first absent child stops the search
 * and produces a NullPointerException carrying that child's resource name.
 */
package solsaza.kango_roo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.QuestionTypeTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentExamBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final QuestionTypeTogglesView mQuestionTypeToggles;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  @NonNull
  public final TextView mTextAllNumber;

  @NonNull
  public final TextView mTextDescription;

  @NonNull
  public final TextView mTextExamYear;

  @NonNull
  public final TextView mTextScore;

  private FragmentExamBinding(@NonNull AnimatedScrollView rootView,
      @NonNull QuestionTypeTogglesView mQuestionTypeToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextAllNumber,
      @NonNull TextView mTextDescription, @NonNull TextView mTextExamYear,
      @NonNull TextView mTextScore) {
    this.rootView = rootView;
    this.mQuestionTypeToggles = mQuestionTypeToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextAllNumber = mTextAllNumber;
    this.mTextDescription = mTextDescription;
    this.mTextExamYear = mTextExamYear;
    this.mTextScore = mTextScore;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root must be the AnimatedScrollView itself, since it is cast to that type at construction;
   * the children are searched for beneath it.
   */
  @NonNull
  public static FragmentExamBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it still identifies the view whose
    // lookup returned null.
    int id;
    // A null result at any step jumps past the return to the throw. For example, a layout lacking
    // mTextExamYear passes the first four lookups, then stops with id set to R.id.mTextExamYear.
    missingId: {
      id = R.id.mQuestionTypeToggles;
      QuestionTypeTogglesView mQuestionTypeToggles = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionTypeToggles == null) {
        break missingId;
      }

      id = R.id.mShuffleToggles;
      ShuffleTogglesView mShuffleToggles = ViewBindings.findChildViewById(rootView, id);
      if (mShuffleToggles == null) {
        break missingId;
      }

      id = R.id.mTextAllNumber;
      TextView mTextAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextAllNumber == null) {
        break missingId;
      }

      id = R.id.mTextDescription;
      TextView mTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription == null) {
        break missingId;
      }

      id = R.id.mTextExamYear;
      TextView mTextExamYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextExamYear == null) {
        break missingId;
      }

      id = R.id.mTextScore;
      TextView mTextScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextScore == null) {
        break missingId;
      }

      return new FragmentExamBinding((AnimatedScrollView) rootView, mQuestionTypeToggles,
          mShuffleToggles, mTextAllNumber, mTextDescription, mTextExamYear, mTextScore);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
