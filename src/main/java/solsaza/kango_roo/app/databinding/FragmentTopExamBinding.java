/*
 * Holds typed references to the views of the fragment_top_exam layout, built either by inflating
 * that layout or by binding a view tree that is already inflated. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order and passes them all to the
 * private constructor, so a returned binding has every public field set. The divider is wrapped in
 * its own PartsDividerBinding rather than kept as a raw view. A missing id stops binding with a
 * NullPointerException that names that id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

/** View binding for R.layout.fragment_top_exam. */
public final class FragmentTopExamBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed through getRoot, which returns the
   * narrower AnimatedScrollView type instead of a plain View.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Nested binding for the divider, produced by PartsDividerBinding.bind inside bind below rather
   * than stored as a raw view.
   */
  @NonNull
  public final PartsDividerBinding mDividerTrialCurrentNone;

  @NonNull
  public final LinearLayout mLayoutTrialCurrent;

  @NonNull
  public final TextView mMenuCorrectRateCategory;

  @NonNull
  public final TextView mMenuCorrectRateReview;

  @NonNull
  public final TextView mMenuExamAnalysis;

  @NonNull
  public final TextView mMenuExamReview;

  @NonNull
  public final TextView mMenuExamYear;

  @NonNull
  public final TextView mMenuTrialPast;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView mTextTitle;

  @NonNull
  public final TextView mTextTrialCurrentNone;

  @NonNull
  public final TextView mTextTrialFaq;

  /**
   * Private, so instances come only from bind, which runs after every argument has been found.
   */
  private FragmentTopExamBinding(@NonNull AnimatedScrollView rootView,
      @NonNull PartsDividerBinding mDividerTrialCurrentNone,
      @NonNull LinearLayout mLayoutTrialCurrent, @NonNull TextView mMenuCorrectRateCategory,
      @NonNull TextView mMenuCorrectRateReview, @NonNull TextView mMenuExamAnalysis,
      @NonNull TextView mMenuExamReview, @NonNull TextView mMenuExamYear,
      @NonNull TextView mMenuTrialPast, @NonNull ProgressBar mProgressBar,
      @NonNull TextView mTextTitle, @NonNull TextView mTextTrialCurrentNone,
      @NonNull TextView mTextTrialFaq) {
    this.rootView = rootView;
    this.mDividerTrialCurrentNone = mDividerTrialCurrentNone;
    this.mLayoutTrialCurrent = mLayoutTrialCurrent;
    this.mMenuCorrectRateCategory = mMenuCorrectRateCategory;
    this.mMenuCorrectRateReview = mMenuCorrectRateReview;
    this.mMenuExamAnalysis = mMenuExamAnalysis;
    this.mMenuExamReview = mMenuExamReview;
    this.mMenuExamYear = mMenuExamYear;
    this.mMenuTrialPast = mMenuTrialPast;
    this.mProgressBar = mProgressBar;
    this.mTextTitle = mTextTitle;
    this.mTextTrialCurrentNone = mTextTrialCurrentNone;
    this.mTextTrialFaq = mTextTrialFaq;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static FragmentTopExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false because LayoutInflater returns the parent
    // instead of the new root when attaching, and bind would then search the wrong tree; passing
    // parent still lets the layout params be generated.
    View root = inflater.inflate(R.layout.fragment_top_exam, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopExamBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can report whichever lookup
    // ran last.
    int id;
    // Any break skips the return and falls through to the throw; for example, if mMenuExamReview
    // is absent, id still holds R.id.mMenuExamReview, the later lookups never run, and the message
    // names that id.
    missingId: {
      id = R.id.mDividerTrialCurrentNone;
      View mDividerTrialCurrentNone = ViewBindings.findChildViewById(rootView, id);
      if (mDividerTrialCurrentNone == null) {
        break missingId;
      }
      // The divider's own binding is built as soon as its view is found, so any check
      // PartsDividerBinding.bind makes happens before the remaining lookups.
      PartsDividerBinding binding_mDividerTrialCurrentNone = PartsDividerBinding.bind(mDividerTrialCurrentNone);

      id = R.id.mLayoutTrialCurrent;
      LinearLayout mLayoutTrialCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutTrialCurrent == null) {
        break missingId;
      }

      id = R.id.mMenuCorrectRateCategory;
      TextView mMenuCorrectRateCategory = ViewBindings.findChildViewById(rootView, id);
      if (mMenuCorrectRateCategory == null) {
        break missingId;
      }

      id = R.id.mMenuCorrectRateReview;
      TextView mMenuCorrectRateReview = ViewBindings.findChildViewById(rootView, id);
      if (mMenuCorrectRateReview == null) {
        break missingId;
      }

      id = R.id.mMenuExamAnalysis;
      TextView mMenuExamAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (mMenuExamAnalysis == null) {
        break missingId;
      }

      id = R.id.mMenuExamReview;
      TextView mMenuExamReview = ViewBindings.findChildViewById(rootView, id);
      if (mMenuExamReview == null) {
        break missingId;
      }

      id = R.id.mMenuExamYear;
      TextView mMenuExamYear = ViewBindings.findChildViewById(rootView, id);
      if (mMenuExamYear == null) {
        break missingId;
      }

      id = R.id.mMenuTrialPast;
      TextView mMenuTrialPast = ViewBindings.findChildViewById(rootView, id);
      if (mMenuTrialPast == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      id = R.id.mTextTrialCurrentNone;
      TextView mTextTrialCurrentNone = ViewBindings.findChildViewById(rootView, id);
      if (mTextTrialCurrentNone == null) {
        break missingId;
      }

      id = R.id.mTextTrialFaq;
      TextView mTextTrialFaq = ViewBindings.findChildViewById(rootView, id);
      if (mTextTrialFaq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not an
      // AnimatedScrollView.
      return new FragmentTopExamBinding((AnimatedScrollView) rootView,
          binding_mDividerTrialCurrentNone, mLayoutTrialCurrent, mMenuCorrectRateCategory,
          mMenuCorrectRateReview, mMenuExamAnalysis, mMenuExamReview, mMenuExamYear,
          mMenuTrialPast, mProgressBar, mTextTitle, mTextTrialCurrentNone, mTextTrialFaq);
    }
    // Turns the numeric id into its resource name so the message shows a readable name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
