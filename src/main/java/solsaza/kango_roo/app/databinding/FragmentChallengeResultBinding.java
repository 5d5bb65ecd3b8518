/*
 * Wraps the fragment_challenge_result layout, whose root is an AnimatedFrameLayout, in one object
 * that holds a typed field for every required child view. Callers either inflate, which creates
 * the view tree and then delegates to bind, or call bind directly on a tree that already exists.
 * bind resolves the children one by one and stops at the first missing ID. Nine of the result
 * slots are wrapped in nested ViewChallengeResultBinding objects, so a caller reaches their inner
 * views through those objects. An instance exists only once every lookup has succeeded, which
 * means none of its fields is ever null.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;

public final class FragmentChallengeResultBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final RelativeLayout layoutConsecutive;

  @NonNull
  public final GridLayout layoutGrid;

  @NonNull
  public final Button mButtonMyPage;

  @NonNull
  public final CheckBox mCheckBonus;

  @NonNull
  public final ImageView mImageCorrect;

  @NonNull
  public final ScrollView mLayoutContents;

  /**
   * Slots 1 to 9 hold nested bindings created from their slot views, while slot 10 is declared
   * further down as a plain RelativeLayout with no nested binding.
   */
  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect1;

  @NonNull
  public final RelativeLayout mLayoutCorrect10;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect2;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect3;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect4;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect5;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect6;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect7;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect8;

  @NonNull
  public final ViewChallengeResultBinding mLayoutCorrect9;

  @NonNull
  public final RelativeLayout mLayoutCountAnswered;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView mTextAnswerNumber;

  @NonNull
  public final TextView mTextConsecutiveDays;

  @NonNull
  public final TextView mTextCorrect;

  @NonNull
  public final TextView mTextCorrectRate;

  @NonNull
  public final TextView mTextCorrectRateNumber;

  @NonNull
  public final TextView mTextCountAnswered;

  @NonNull
  public final TextView mTextCountCorrect;

  @NonNull
  public final TextView mTextDay;

  @NonNull
  public final TextView mTextInfix;

  @NonNull
  public final TextView textConsecutiveTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after all 29 child lookups have returned non-null.
   */
  private FragmentChallengeResultBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull AdManagerAdView adView, @NonNull RelativeLayout layoutConsecutive,
      @NonNull GridLayout layoutGrid, @NonNull Button mButtonMyPage, @NonNull CheckBox mCheckBonus,
      @NonNull ImageView mImageCorrect, @NonNull ScrollView mLayoutContents,
      @NonNull ViewChallengeResultBinding mLayoutCorrect1,
      @NonNull RelativeLayout mLayoutCorrect10,
      @NonNull ViewChallengeResultBinding mLayoutCorrect2,
      @NonNull ViewChallengeResultBinding mLayoutCorrect3,
      @NonNull ViewChallengeResultBinding mLayoutCorrect4,
      @NonNull ViewChallengeResultBinding mLayoutCorrect5,
      @NonNull ViewChallengeResultBinding mLayoutCorrect6,
      @NonNull ViewChallengeResultBinding mLayoutCorrect7,
      @NonNull ViewChallengeResultBinding mLayoutCorrect8,
      @NonNull ViewChallengeResultBinding mLayoutCorrect9,
      @NonNull RelativeLayout mLayoutCountAnswered, @NonNull ProgressBar mProgressBar,
      @NonNull TextView mTextAnswerNumber, @NonNull TextView mTextConsecutiveDays,
      @NonNull TextView mTextCorrect, @NonNull TextView mTextCorrectRate,
      @NonNull TextView mTextCorrectRateNumber, @NonNull TextView mTextCountAnswered,
      @NonNull TextView mTextCountCorrect, @NonNull TextView mTextDay,
      @NonNull TextView mTextInfix, @NonNull TextView textConsecutiveTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.layoutConsecutive = layoutConsecutive;
    this.layoutGrid = layoutGrid;
    this.mButtonMyPage = mButtonMyPage;
    this.mCheckBonus = mCheckBonus;
    this.mImageCorrect = mImageCorrect;
    this.mLayoutContents = mLayoutContents;
    this.mLayoutCorrect1 = mLayoutCorrect1;
    this.mLayoutCorrect10 = mLayoutCorrect10;
    this.mLayoutCorrect2 = mLayoutCorrect2;
    this.mLayoutCorrect3 = mLayoutCorrect3;
    this.mLayoutCorrect4 = mLayoutCorrect4;
    this.mLayoutCorrect5 = mLayoutCorrect5;
    this.mLayoutCorrect6 = mLayoutCorrect6;
    this.mLayoutCorrect7 = mLayoutCorrect7;
    this.mLayoutCorrect8 = mLayoutCorrect8;
    this.mLayoutCorrect9 = mLayoutCorrect9;
    this.mLayoutCountAnswered = mLayoutCountAnswered;
    this.mProgressBar = mProgressBar;
    this.mTextAnswerNumber = mTextAnswerNumber;
    this.mTextConsecutiveDays = mTextConsecutiveDays;
    this.mTextCorrect = mTextCorrect;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextCorrectRateNumber = mTextCorrectRateNumber;
    this.mTextCountAnswered = mTextCountAnswered;
    this.mTextCountCorrect = mTextCountCorrect;
    this.mTextDay = mTextDay;
    this.mTextInfix = mTextInfix;
    this.textConsecutiveTitle = textConsecutiveTitle;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    // This returns the view that bind received, cast to AnimatedFrameLayout, and not a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The parent is used only for layout params,
    // and the attach happens separately so that bind always receives the inflated layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_challenge_result, parent, false);
    if (attachToParent) {
      // This dereferences parent directly, so a true flag combined with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched for in the same order as the fields are declared. When several children
   * are missing, only the first one in that order is reported.
   */
  @NonNull
  public static FragmentChallengeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_view;
      // findChildViewById searches the descendants of rootView, and the target type is inferred
      // from the variable. A view that has this ID but a different class fails with a
      // ClassCastException instead of the missing-ID message.
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.layout_consecutive;
      RelativeLayout layoutConsecutive = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsecutive == null) {
        break missingId;
      }

      id = R.id.layout_grid;
      GridLayout layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }

      id = R.id.mButtonMyPage;
      Button mButtonMyPage = ViewBindings.findChildViewById(rootView, id);
      if (mButtonMyPage == null) {
        break missingId;
      }

      id = R.id.mCheckBonus;
      CheckBox mCheckBonus = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBonus == null) {
        break missingId;
      }

      id = R.id.mImageCorrect;
      ImageView mImageCorrect = ViewBindings.findChildViewById(rootView, id);
      if (mImageCorrect == null) {
        break missingId;
      }

      id = R.id.mLayoutContents;
      ScrollView mLayoutContents = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutContents == null) {
        break missingId;
      }

      id = R.id.mLayoutCorrect1;
      // The slot is fetched as a plain View and is checked for null before the nested bind, so the
      // nested bind never receives null. An exception thrown inside that nested bind leaves this
      // method directly and skips the message built below.
      View mLayoutCorrect1 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect1 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect1 = ViewChallengeResultBinding.bind(mLayoutCorrect1);

      id = R.id.mLayoutCorrect10;
      // Slot 10 is checked between slot 1 and slot 2. If both slot 10 and slot 2 are absent, the
      // error names slot 10.
      RelativeLayout mLayoutCorrect10 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect10 == null) {
        break missingId;
      }

      id = R.id.mLayoutCorrect2;
      View mLayoutCorrect2 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect2 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect2 = ViewChallengeResultBinding.bind(mLayoutCorrect2);

      id = R.id.mLayoutCorrect3;
      View mLayoutCorrect3 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect3 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect3 = ViewChallengeResultBinding.bind(mLayoutCorrect3);

      id = R.id.mLayoutCorrect4;
      View mLayoutCorrect4 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect4 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect4 = ViewChallengeResultBinding.bind(mLayoutCorrect4);

      id = R.id.mLayoutCorrect5;
      View mLayoutCorrect5 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect5 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect5 = ViewChallengeResultBinding.bind(mLayoutCorrect5);

      id = R.id.mLayoutCorrect6;
      View mLayoutCorrect6 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect6 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect6 = ViewChallengeResultBinding.bind(mLayoutCorrect6);

      id = R.id.mLayoutCorrect7;
      View mLayoutCorrect7 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect7 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect7 = ViewChallengeResultBinding.bind(mLayoutCorrect7);

      id = R.id.mLayoutCorrect8;
      View mLayoutCorrect8 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect8 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect8 = ViewChallengeResultBinding.bind(mLayoutCorrect8);

      id = R.id.mLayoutCorrect9;
      View mLayoutCorrect9 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrect9 == null) {
        break missingId;
      }
      ViewChallengeResultBinding binding_mLayoutCorrect9 = ViewChallengeResultBinding.bind(mLayoutCorrect9);

      id = R.id.mLayoutCountAnswered;
      RelativeLayout mLayoutCountAnswered = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCountAnswered == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTextAnswerNumber;
      TextView mTextAnswerNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextAnswerNumber == null) {
        break missingId;
      }

      id = R.id.mTextConsecutiveDays;
      TextView mTextConsecutiveDays = ViewBindings.findChildViewById(rootView, id);
      if (mTextConsecutiveDays == null) {
        break missingId;
      }

      id = R.id.mTextCorrect;
      TextView mTextCorrect = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrect == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRate;
      TextView mTextCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRate == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRateNumber;
      TextView mTextCorrectRateNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRateNumber == null) {
        break missingId;
      }

      id = R.id.mTextCountAnswered;
      TextView mTextCountAnswered = ViewBindings.findChildViewById(rootView, id);
      if (mTextCountAnswered == null) {
        break missingId;
      }

      id = R.id.mTextCountCorrect;
      TextView mTextCountCorrect = ViewBindings.findChildViewById(rootView, id);
      if (mTextCountCorrect == null) {
        break missingId;
      }

      id = R.id.mTextDay;
      TextView mTextDay = ViewBindings.findChildViewById(rootView, id);
      if (mTextDay == null) {
        break missingId;
      }

      id = R.id.mTextInfix;
      TextView mTextInfix = ViewBindings.findChildViewById(rootView, id);
      if (mTextInfix == null) {
        break missingId;
      }

      id = R.id.text_consecutive_title;
      TextView textConsecutiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConsecutiveTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after every lookup has succeeded. A root of the wrong
      // type is therefore reported only when all children are present. The argument order must
      // match the constructor parameters exactly, with each nested binding placed in its slot
      // position.
      return new FragmentChallengeResultBinding((AnimatedFrameLayout) rootView, adView,
          layoutConsecutive, layoutGrid, mButtonMyPage, mCheckBonus, mImageCorrect, mLayoutContents,
          binding_mLayoutCorrect1, mLayoutCorrect10, binding_mLayoutCorrect2,
          binding_mLayoutCorrect3, binding_mLayoutCorrect4, binding_mLayoutCorrect5,
          binding_mLayoutCorrect6, binding_mLayoutCorrect7, binding_mLayoutCorrect8,
          binding_mLayoutCorrect9, mLayoutCountAnswered, mProgressBar, mTextAnswerNumber,
          mTextConsecutiveDays, mTextCorrect, mTextCorrectRate, mTextCorrectRateNumber,
          mTextCountAnswered, mTextCountCorrect, mTextDay, mTextInfix, textConsecutiveTitle);
    }
    // getResourceName returns the form "package:type/entry", for example
    // "solsaza.kango_roo.app:id/ad_view".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last ID assigned before the break, which is the one that came back null.
    // For example, if layout_grid is absent, the flow stops at that lookup and the message ends in
    // "id/layout_grid".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
