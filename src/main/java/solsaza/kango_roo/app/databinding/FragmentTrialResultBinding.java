/*
 * Holds typed references to the views of the trial result layout, so a caller reaches each widget
 * through a field instead of a lookup by id. A caller gets an instance by inflating the layout
 * through one of the inflate methods, or by passing an already inflated root to bind. Both routes
 * end in bind, which finds all 24 child views, and the private constructor only stores what bind
 * found. Either every field is filled or no instance is made: the first id that has no matching
 * view raises an exception naming that id. The root must be an AnimatedScrollView, because bind
 * casts it.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

public final class FragmentTrialResultBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reached only through getRoot, which returns it as
   * AnimatedScrollView so callers need no cast.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Set once in the constructor, like every public field below. bind never passes null, so each
   * field can be used without a null check for as long as this binding is held.
   */
  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final Button mButtonList;

  @NonNull
  public final Button mButtonReview;

  @NonNull
  public final ImageView mImageResult;

  @NonNull
  public final RelativeLayout mLayoutDistributionGeneral;

  @NonNull
  public final LinearLayout mLayoutResult;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView mTextAnswerer;

  @NonNull
  public final TextView mTextAverage;

  @NonNull
  public final TextView mTextBorderlineGeneral;

  @NonNull
  public final TextView mTextBorderlineRequired;

  @NonNull
  public final TextView mTextOldDescription;

  @NonNull
  public final TextView mTextPerfectScoreGeneral;

  @NonNull
  public final TextView mTextPerfectScoreRequired;

  @NonNull
  public final TextView mTextRank;

  @NonNull
  public final TextView mTextScore;

  @NonNull
  public final TextView mTextScoreGeneral;

  @NonNull
  public final TextView mTextScoreRequired;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView textAverage;

  @NonNull
  public final TextView textGeneral;

  @NonNull
  public final TextView textGeneral2;

  @NonNull
  public final TextView textRequired;

  @NonNull
  public final TextView textScoreSuffix;

  /**
   * Only bind calls this, after checking each argument against null. The argument order must match
   * the order bind passes them in, since many share the TextView type and a swap would compile but
   * bind the wrong widget.
   */
  private FragmentTrialResultBinding(@NonNull AnimatedScrollView rootView,
      @NonNull AdManagerAdView adView, @NonNull Button mButtonList, @NonNull Button mButtonReview,
      @NonNull ImageView mImageResult, @NonNull RelativeLayout mLayoutDistributionGeneral,
      @NonNull LinearLayout mLayoutResult, @NonNull ProgressBar mProgressBar,
      @NonNull TextView mTextAnswerer, @NonNull TextView mTextAverage,
      @NonNull TextView mTextBorderlineGeneral, @NonNull TextView mTextBorderlineRequired,
      @NonNull TextView mTextOldDescription, @NonNull TextView mTextPerfectScoreGeneral,
      @NonNull TextView mTextPerfectScoreRequired, @NonNull TextView mTextRank,
      @NonNull TextView mTextScore, @NonNull TextView mTextScoreGeneral,
      @NonNull TextView mTextScoreRequired, @NonNull WebView mWebView,
      @NonNull TextView textAverage, @NonNull TextView textGeneral, @NonNull TextView textGeneral2,
      @NonNull TextView textRequired, @NonNull TextView textScoreSuffix) {
    this.rootView = rootView;
    this.adView = adView;
    this.mButtonList = mButtonList;
    this.mButtonReview = mButtonReview;
    this.mImageResult = mImageResult;
    this.mLayoutDistributionGeneral = mLayoutDistributionGeneral;
    this.mLayoutResult = mLayoutResult;
    this.mProgressBar = mProgressBar;
    this.mTextAnswerer = mTextAnswerer;
    this.mTextAverage = mTextAverage;
    this.mTextBorderlineGeneral = mTextBorderlineGeneral;
    this.mTextBorderlineRequired = mTextBorderlineRequired;
    this.mTextOldDescription = mTextOldDescription;
    this.mTextPerfectScoreGeneral = mTextPerfectScoreGeneral;
    this.mTextPerfectScoreRequired = mTextPerfectScoreRequired;
    this.mTextRank = mTextRank;
    this.mTextScore = mTextScore;
    this.mTextScoreGeneral = mTextScoreGeneral;
    this.mTextScoreRequired = mTextScoreRequired;
    this.mWebView = mWebView;
    this.textAverage = textAverage;
    this.textGeneral = textGeneral;
    this.textGeneral2 = textGeneral2;
    this.textRequired = textRequired;
    this.textScoreSuffix = textScoreSuffix;
  }

  /**
   * Returns the same view that bind received, already cast to the layout's root type.
   */
  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without layout params taken from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentTrialResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when the caller asks to attach, so that parent is used
   * only to build the root's layout params, and the root is then added by hand. A true flag needs
   * a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentTrialResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trial_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attach, so the views are found from the inflated root either way.
    return bind(root);
  }

  @NonNull
  public static FragmentTrialResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before searching, so when a break leaves this labelled block, id still
    // holds the id that failed. On success the block is left only by the return below.
    missingId: {
      id = R.id.ad_view;
      // A null result stops the search at once. For example, a layout lacking both mButtonList and
      // mWebView reports only mButtonList, because it is checked first.
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mButtonList;
      Button mButtonList = ViewBindings.findChildViewById(rootView, id);
      if (mButtonList == null) {
        break missingId;
      }

      id = R.id.mButtonReview;
      Button mButtonReview = ViewBindings.findChildViewById(rootView, id);
      if (mButtonReview == null) {
        break missingId;
      }

      id = R.id.mImageResult;
      ImageView mImageResult = ViewBindings.findChildViewById(rootView, id);
      if (mImageResult == null) {
        break missingId;
      }

      id = R.id.mLayoutDistributionGeneral;
      RelativeLayout mLayoutDistributionGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutDistributionGeneral == null) {
        break missingId;
      }

      id = R.id.mLayoutResult;
      LinearLayout mLayoutResult = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutResult == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTextAnswerer;
      TextView mTextAnswerer = ViewBindings.findChildViewById(rootView, id);
      if (mTextAnswerer == null) {
        break missingId;
      }

      id = R.id.mTextAverage;
      TextView mTextAverage = ViewBindings.findChildViewById(rootView, id);
      if (mTextAverage == null) {
        break missingId;
      }

      id = R.id.mTextBorderlineGeneral;
      TextView mTextBorderlineGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mTextBorderlineGeneral == null) {
        break missingId;
      }

      id = R.id.mTextBorderlineRequired;
      TextView mTextBorderlineRequired = ViewBindings.findChildViewById(rootView, id);
      if (mTextBorderlineRequired == null) {
        break missingId;
      }

      id = R.id.mTextOldDescription;
      TextView mTextOldDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTextOldDescription == null) {
        break missingId;
      }

      id = R.id.mTextPerfectScoreGeneral;
      TextView mTextPerfectScoreGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mTextPerfectScoreGeneral == null) {
        break missingId;
      }

      id = R.id.mTextPerfectScoreRequired;
      TextView mTextPerfectScoreRequired = ViewBindings.findChildViewById(rootView, id);
      if (mTextPerfectScoreRequired == null) {
        break missingId;
      }

      id = R.id.mTextRank;
      TextView mTextRank = ViewBindings.findChildViewById(rootView, id);
      if (mTextRank == null) {
        break missingId;
      }

      id = R.id.mTextScore;
      TextView mTextScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextScore == null) {
        break missingId;
      }

      id = R.id.mTextScoreGeneral;
      TextView mTextScoreGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mTextScoreGeneral == null) {
        break missingId;
      }

      id = R.id.mTextScoreRequired;
      TextView mTextScoreRequired = ViewBindings.findChildViewById(rootView, id);
      if (mTextScoreRequired == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.text_average;
      TextView textAverage = ViewBindings.findChildViewById(rootView, id);
      if (textAverage == null) {
        break missingId;
      }

      id = R.id.text_general;
      TextView textGeneral = ViewBindings.findChildViewById(rootView, id);
      if (textGeneral == null) {
        break missingId;
      }

      id = R.id.text_general2;
      TextView textGeneral2 = ViewBindings.findChildViewById(rootView, id);
      if (textGeneral2 == null) {
        break missingId;
      }

      id = R.id.text_required;
      TextView textRequired = ViewBindings.findChildViewById(rootView, id);
      if (textRequired == null) {
        break missingId;
      }

      id = R.id.text_score_suffix;
      TextView textScoreSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textScoreSuffix == null) {
        break missingId;
      }

      // The cast requires the root to be an AnimatedScrollView; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new FragmentTrialResultBinding((AnimatedScrollView) rootView, adView, mButtonList,
          mButtonReview, mImageResult, mLayoutDistributionGeneral, mLayoutResult, mProgressBar,
          mTextAnswerer, mTextAverage, mTextBorderlineGeneral, mTextBorderlineRequired,
          mTextOldDescription, mTextPerfectScoreGeneral, mTextPerfectScoreRequired, mTextRank,
          mTextScore, mTextScoreGeneral, mTextScoreRequired, mWebView, textAverage, textGeneral,
          textGeneral2, textRequired, textScoreSuffix);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, not as a null return, so callers of bind and
    // inflate never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
