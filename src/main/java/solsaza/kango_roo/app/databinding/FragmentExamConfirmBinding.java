/*
 * Wraps the fragment_exam_confirm layout, an AnimatedScrollView root. It exposes a header text, a
 * start button, question-type and shuffle toggle groups, a radio group with two radio buttons, and
 * four more text views. inflate loads the layout unattached and passes its root to bind; bind can
 * also take a root inflated elsewhere. bind looks up the eleven children one at a time and exits a
 * labeled block at the first missing one, throwing with that view's resource name. The private
 * constructor therefore only ever receives found views.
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
import solsaza.kango_roo.app.view.QuestionTypeTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentExamConfirmBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button mButtonStart;

  @NonNull
  public final QuestionTypeTogglesView mQuestionTypeToggles;

  /**
   * Bound independently of mRadioGroup: bind only checks that each id exists under the root, not
   * that this button sits inside that group.
   */
  @NonNull
  public final RadioButton mRadioContinue;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final RadioButton mRadioReset;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  @NonNull
  public final TextView mTextAllNumber;

  @NonNull
  public final TextView mTextDescription;

  @NonNull
  public final TextView mTextExamYear;

  @NonNull
  public final TextView mTextScore;

  /**
   * Only bind calls this, after every lookup returned non-null; it stores the references and keeps
   * no other state.
   */
  private FragmentExamConfirmBinding(@NonNull AnimatedScrollView rootView, @NonNull TextView header,
      @NonNull Button mButtonStart, @NonNull QuestionTypeTogglesView mQuestionTypeToggles,
      @NonNull RadioButton mRadioContinue, @NonNull RadioGroup mRadioGroup,
      @NonNull RadioButton mRadioReset, @NonNull ShuffleTogglesView mShuffleToggles,
      @NonNull TextView mTextAllNumber, @NonNull TextView mTextDescription,
      @NonNull TextView mTextExamYear, @NonNull TextView mTextScore) {
    this.rootView = rootView;
    this.header = header;
    this.mButtonStart = mButtonStart;
    this.mQuestionTypeToggles = mQuestionTypeToggles;
    this.mRadioContinue = mRadioContinue;
    this.mRadioGroup = mRadioGroup;
    this.mRadioReset = mRadioReset;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextAllNumber = mTextAllNumber;
    this.mTextDescription = mTextDescription;
    this.mTextExamYear = mTextExamYear;
    this.mTextScore = mTextScore;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root takes no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root. With true and a parent,
    // inflate would return parent and the later cast would fail.
    View root = inflater.inflate(R.layout.fragment_exam_confirm, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read it. It is updated
    // before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // Order matters only for reporting: if header and mTextScore were both missing, the message
      // names header, the first one checked.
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

      id = R.id.mQuestionTypeToggles;
      QuestionTypeTogglesView mQuestionTypeToggles = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionTypeToggles == null) {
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

      id = R.id.mTextScore;
      TextView mTextScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextScore == null) {
        break missingId;
      }

      // The cast to AnimatedScrollView is unchecked; a layout with another root type throws
      // ClassCastException here after all lookups pass.
      return new FragmentExamConfirmBinding((AnimatedScrollView) rootView, header, mButtonStart,
          mQuestionTypeToggles, mRadioContinue, mRadioGroup, mRadioReset, mShuffleToggles,
          mTextAllNumber, mTextDescription, mTextExamYear, mTextScore);
    }
    // getResourceName renders the id as package:id/name, so the message ends in id/mRadioReset if
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
