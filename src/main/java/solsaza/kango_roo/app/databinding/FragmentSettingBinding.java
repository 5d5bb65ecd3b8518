/*
 * Binds the settings screen layout fragment_setting: a badge, two switches, a row layout and
 * fifteen text views are found by id under an AnimatedScrollView root and exposed as final fields.
 * Inflation goes through inflate, which always calls bind, so a caller gets either a complete
 * holder or an exception. bind checks the nineteen children in a fixed order, the order of the
 * field declarations, and reports only the first missing id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.BadgeView;

/**
 * Holds the views of fragment_setting. Field names mostly match their ids, but the field
 * mTextResultClear is bound from the id mTextResult_Clear. The field mTextSolsaza is a
 * RelativeLayout, not a TextView, despite its name. All fields are non-null once built, because
 * bind throws instead.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as AnimatedScrollView, so callers use it without a cast; bind
   * makes this hold by casting the root once.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final BadgeView mBadgeNew;

  @NonNull
  public final Switch mSwitchShuffleChoices;

  @NonNull
  public final Switch mSwitchSound;

  @NonNull
  public final TextView mTextAboutExplanation;

  @NonNull
  public final TextView mTextArrow;

  @NonNull
  public final TextView mTextCommunity;

  @NonNull
  public final TextView mTextConcept;

  @NonNull
  public final TextView mTextEvaluation;

  @NonNull
  public final TextView mTextFaq;

  @NonNull
  public final TextView mTextFaqStudy;

  @NonNull
  public final TextView mTextFirebaseId;

  @NonNull
  public final TextView mTextKeijiban;

  @NonNull
  public final RelativeLayout mTextSolsaza;

  @NonNull
  public final TextView mTextLicense;

  @NonNull
  public final TextView mTextMail;

  @NonNull
  public final TextView mTextMovie;

  @NonNull
  public final TextView mTextNotification;

  @NonNull
  public final TextView mTextPrivacyPolicy;

  @NonNull
  public final TextView mTextResultClear;

  /**
   * Parameters follow the field order. The fifteen TextView parameters share one type, so swapping
   * two arguments here would still compile and silently bind the wrong views.
   */
  private FragmentSettingBinding(@NonNull AnimatedScrollView rootView,
      @NonNull BadgeView mBadgeNew, @NonNull Switch mSwitchShuffleChoices,
      @NonNull Switch mSwitchSound, @NonNull TextView mTextAboutExplanation,
      @NonNull TextView mTextArrow, @NonNull TextView mTextCommunity,
      @NonNull TextView mTextConcept, @NonNull TextView mTextEvaluation,
      @NonNull TextView mTextFaq, @NonNull TextView mTextFaqStudy,
      @NonNull TextView mTextFirebaseId, @NonNull TextView mTextKeijiban,
      @NonNull RelativeLayout mTextSolsaza, @NonNull TextView mTextLicense,
      @NonNull TextView mTextMail, @NonNull TextView mTextMovie, @NonNull TextView mTextNotification,
      @NonNull TextView mTextPrivacyPolicy, @NonNull TextView mTextResultClear) {
    this.rootView = rootView;
    this.mBadgeNew = mBadgeNew;
    this.mSwitchShuffleChoices = mSwitchShuffleChoices;
    this.mSwitchSound = mSwitchSound;
    this.mTextAboutExplanation = mTextAboutExplanation;
    this.mTextArrow = mTextArrow;
    this.mTextCommunity = mTextCommunity;
    this.mTextConcept = mTextConcept;
    this.mTextEvaluation = mTextEvaluation;
    this.mTextFaq = mTextFaq;
    this.mTextFaqStudy = mTextFaqStudy;
    this.mTextFirebaseId = mTextFirebaseId;
    this.mTextKeijiban = mTextKeijiban;
    this.mTextSolsaza = mTextSolsaza;
    this.mTextLicense = mTextLicense;
    this.mTextMail = mTextMail;
    this.mTextMovie = mTextMovie;
    this.mTextNotification = mTextNotification;
    this.mTextPrivacyPolicy = mTextPrivacyPolicy;
    this.mTextResultClear = mTextResultClear;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    // Returns the same view on every call, the one that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root's layout params are
    // not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind casts. Attaching is
    // done explicitly afterwards, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup so that, on a null result, the break leaves it holding the
    // failing id. For example, with mSwitchSound and mTextMail both missing, the checks stop at
    // mSwitchSound, the third one, and only that id appears in the message.
    missingId: {
      id = R.id.mBadgeNew;
      BadgeView mBadgeNew = ViewBindings.findChildViewById(rootView, id);
      if (mBadgeNew == null) {
        break missingId;
      }

      id = R.id.mSwitchShuffleChoices;
      Switch mSwitchShuffleChoices = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchShuffleChoices == null) {
        break missingId;
      }

      id = R.id.mSwitchSound;
      Switch mSwitchSound = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSound == null) {
        break missingId;
      }

      id = R.id.mTextAboutExplanation;
      TextView mTextAboutExplanation = ViewBindings.findChildViewById(rootView, id);
      if (mTextAboutExplanation == null) {
        break missingId;
      }

      id = R.id.mTextArrow;
      TextView mTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (mTextArrow == null) {
        break missingId;
      }

      id = R.id.mTextCommunity;
      TextView mTextCommunity = ViewBindings.findChildViewById(rootView, id);
      if (mTextCommunity == null) {
        break missingId;
      }

      id = R.id.mTextConcept;
      TextView mTextConcept = ViewBindings.findChildViewById(rootView, id);
      if (mTextConcept == null) {
        break missingId;
      }

      id = R.id.mTextEvaluation;
      TextView mTextEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (mTextEvaluation == null) {
        break missingId;
      }

      id = R.id.mTextFaq;
      TextView mTextFaq = ViewBindings.findChildViewById(rootView, id);
      if (mTextFaq == null) {
        break missingId;
      }

      id = R.id.mTextFaqStudy;
      TextView mTextFaqStudy = ViewBindings.findChildViewById(rootView, id);
      if (mTextFaqStudy == null) {
        break missingId;
      }

      id = R.id.mTextFirebaseId;
      TextView mTextFirebaseId = ViewBindings.findChildViewById(rootView, id);
      if (mTextFirebaseId == null) {
        break missingId;
      }

      id = R.id.mTextKeijiban;
      TextView mTextKeijiban = ViewBindings.findChildViewById(rootView, id);
      if (mTextKeijiban == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout. If the view with this id is another type, the generic
      // result of findChildViewById fails with ClassCastException at this assignment.
      id = R.id.mTextSolsaza;
      RelativeLayout mTextSolsaza = ViewBindings.findChildViewById(rootView, id);
      if (mTextSolsaza == null) {
        break missingId;
      }

      id = R.id.mTextLicense;
      TextView mTextLicense = ViewBindings.findChildViewById(rootView, id);
      if (mTextLicense == null) {
        break missingId;
      }

      id = R.id.mTextMail;
      TextView mTextMail = ViewBindings.findChildViewById(rootView, id);
      if (mTextMail == null) {
        break missingId;
      }

      id = R.id.mTextMovie;
      TextView mTextMovie = ViewBindings.findChildViewById(rootView, id);
      if (mTextMovie == null) {
        break missingId;
      }

      id = R.id.mTextNotification;
      TextView mTextNotification = ViewBindings.findChildViewById(rootView, id);
      if (mTextNotification == null) {
        break missingId;
      }

      id = R.id.mTextPrivacyPolicy;
      TextView mTextPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mTextPrivacyPolicy == null) {
        break missingId;
      }

      // Searching R ids for the field name mTextResultClear finds nothing. This line is where the
      // two spellings are connected, so a rename of the id must be made here too.
      id = R.id.mTextResult_Clear;
      TextView mTextResultClear = ViewBindings.findChildViewById(rootView, id);
      if (mTextResultClear == null) {
        break missingId;
      }

      // The root is unchecked until this point: a layout whose root is not an AnimatedScrollView
      // passes all nineteen lookups and still throws ClassCastException here.
      return new FragmentSettingBinding((AnimatedScrollView) rootView, mBadgeNew,
          mSwitchShuffleChoices, mSwitchSound, mTextAboutExplanation, mTextArrow, mTextCommunity,
          mTextConcept, mTextEvaluation, mTextFaq, mTextFaqStudy, mTextFirebaseId, mTextKeijiban,
          mTextSolsaza, mTextLicense, mTextMail, mTextMovie, mTextNotification,
          mTextPrivacyPolicy, mTextResultClear);
    }
    // getResourceName yields package:type/entry, so a missing switch reports for example
    // <package>:id/mSwitchSound rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
