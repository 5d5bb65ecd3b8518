/*
 * Gives typed access to the views of the fragment_incorrect_confirm layout, so callers do not have
 * to look them up by ID. Either inflate overload inflates the layout and hands its root to bind.
 * bind finds each required child by ID and passes them all to the private constructor. bind can
 * also be called directly on a root that was inflated elsewhere. Because bind stops on any missing
 * child, every final field of a returned binding refers to a real view.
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

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.QuestionTypeTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentIncorrectConfirmBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot; bind casts whatever view it
   * receives to this type.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button mButtonStart;

  @NonNull
  public final QuestionTypeTogglesView mQuestionTypeToggles;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  @NonNull
  public final TextView mTextGeneralAll;

  @NonNull
  public final TextView mTextGeneralIncorrect;

  @NonNull
  public final TextView mTextRequiredAll;

  @NonNull
  public final TextView mTextRequiredIncorrect;

  @NonNull
  public final TextView slash1;

  @NonNull
  public final TextView slash2;

  @NonNull
  public final TextView textGeneralSuffix;

  @NonNull
  public final TextView textRequiredSuffix;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * parameter.
   */
  private FragmentIncorrectConfirmBinding(@NonNull AnimatedScrollView rootView,
      @NonNull TextView header, @NonNull Button mButtonStart,
      @NonNull QuestionTypeTogglesView mQuestionTypeToggles,
      @NonNull ShuffleTogglesView mShuffleToggles, @NonNull TextView mTextGeneralAll,
      @NonNull TextView mTextGeneralIncorrect, @NonNull TextView mTextRequiredAll,
      @NonNull TextView mTextRequiredIncorrect, @NonNull TextView slash1, @NonNull TextView slash2,
      @NonNull TextView textGeneralSuffix, @NonNull TextView textRequiredSuffix) {
    this.rootView = rootView;
    this.header = header;
    this.mButtonStart = mButtonStart;
    this.mQuestionTypeToggles = mQuestionTypeToggles;
    this.mShuffleToggles = mShuffleToggles;
    this.mTextGeneralAll = mTextGeneralAll;
    this.mTextGeneralIncorrect = mTextGeneralIncorrect;
    this.mTextRequiredAll = mTextRequiredAll;
    this.mTextRequiredIncorrect = mTextRequiredIncorrect;
    this.slash1 = slash1;
    this.slash2 = slash2;
    this.textGeneralSuffix = textGeneralSuffix;
    this.textRequiredSuffix = textRequiredSuffix;
  }

  /**
   * Returns AnimatedScrollView rather than plain View, so callers can use that class's own methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; without a parent the inflater cannot build
   * layout params for the root from its layout attributes.
   */
  @NonNull
  public static FragmentIncorrectConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncorrectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; the
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_incorrect_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncorrectConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id holding the ID
    // that failed for the code after the block.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Example: header is found but this lookup returns null, so id stays R.id.mButtonStart and
      // the message names that button; the IDs after it are never checked.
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

      id = R.id.mShuffleToggles;
      ShuffleTogglesView mShuffleToggles = ViewBindings.findChildViewById(rootView, id);
      if (mShuffleToggles == null) {
        break missingId;
      }

      id = R.id.mTextGeneralAll;
      TextView mTextGeneralAll = ViewBindings.findChildViewById(rootView, id);
      if (mTextGeneralAll == null) {
        break missingId;
      }

      id = R.id.mTextGeneralIncorrect;
      TextView mTextGeneralIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (mTextGeneralIncorrect == null) {
        break missingId;
      }

      id = R.id.mTextRequiredAll;
      TextView mTextRequiredAll = ViewBindings.findChildViewById(rootView, id);
      if (mTextRequiredAll == null) {
        break missingId;
      }

      id = R.id.mTextRequiredIncorrect;
      TextView mTextRequiredIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (mTextRequiredIncorrect == null) {
        break missingId;
      }

      id = R.id.slash1;
      TextView slash1 = ViewBindings.findChildViewById(rootView, id);
      if (slash1 == null) {
        break missingId;
      }

      id = R.id.slash2;
      TextView slash2 = ViewBindings.findChildViewById(rootView, id);
      if (slash2 == null) {
        break missingId;
      }

      // The layout ID text_general_suffix becomes the camel-case field textGeneralSuffix; the
      // lookup must use the R.id name as written in the layout.
      id = R.id.text_general_suffix;
      TextView textGeneralSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textGeneralSuffix == null) {
        break missingId;
      }

      id = R.id.text_required_suffix;
      TextView textRequiredSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textRequiredSuffix == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the layout's root is not an AnimatedScrollView.
      return new FragmentIncorrectConfirmBinding((AnimatedScrollView) rootView, header, mButtonStart,
          mQuestionTypeToggles, mShuffleToggles, mTextGeneralAll, mTextGeneralIncorrect,
          mTextRequiredAll, mTextRequiredIncorrect, slash1, slash2, textGeneralSuffix,
          textRequiredSuffix);
    }
    // getResourceName gives the full name of the failed ID, in package:id/entry form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
