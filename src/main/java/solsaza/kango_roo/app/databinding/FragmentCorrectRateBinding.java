/*
 * Holds direct references to the views of the correct-rate screen layout, whose root is an
 * AnimatedScrollView. The static bind method looks up six required children by resource ID in a
 * fixed order. Only when all six are found does it build an instance through the private
 * constructor; otherwise it throws naming the first ID it could not find. Callers then read the
 * public final fields and getRoot instead of searching the view tree again.
 */
package solsaza.kango_roo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.ResultStatusTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentCorrectRateBinding
    implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final ResultStatusTogglesView mResultStatusToggles;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  @NonNull
  public final TextView mTextAllNumber;

  @NonNull
  public final TextView mTextCorrectRate;

  @NonNull
  public final TextView mTextCorrectRateType;

  @NonNull
  public final TextView mTextQuestionType;

  private FragmentCorrectRateBinding(@NonNull AnimatedScrollView rootView,
      @NonNull ResultStatusTogglesView mResultStatusToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextAllNumber,
      @NonNull TextView mTextCorrectRate, @NonNull TextView mTextCorrectRateType,
      @NonNull TextView mTextQuestionType) {
    this.rootView = rootView;
    this.mResultStatusToggles = mResultStatusToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextAllNumber = mTextAllNumber;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextCorrectRateType = mTextCorrectRateType;
    this.mTextQuestionType = mTextQuestionType;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  /**
   * The rootView passed in must itself be the AnimatedScrollView, because it is cast to that type
   * when the instance is built; any other root type throws ClassCastException once all children
   * are found.
   */
  @NonNull
  public static FragmentCorrectRateBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed, which the error message below needs.
    int id;
    // Each null lookup breaks out of this block and skips the constructor. For example, if
    // mShuffleToggles is absent, the later lookups never run and id still equals
    // R.id.mShuffleToggles when control reaches the throw.
    missingId: {
      id = R.id.mResultStatusToggles;
      ResultStatusTogglesView mResultStatusToggles = ViewBindings.findChildViewById(rootView, id);
      if (mResultStatusToggles == null) {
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

      id = R.id.mTextCorrectRate;
      TextView mTextCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRate == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRateType;
      TextView mTextCorrectRateType = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRateType == null) {
        break missingId;
      }

      id = R.id.mTextQuestionType;
      TextView mTextQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (mTextQuestionType == null) {
        break missingId;
      }

      return new FragmentCorrectRateBinding((AnimatedScrollView) rootView, mResultStatusToggles,
          mShuffleToggles, mTextAllNumber, mTextCorrectRate, mTextCorrectRateType,
          mTextQuestionType);
    }
    // Turns the failing integer ID into its full resource name, so the exception message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
