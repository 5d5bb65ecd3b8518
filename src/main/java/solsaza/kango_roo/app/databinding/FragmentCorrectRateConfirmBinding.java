/*
 * Binds the fragment_correct_rate_confirm layout, whose root is an AnimatedScrollView. The layout
 * holds a start button, a radio group with two radio buttons, two custom toggle views and several
 * text fields. Both inflate overloads create the view tree and then hand it to bind. bind resolves
 * the twelve children in declaration order and stops at the first missing one. It builds an
 * instance only when all of them exist, so every public field is non-null for the lifetime of the
 * binding.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.ResultStatusTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentCorrectRateConfirmBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button mButtonStart;

  /**
   * mRadioContinue and mRadioReset are found independently of mRadioGroup. bind checks only that
   * they exist, not that they sit inside the group.
   */
  @NonNull
  public final RadioButton mRadioContinue;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final RadioButton mRadioReset;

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

  @NonNull
  public final TextView text1;

  /**
   * This is private, and only the success path of bind reaches it, after every lookup has returned
   * a view.
   */
  private FragmentCorrectRateConfirmBinding(@NonNull AnimatedScrollView rootView,
      @NonNull TextView header, @NonNull Button mButtonStart, @NonNull RadioButton mRadioContinue,
      @NonNull RadioGroup mRadioGroup, @NonNull RadioButton mRadioReset,
      @NonNull ResultStatusTogglesView mResultStatusToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextAllNumber,
      @NonNull TextView mTextCorrectRate, @NonNull TextView mTextCorrectRateType,
      @NonNull TextView mTextQuestionType, @NonNull TextView text1) {
    this.rootView = rootView;
    this.header = header;
    this.mButtonStart = mButtonStart;
    this.mRadioContinue = mRadioContinue;
    this.mRadioGroup = mRadioGroup;
    this.mRadioReset = mRadioReset;
    this.mResultStatusToggles = mResultStatusToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextAllNumber = mTextAllNumber;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextCorrectRateType = mTextCorrectRateType;
    this.mTextQuestionType = mTextQuestionType;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectRateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent-derived layout params and is left
    // unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectRateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the layout params come from it but the attach is done by
    // hand. That keeps the inflated root, and not the parent, as the view given to bind.
    View root = inflater.inflate(R.layout.fragment_correct_rate_confirm, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectRateConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run from header to text1. If header and text1 are both missing, the error names
    // header, because it is checked first.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mButtonStart;
      Button mButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (mButtonStart == null) {
        break missingId;
      }

      id = R.id.mRadioContinue;
      RadioButton mRadioContinue = ViewBindings.findChildViewById(rootView, id);
      if (mRadioContinue == null) {
        break missingId;
      }

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
        break missingId;
      }

      id = R.id.mRadioReset;
      RadioButton mRadioReset = ViewBindings.findChildViewById(rootView, id);
      if (mRadioReset == null) {
        break missingId;
      }

      id = R.id.mResultStatusToggles;
      // The generic return type is inferred from the variable. If the view under this ID is not a
      // ResultStatusTogglesView, the assignment throws a ClassCastException rather than the
      // missing-ID error.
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

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root cast to AnimatedScrollView is checked only here, after all twelve children have
      // been found.
      return new FragmentCorrectRateConfirmBinding((AnimatedScrollView) rootView, header,
          mButtonStart, mRadioContinue, mRadioGroup, mRadioReset, mResultStatusToggles,
          mShuffleToggles, mTextAllNumber, mTextCorrectRate, mTextCorrectRateType,
          mTextQuestionType, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only text1 is missing, id was last set to R.id.text1, and the message ends
    // in "id/text1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
