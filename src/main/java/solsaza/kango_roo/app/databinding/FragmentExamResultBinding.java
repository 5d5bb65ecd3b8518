/*
 * Wraps the fragment_exam_result layout, an AnimatedScrollView root, giving typed access to its ad
 * view, list and retry buttons, question-type and shuffle toggle groups, and five text views. The
 * inflate overloads load the layout without attaching, add it to parent on request, and hand the
 * root to bind. bind checks the ten children in a fixed order and builds the holder only when all
 * are present. Otherwise it throws, naming the first missing id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.QuestionTypeTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentExamResultBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Looked up under ad_view, not a name matching the field; renaming that id in the layout makes
   * bind throw.
   */
  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final Button mButtonList;

  @NonNull
  public final Button mButtonRetry;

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
  public final TextView mTextReview;

  @NonNull
  public final TextView mTextScore;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private FragmentExamResultBinding(@NonNull AnimatedScrollView rootView,
      @NonNull AdManagerAdView adView, @NonNull Button mButtonList, @NonNull Button mButtonRetry,
      @NonNull QuestionTypeTogglesView mQuestionTypeToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextAllNumber,
      @NonNull TextView mTextDescription, @NonNull TextView mTextExamYear,
      @NonNull TextView mTextReview, @NonNull TextView mTextScore) {
    this.rootView = rootView;
    this.adView = adView;
    this.mButtonList = mButtonList;
    this.mButtonRetry = mButtonRetry;
    this.mQuestionTypeToggles = mQuestionTypeToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextAllNumber = mTextAllNumber;
    this.mTextDescription = mTextDescription;
    this.mTextExamYear = mTextExamYear;
    this.mTextReview = mTextReview;
    this.mTextScore = mTextScore;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the root then gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the call returns the inflated root instead of parent; bind depends on getting
    // that root to cast and search.
    View root = inflater.inflate(R.layout.fragment_exam_result, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamResultBinding bind(@NonNull View rootView) {
    // Shared across all lookups; the last value written before a break identifies the missing view
    // for the message below.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout missing both ad_view and mTextScore reports
      // only ad_view.
      id = R.id.ad_view;
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mButtonList;
      Button mButtonList = ViewBindings.findChildViewById(rootView, id);
      if (mButtonList == null) {
        break missingId;
      }

      id = R.id.mButtonRetry;
      Button mButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (mButtonRetry == null) {
        break missingId;
      }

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

      id = R.id.mTextReview;
      TextView mTextReview = ViewBindings.findChildViewById(rootView, id);
      if (mTextReview == null) {
        break missingId;
      }

      id = R.id.mTextScore;
      TextView mTextScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextScore == null) {
        break missingId;
      }

      // The cast requires an AnimatedScrollView root and throws ClassCastException for any other
      // root type.
      return new FragmentExamResultBinding((AnimatedScrollView) rootView, adView, mButtonList,
          mButtonRetry, mQuestionTypeToggles, mShuffleToggles, mTextAllNumber, mTextDescription,
          mTextExamYear, mTextReview, mTextScore);
    }
    // Reached only by a break out of missingId. getResourceName yields package:id/entry, so the
    // message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
