/*
 * Wraps the fragment_correct_rate_result layout, whose root is an AnimatedScrollView, and exposes
 * its ad view, two buttons, two toggle groups and eight text views as final fields. The inflate
 * overloads load the layout without attaching, optionally add it to a parent, and pass the root to
 * bind. bind resolves each view id in a fixed order inside a labeled block. It builds the holder
 * only once all thirteen children are found. The first missing child ends the block and produces
 * an exception naming its resource, so a holder built by bind never has null child views.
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
import solsaza.kango_roo.app.view.ResultStatusTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentCorrectRateResultBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Found under the ad_view id, whose resource name differs from the field name; a layout change
   * must keep that id or bind fails.
   */
  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final Button mButtonList;

  @NonNull
  public final Button mButtonRetry;

  @NonNull
  public final ResultStatusTogglesView mResultStatusToggles;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  @NonNull
  public final TextView mTextAllNumber;

  @NonNull
  public final TextView mTextBeforeAnswered;

  @NonNull
  public final TextView mTextBeforeCorrectRate;

  @NonNull
  public final TextView mTextCorrectRate;

  @NonNull
  public final TextView mTextCorrectRateType;

  @NonNull
  public final TextView mTextQuestionType;

  @NonNull
  public final TextView mTextReview;

  @NonNull
  public final TextView text1;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the arguments are
   * stored without further checks.
   */
  private FragmentCorrectRateResultBinding(@NonNull AnimatedScrollView rootView,
      @NonNull AdManagerAdView adView, @NonNull Button mButtonList, @NonNull Button mButtonRetry,
      @NonNull ResultStatusTogglesView mResultStatusToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextAllNumber,
      @NonNull TextView mTextBeforeAnswered, @NonNull TextView mTextBeforeCorrectRate,
      @NonNull TextView mTextCorrectRate, @NonNull TextView mTextCorrectRateType,
      @NonNull TextView mTextQuestionType, @NonNull TextView mTextReview, @NonNull TextView text1) {
    this.rootView = rootView;
    this.adView = adView;
    this.mButtonList = mButtonList;
    this.mButtonRetry = mButtonRetry;
    this.mResultStatusToggles = mResultStatusToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextAllNumber = mTextAllNumber;
    this.mTextBeforeAnswered = mTextBeforeAnswered;
    this.mTextBeforeCorrectRate = mTextBeforeCorrectRate;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextCorrectRateType = mTextCorrectRateType;
    this.mTextQuestionType = mTextQuestionType;
    this.mTextReview = mTextReview;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectRateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectRateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root, which bind then casts
    // to AnimatedScrollView. Parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_correct_rate_result, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectRateResultBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is reassigned before each lookup so that, on a
    // break, it names exactly the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if ad_view and text1 were both
      // absent, only ad_view would be reported.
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

      id = R.id.mTextBeforeAnswered;
      TextView mTextBeforeAnswered = ViewBindings.findChildViewById(rootView, id);
      if (mTextBeforeAnswered == null) {
        break missingId;
      }

      id = R.id.mTextBeforeCorrectRate;
      TextView mTextBeforeCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextBeforeCorrectRate == null) {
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

      id = R.id.mTextReview;
      TextView mTextReview = ViewBindings.findChildViewById(rootView, id);
      if (mTextReview == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AnimatedScrollView; bind on any other root throws
      // ClassCastException even when every child was found.
      return new FragmentCorrectRateResultBinding((AnimatedScrollView) rootView, adView, mButtonList,
          mButtonRetry, mResultStatusToggles, mShuffleToggles, mTextAllNumber, mTextBeforeAnswered,
          mTextBeforeCorrectRate, mTextCorrectRate, mTextCorrectRateType, mTextQuestionType,
          mTextReview, text1);
    }
    // Reached only via a break. getResourceName turns the stored id into a name of the form
    // package:id/entry, so a missing mTextReview gives a message ending in id/mTextReview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
