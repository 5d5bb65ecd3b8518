/*
 * Binds the result screen layout fragment_result: the ad view, graph, toggle groups, navigation
 * buttons and texts are found by id under the root and held in final public fields for the caller
 * to use. Callers either inflate through one of the two inflate methods or pass an already
 * inflated root to bind, and both paths meet in bind. bind checks the twelve children one at a
 * time and stops at the first missing one, so a holder exists only when all twelve were found. The
 * root must also be an AnimatedScrollView for the cast to succeed.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.BarGraphView;
import solsaza.kango_roo.app.view.QuestionStatusTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Bound from the id ad_view; this is the only field here whose name differs from its id.
   */
  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final Button button;

  @NonNull
  public final Button mButtonNextUnit;

  @NonNull
  public final Button mButtonSameUnit;

  @NonNull
  public final Button mButtonTop;

  @NonNull
  public final BarGraphView mGraphView;

  @NonNull
  public final RelativeLayout mLayoutConcept;

  @NonNull
  public final QuestionStatusTogglesView mQuestionStatusToggles;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  @NonNull
  public final TextView mTextConcept;

  @NonNull
  public final TextView mTextCorrectRate;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private FragmentResultBinding(@NonNull AnimatedScrollView rootView,
      @NonNull AdManagerAdView adView, @NonNull ImageView arrow1, @NonNull Button button,
      @NonNull Button mButtonNextUnit, @NonNull Button mButtonSameUnit,
      @NonNull Button mButtonTop, @NonNull BarGraphView mGraphView,
      @NonNull RelativeLayout mLayoutConcept,
      @NonNull QuestionStatusTogglesView mQuestionStatusToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextConcept,
      @NonNull TextView mTextCorrectRate) {
    this.rootView = rootView;
    this.adView = adView;
    this.arrow1 = arrow1;
    this.button = button;
    this.mButtonNextUnit = mButtonNextUnit;
    this.mButtonSameUnit = mButtonSameUnit;
    this.mButtonTop = mButtonTop;
    this.mGraphView = mGraphView;
    this.mLayoutConcept = mLayoutConcept;
    this.mQuestionStatusToggles = mQuestionStatusToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextConcept = mTextConcept;
    this.mTextCorrectRate = mTextCorrectRate;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs to cast.
    // The parent is used only to build layout params, and the view is added by hand when asked, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null, id still holds
    // that view's id at the break. For example, with both mButtonTop and mGraphView absent, the
    // break happens at mButtonTop and only that id is reported.
    missingId: {
      id = R.id.ad_view;
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.mButtonNextUnit;
      Button mButtonNextUnit = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNextUnit == null) {
        break missingId;
      }

      id = R.id.mButtonSameUnit;
      Button mButtonSameUnit = ViewBindings.findChildViewById(rootView, id);
      if (mButtonSameUnit == null) {
        break missingId;
      }

      id = R.id.mButtonTop;
      Button mButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (mButtonTop == null) {
        break missingId;
      }

      id = R.id.mGraphView;
      BarGraphView mGraphView = ViewBindings.findChildViewById(rootView, id);
      if (mGraphView == null) {
        break missingId;
      }

      id = R.id.mLayoutConcept;
      RelativeLayout mLayoutConcept = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutConcept == null) {
        break missingId;
      }

      id = R.id.mQuestionStatusToggles;
      QuestionStatusTogglesView mQuestionStatusToggles = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionStatusToggles == null) {
        break missingId;
      }

      id = R.id.mShuffleToggles;
      ShuffleTogglesView mShuffleToggles = ViewBindings.findChildViewById(rootView, id);
      if (mShuffleToggles == null) {
        break missingId;
      }

      id = R.id.mTextConcept;
      TextView mTextConcept = ViewBindings.findChildViewById(rootView, id);
      if (mTextConcept == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRate;
      TextView mTextCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not an AnimatedScrollView.
      return new FragmentResultBinding((AnimatedScrollView) rootView, adView, arrow1, button,
          mButtonNextUnit, mButtonSameUnit, mButtonTop, mGraphView, mLayoutConcept,
          mQuestionStatusToggles, mShuffleToggles, mTextConcept, mTextCorrectRate);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message reads like
    // Missing required view with ID: <package>:id/ad_view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
