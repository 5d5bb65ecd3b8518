/*
 * Wraps the fragment_top layout in a view binding that gives typed, final references to its named
 * child views. Either inflate loads the layout and passes the inflated root to bind, or a caller
 * hands bind an existing view tree directly. bind looks up each required child by resource id in a
 * fixed order, then passes them all to the private constructor. The binding keeps no state beyond
 * these view references. If any one id cannot be found under the root, bind throws instead of
 * returning a partly filled object, so every listed view must exist in each variant of the layout.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedLinearLayout;
import solsaza.kango_roo.app.view.BadgeView;
import solsaza.kango_roo.app.view.BarGraphView;

/**
 * Instances can only come from bind, because the constructor is private. Every public field is
 * final and set once, so a binding describes one inflated hierarchy for its whole life and must be
 * replaced if the view tree is inflated again.
 */
public final class FragmentTopBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy. It is typed as AnimatedLinearLayout because bind casts the root it
   * is given to that class, and getRoot returns it unchanged.
   */
  @NonNull
  private final AnimatedLinearLayout rootView;

  /**
   * Ad slot view class from the Google Mobile Ads library. The binding only holds the reference;
   * nothing in this class loads, pauses or destroys an ad.
   */
  @NonNull
  public final AdManagerAdView adView;

  /**
   * The five numbered images are bound independently from ids image_1 to image_5, and nothing here
   * relates them to each other.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final ImageView imageBalloonTail;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final ImageView imageExam;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageRoo;

  /**
   * Uses the app's own BadgeView class, so the layout must declare that class under this id. A
   * view of another type at the same id would fail with a ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final BadgeView mBadgeNew;

  /**
   * A plain ImageView, unlike mBadgeNew, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView mBadgeTrial;

  @NonNull
  public final ImageButton mButtonClear;

  @NonNull
  public final EditText mEditKeyword;

  /**
   * Custom BarGraphView from the app's view package. Like the other custom types, its class in the
   * layout must match this field type.
   */
  @NonNull
  public final BarGraphView mGraphView;

  @NonNull
  public final ImageView mImageChallengeTitle;

  @NonNull
  public final ImageView mImageMessage;

  @NonNull
  public final RelativeLayout mLayoutChallenge;

  @NonNull
  public final RelativeLayout mLayoutChallengeCount;

  @NonNull
  public final RelativeLayout mLayoutPoint;

  @NonNull
  public final RelativeLayout mLayoutRemainingDays;

  /**
   * Each menu entry is bound as a RelativeLayout container rather than a button, so any listener
   * or state change has to be applied to the container itself.
   */
  @NonNull
  public final RelativeLayout mMenuBookmark;

  @NonNull
  public final RelativeLayout mMenuExam;

  @NonNull
  public final RelativeLayout mMenuHistory;

  @NonNull
  public final RelativeLayout mMenuLocalSummary;

  @NonNull
  public final RelativeLayout mMenuMyPage;

  @NonNull
  public final RelativeLayout mMenuSetting;

  @NonNull
  public final RelativeLayout mMenuUnit;

  @NonNull
  public final TextView mTextChallenge;

  @NonNull
  public final TextView mTextChallengeTitle;

  @NonNull
  public final TextView mTextCorrectDays;

  @NonNull
  public final TextView mTextCorrectDaysTitle;

  @NonNull
  public final TextView mTextPoint;

  @NonNull
  public final TextView mTextRemainingDays;

  @NonNull
  public final TextView mTextRemainingDaysUnit;

  @NonNull
  public final TextView mTextStopChallenge;

  @NonNull
  public final TextView mTextTicker;

  @NonNull
  public final TextView mTextTrial;

  /**
   * The only ToggleButton in the layout, and the only bound view that keeps its own checked state.
   */
  @NonNull
  public final ToggleButton mToggleChallengeStatus;

  /**
   * This Space comes from androidx.legacy, not android.widget, so the layout must use the same
   * class for these three ids or the assignment in bind fails.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView textAto;

  @NonNull
  public final TextView textBarTitle;

  @NonNull
  public final TextView textCorrectRate;

  @NonNull
  public final TextView textExam;

  @NonNull
  public final TextView textHissyu;

  @NonNull
  public final TextView textIppan;

  @NonNull
  public final TextView textSolsaza;

  /**
   * Stores views that bind has already found and null-checked; it does no lookup or validation
   * itself. Keeping it private ensures that every instance passed through those checks.
   */
  private FragmentTopBinding(@NonNull AnimatedLinearLayout rootView, @NonNull AdManagerAdView adView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView imageAd,
      @NonNull ImageView imageBalloonTail, @NonNull ImageView imageCategory,
      @NonNull ImageView imageExam, @NonNull ImageView imageLogo, @NonNull ImageView imageRoo,
      @NonNull BadgeView mBadgeNew, @NonNull ImageView mBadgeTrial,
      @NonNull ImageButton mButtonClear, @NonNull EditText mEditKeyword,
      @NonNull BarGraphView mGraphView, @NonNull ImageView mImageChallengeTitle,
      @NonNull ImageView mImageMessage, @NonNull RelativeLayout mLayoutChallenge,
      @NonNull RelativeLayout mLayoutChallengeCount, @NonNull RelativeLayout mLayoutPoint,
      @NonNull RelativeLayout mLayoutRemainingDays, @NonNull RelativeLayout mMenuBookmark,
      @NonNull RelativeLayout mMenuExam, @NonNull RelativeLayout mMenuHistory,
      @NonNull RelativeLayout mMenuLocalSummary, @NonNull RelativeLayout mMenuMyPage,
      @NonNull RelativeLayout mMenuSetting, @NonNull RelativeLayout mMenuUnit,
      @NonNull TextView mTextChallenge, @NonNull TextView mTextChallengeTitle,
      @NonNull TextView mTextCorrectDays, @NonNull TextView mTextCorrectDaysTitle,
      @NonNull TextView mTextPoint, @NonNull TextView mTextRemainingDays,
      @NonNull TextView mTextRemainingDaysUnit, @NonNull TextView mTextStopChallenge,
      @NonNull TextView mTextTicker, @NonNull TextView mTextTrial,
      @NonNull ToggleButton mToggleChallengeStatus, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull TextView textAto, @NonNull TextView textBarTitle,
      @NonNull TextView textCorrectRate, @NonNull TextView textExam, @NonNull TextView textHissyu,
      @NonNull TextView textIppan, @NonNull TextView textSolsaza) {
    this.rootView = rootView;
    this.adView = adView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imageAd = imageAd;
    this.imageBalloonTail = imageBalloonTail;
    this.imageCategory = imageCategory;
    this.imageExam = imageExam;
    this.imageLogo = imageLogo;
    this.imageRoo = imageRoo;
    this.mBadgeNew = mBadgeNew;
    this.mBadgeTrial = mBadgeTrial;
    this.mButtonClear = mButtonClear;
    this.mEditKeyword = mEditKeyword;
    this.mGraphView = mGraphView;
    this.mImageChallengeTitle = mImageChallengeTitle;
    this.mImageMessage = mImageMessage;
    this.mLayoutChallenge = mLayoutChallenge;
    this.mLayoutChallengeCount = mLayoutChallengeCount;
    this.mLayoutPoint = mLayoutPoint;
    this.mLayoutRemainingDays = mLayoutRemainingDays;
    this.mMenuBookmark = mMenuBookmark;
    this.mMenuExam = mMenuExam;
    this.mMenuHistory = mMenuHistory;
    this.mMenuLocalSummary = mMenuLocalSummary;
    this.mMenuMyPage = mMenuMyPage;
    this.mMenuSetting = mMenuSetting;
    this.mMenuUnit = mMenuUnit;
    this.mTextChallenge = mTextChallenge;
    this.mTextChallengeTitle = mTextChallengeTitle;
    this.mTextCorrectDays = mTextCorrectDays;
    this.mTextCorrectDaysTitle = mTextCorrectDaysTitle;
    this.mTextPoint = mTextPoint;
    this.mTextRemainingDays = mTextRemainingDays;
    this.mTextRemainingDaysUnit = mTextRemainingDaysUnit;
    this.mTextStopChallenge = mTextStopChallenge;
    this.mTextTicker = mTextTicker;
    this.mTextTrial = mTextTrial;
    this.mToggleChallengeStatus = mToggleChallengeStatus;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.textAto = textAto;
    this.textBarTitle = textBarTitle;
    this.textCorrectRate = textCorrectRate;
    this.textExam = textExam;
    this.textHissyu = textHissyu;
    this.textIppan = textIppan;
    this.textSolsaza = textSolsaza;
  }

  /**
   * Returns the same root instance on every call, as the ViewBinding interface expects. This is
   * the view a fragment returns as its content.
   */
  @Override
  @NonNull
  public AnimatedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container from which to build layout params for
   * the root. The root's layout_ attributes therefore take effect only once whatever adds it
   * assigns params.
   */
  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, even when a parent is given. The
    // parent still lets it build proper layout params for the root. If attachment were delegated
    // to the inflater, it would return the parent instead of the layout root, and bind would then
    // search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view passed on is the layout's own root, whether or not it was just added to the parent.
    return bind(root);
  }

  /**
   * rootView must be an AnimatedLinearLayout. The cast happens only at the constructor call, so a
   * wrong root type still goes through every lookup before failing with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path. Because id
    // is updated before each lookup, it always holds the id that was being searched for when the
    // jump happened.
    missingId: {
      // Lookups run in the same order as the fields, and the first missing view stops the search.
      // For example, if image_3 and mMenuExam are both absent, image_1 and image_2 are found, the
      // break happens with id set to image_3, and only image_3 is named in the exception.
      id = R.id.ad_view;
      // ViewBindings.findChildViewById returns null when no view under rootView has the id. That
      // null is what triggers the break, rather than an exception from the lookup itself.
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_ad;
      ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.image_balloon_tail;
      ImageView imageBalloonTail = ViewBindings.findChildViewById(rootView, id);
      if (imageBalloonTail == null) {
        break missingId;
      }

      id = R.id.image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.image_exam;
      ImageView imageExam = ViewBindings.findChildViewById(rootView, id);
      if (imageExam == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_roo;
      ImageView imageRoo = ViewBindings.findChildViewById(rootView, id);
      if (imageRoo == null) {
        break missingId;
      }

      // From here the ids switch from underscored names to names that match the field names
      // exactly. The id names here and the field names must stay as written for the references to
      // resolve.
      id = R.id.mBadgeNew;
      BadgeView mBadgeNew = ViewBindings.findChildViewById(rootView, id);
      if (mBadgeNew == null) {
        break missingId;
      }

      id = R.id.mBadgeTrial;
      ImageView mBadgeTrial = ViewBindings.findChildViewById(rootView, id);
      if (mBadgeTrial == null) {
        break missingId;
      }

      id = R.id.mButtonClear;
      ImageButton mButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (mButtonClear == null) {
        break missingId;
      }

      id = R.id.mEditKeyword;
      EditText mEditKeyword = ViewBindings.findChildViewById(rootView, id);
      if (mEditKeyword == null) {
        break missingId;
      }

      // The result is assigned straight to the BarGraphView type. A plain View at this id would
      // therefore throw a ClassCastException here rather than take the missing-id path.
      id = R.id.mGraphView;
      BarGraphView mGraphView = ViewBindings.findChildViewById(rootView, id);
      if (mGraphView == null) {
        break missingId;
      }

      id = R.id.mImageChallengeTitle;
      ImageView mImageChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mImageChallengeTitle == null) {
        break missingId;
      }

      id = R.id.mImageMessage;
      ImageView mImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (mImageMessage == null) {
        break missingId;
      }

      // Container layouts are looked up like leaf views. A missing container means its children
      // are usually missing too, but only the first id in this order is reported.
      id = R.id.mLayoutChallenge;
      RelativeLayout mLayoutChallenge = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutChallenge == null) {
        break missingId;
      }

      id = R.id.mLayoutChallengeCount;
      RelativeLayout mLayoutChallengeCount = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutChallengeCount == null) {
        break missingId;
      }

      id = R.id.mLayoutPoint;
      RelativeLayout mLayoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutPoint == null) {
        break missingId;
      }

      id = R.id.mLayoutRemainingDays;
      RelativeLayout mLayoutRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutRemainingDays == null) {
        break missingId;
      }

      // The menu containers are checked one after another. Removing any of them from the layout
      // makes every later lookup unreachable, because bind stops at the first miss.
      id = R.id.mMenuBookmark;
      RelativeLayout mMenuBookmark = ViewBindings.findChildViewById(rootView, id);
      if (mMenuBookmark == null) {
        break missingId;
      }

      id = R.id.mMenuExam;
      RelativeLayout mMenuExam = ViewBindings.findChildViewById(rootView, id);
      if (mMenuExam == null) {
        break missingId;
      }

      id = R.id.mMenuHistory;
      RelativeLayout mMenuHistory = ViewBindings.findChildViewById(rootView, id);
      if (mMenuHistory == null) {
        break missingId;
      }

      id = R.id.mMenuLocalSummary;
      RelativeLayout mMenuLocalSummary = ViewBindings.findChildViewById(rootView, id);
      if (mMenuLocalSummary == null) {
        break missingId;
      }

      id = R.id.mMenuMyPage;
      RelativeLayout mMenuMyPage = ViewBindings.findChildViewById(rootView, id);
      if (mMenuMyPage == null) {
        break missingId;
      }

      id = R.id.mMenuSetting;
      RelativeLayout mMenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (mMenuSetting == null) {
        break missingId;
      }

      id = R.id.mMenuUnit;
      RelativeLayout mMenuUnit = ViewBindings.findChildViewById(rootView, id);
      if (mMenuUnit == null) {
        break missingId;
      }

      // The text views are all required. A TextView that exists only in some layout variants would
      // make bind throw on the variants that lack it.
      id = R.id.mTextChallenge;
      TextView mTextChallenge = ViewBindings.findChildViewById(rootView, id);
      if (mTextChallenge == null) {
        break missingId;
      }

      id = R.id.mTextChallengeTitle;
      TextView mTextChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextChallengeTitle == null) {
        break missingId;
      }

      id = R.id.mTextCorrectDays;
      TextView mTextCorrectDays = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectDays == null) {
        break missingId;
      }

      id = R.id.mTextCorrectDaysTitle;
      TextView mTextCorrectDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectDaysTitle == null) {
        break missingId;
      }

      id = R.id.mTextPoint;
      TextView mTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (mTextPoint == null) {
        break missingId;
      }

      id = R.id.mTextRemainingDays;
      TextView mTextRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (mTextRemainingDays == null) {
        break missingId;
      }

      id = R.id.mTextRemainingDaysUnit;
      TextView mTextRemainingDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (mTextRemainingDaysUnit == null) {
        break missingId;
      }

      id = R.id.mTextStopChallenge;
      TextView mTextStopChallenge = ViewBindings.findChildViewById(rootView, id);
      if (mTextStopChallenge == null) {
        break missingId;
      }

      id = R.id.mTextTicker;
      TextView mTextTicker = ViewBindings.findChildViewById(rootView, id);
      if (mTextTicker == null) {
        break missingId;
      }

      id = R.id.mTextTrial;
      TextView mTextTrial = ViewBindings.findChildViewById(rootView, id);
      if (mTextTrial == null) {
        break missingId;
      }

      // A ToggleButton is required at this id; a plain Button here would fail the assignment
      // instead of being reported as missing.
      id = R.id.mToggleChallengeStatus;
      ToggleButton mToggleChallengeStatus = ViewBindings.findChildViewById(rootView, id);
      if (mToggleChallengeStatus == null) {
        break missingId;
      }

      // The spacer views are looked up and null-checked like any other view, so removing a spacer
      // from the layout breaks binding just as removing a control would.
      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      // The final group uses underscored ids again. Their fields keep the names as written, and
      // each is still required.
      id = R.id.text_ato;
      TextView textAto = ViewBindings.findChildViewById(rootView, id);
      if (textAto == null) {
        break missingId;
      }

      id = R.id.text_bar_title;
      TextView textBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarTitle == null) {
        break missingId;
      }

      id = R.id.text_correct_rate;
      TextView textCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (textCorrectRate == null) {
        break missingId;
      }

      id = R.id.text_exam;
      TextView textExam = ViewBindings.findChildViewById(rootView, id);
      if (textExam == null) {
        break missingId;
      }

      id = R.id.text_hissyu;
      TextView textHissyu = ViewBindings.findChildViewById(rootView, id);
      if (textHissyu == null) {
        break missingId;
      }

      id = R.id.text_ippan;
      TextView textIppan = ViewBindings.findChildViewById(rootView, id);
      if (textIppan == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all fifty-one child views were
      // found non-null.
      id = R.id.text_solsaza;
      TextView textSolsaza = ViewBindings.findChildViewById(rootView, id);
      if (textSolsaza == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share the
      // type ImageView or TextView, so swapping two of them would still compile but would silently
      // bind each field to the other view.
      return new FragmentTopBinding((AnimatedLinearLayout) rootView, adView, image1, image2, image3,
          image4, image5, imageAd, imageBalloonTail, imageCategory, imageExam, imageLogo, imageRoo,
          mBadgeNew, mBadgeTrial, mButtonClear, mEditKeyword, mGraphView, mImageChallengeTitle,
          mImageMessage, mLayoutChallenge, mLayoutChallengeCount, mLayoutPoint, mLayoutRemainingDays,
          mMenuBookmark, mMenuExam, mMenuHistory, mMenuLocalSummary, mMenuMyPage, mMenuSetting,
          mMenuUnit, mTextChallenge, mTextChallengeTitle, mTextCorrectDays, mTextCorrectDaysTitle,
          mTextPoint, mTextRemainingDays, mTextRemainingDaysUnit, mTextStopChallenge, mTextTicker,
          mTextTrial, mToggleChallengeStatus, space1, space2, space3, textAto, textBarTitle,
          textCorrectRate, textExam, textHissyu, textIppan, textSolsaza);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name, so the message names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an unchecked NullPointerException means no partly built binding ever escapes.
    // Callers see a runtime failure as soon as the layout and this class fall out of step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
