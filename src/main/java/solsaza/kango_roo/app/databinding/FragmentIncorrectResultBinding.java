/*
 * Gives typed access to the views of the fragment_incorrect_result layout: 27 required children,
 * namely three buttons, an ImageView, a RelativeLayout and 22 TextViews, under an
 * AnimatedScrollView root. inflate hands the inflated root to bind. bind looks up each child by ID
 * in a fixed order and passes them, in that same order, to the private constructor. bind throws on
 * the first missing child, so every public field of a returned binding is set and final.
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

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

/**
 * Implements ViewBinding, so code that handles bindings generically reaches this layout's root
 * through getRoot.
 */
public final class FragmentIncorrectResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * The only container among the bound children; bind requires a RelativeLayout under the ID
   * layout_slash.
   */
  @NonNull
  public final RelativeLayout layoutSlash;

  @NonNull
  public final Button mButtonList;

  @NonNull
  public final Button mButtonRetry;

  @NonNull
  public final Button mButtonTop;

  /**
   * Bound as an ImageView; if the view with this ID in the layout is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView mImageBook;

  @NonNull
  public final TextView mTextCorrect;

  @NonNull
  public final TextView mTextCorrectRate;

  @NonNull
  public final TextView mTextGeneralAll;

  @NonNull
  public final TextView mTextGeneralIncorrect;

  @NonNull
  public final TextView mTextGeneralIncorrectBefore;

  @NonNull
  public final TextView mTextQuestionNumber;

  @NonNull
  public final TextView mTextRequiredAll;

  @NonNull
  public final TextView mTextRequiredIncorrect;

  @NonNull
  public final TextView mTextRequiredIncorrectBefore;

  @NonNull
  public final TextView slash1;

  @NonNull
  public final TextView slash2;

  @NonNull
  public final TextView slash3;

  /**
   * Separate from mTextCorrect: the two fields come from the distinct IDs text_correct and
   * mTextCorrect, and both must exist in the layout.
   */
  @NonNull
  public final TextView textCorrect;

  @NonNull
  public final TextView textDummy1;

  @NonNull
  public final TextView textDummy2;

  @NonNull
  public final TextView textGeneral;

  @NonNull
  public final TextView textGeneralPrefix;

  @NonNull
  public final TextView textGeneralSuffix;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textRequired;

  @NonNull
  public final TextView textRequiredPrefix;

  @NonNull
  public final TextView textRequiredSuffix;

  /**
   * Private and called only from bind, with the 27 children in the same order as their lookups;
   * adding a view means changing the field list, this signature and bind together.
   */
  private FragmentIncorrectResultBinding(@NonNull AnimatedScrollView rootView,
      @NonNull RelativeLayout layoutSlash, @NonNull Button mButtonList, @NonNull Button mButtonRetry,
      @NonNull Button mButtonTop, @NonNull ImageView mImageBook, @NonNull TextView mTextCorrect,
      @NonNull TextView mTextCorrectRate, @NonNull TextView mTextGeneralAll,
      @NonNull TextView mTextGeneralIncorrect, @NonNull TextView mTextGeneralIncorrectBefore,
      @NonNull TextView mTextQuestionNumber, @NonNull TextView mTextRequiredAll,
      @NonNull TextView mTextRequiredIncorrect, @NonNull TextView mTextRequiredIncorrectBefore,
      @NonNull TextView slash1, @NonNull TextView slash2, @NonNull TextView slash3,
      @NonNull TextView textCorrect, @NonNull TextView textDummy1, @NonNull TextView textDummy2,
      @NonNull TextView textGeneral, @NonNull TextView textGeneralPrefix,
      @NonNull TextView textGeneralSuffix, @NonNull TextView textNumber,
      @NonNull TextView textRequired, @NonNull TextView textRequiredPrefix,
      @NonNull TextView textRequiredSuffix) {
    this.rootView = rootView;
    this.layoutSlash = layoutSlash;
    this.mButtonList = mButtonList;
    this.mButtonRetry = mButtonRetry;
    this.mButtonTop = mButtonTop;
    this.mImageBook = mImageBook;
    this.mTextCorrect = mTextCorrect;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextGeneralAll = mTextGeneralAll;
    this.mTextGeneralIncorrect = mTextGeneralIncorrect;
    this.mTextGeneralIncorrectBefore = mTextGeneralIncorrectBefore;
    this.mTextQuestionNumber = mTextQuestionNumber;
    this.mTextRequiredAll = mTextRequiredAll;
    this.mTextRequiredIncorrect = mTextRequiredIncorrect;
    this.mTextRequiredIncorrectBefore = mTextRequiredIncorrectBefore;
    this.slash1 = slash1;
    this.slash2 = slash2;
    this.slash3 = slash3;
    this.textCorrect = textCorrect;
    this.textDummy1 = textDummy1;
    this.textDummy2 = textDummy2;
    this.textGeneral = textGeneral;
    this.textGeneralPrefix = textGeneralPrefix;
    this.textGeneralSuffix = textGeneralSuffix;
    this.textNumber = textNumber;
    this.textRequired = textRequired;
    this.textRequiredPrefix = textRequiredPrefix;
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
   * Inflates with no parent, so the root gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentIncorrectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncorrectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout params; the addView below
    // attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_incorrect_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is an AnimatedScrollView
   * holding every ID looked up below.
   */
  @NonNull
  public static FragmentIncorrectResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id at the failed
    // ID for the throw after the block.
    missingId: {
      id = R.id.layout_slash;
      // findChildViewById is generic, so its result is cast to RelativeLayout on assignment; a
      // view of another class under this ID throws ClassCastException rather than reaching the
      // error path.
      RelativeLayout layoutSlash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlash == null) {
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

      id = R.id.mButtonTop;
      Button mButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (mButtonTop == null) {
        break missingId;
      }

      id = R.id.mImageBook;
      ImageView mImageBook = ViewBindings.findChildViewById(rootView, id);
      if (mImageBook == null) {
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

      // R.id values are shared across layouts, and FragmentIncorrectConfirmBinding binds this ID
      // too; the lookup only searches beneath rootView, so the two layouts do not clash.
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

      id = R.id.mTextGeneralIncorrectBefore;
      TextView mTextGeneralIncorrectBefore = ViewBindings.findChildViewById(rootView, id);
      if (mTextGeneralIncorrectBefore == null) {
        break missingId;
      }

      id = R.id.mTextQuestionNumber;
      TextView mTextQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextQuestionNumber == null) {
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

      id = R.id.mTextRequiredIncorrectBefore;
      TextView mTextRequiredIncorrectBefore = ViewBindings.findChildViewById(rootView, id);
      if (mTextRequiredIncorrectBefore == null) {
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

      // Example: if the first sixteen lookups succeed and slash3 is absent, id holds R.id.slash3
      // at the break, and the ten IDs after it are left unchecked.
      id = R.id.slash3;
      TextView slash3 = ViewBindings.findChildViewById(rootView, id);
      if (slash3 == null) {
        break missingId;
      }

      id = R.id.text_correct;
      TextView textCorrect = ViewBindings.findChildViewById(rootView, id);
      if (textCorrect == null) {
        break missingId;
      }

      id = R.id.text_dummy1;
      TextView textDummy1 = ViewBindings.findChildViewById(rootView, id);
      if (textDummy1 == null) {
        break missingId;
      }

      id = R.id.text_dummy2;
      TextView textDummy2 = ViewBindings.findChildViewById(rootView, id);
      if (textDummy2 == null) {
        break missingId;
      }

      id = R.id.text_general;
      TextView textGeneral = ViewBindings.findChildViewById(rootView, id);
      if (textGeneral == null) {
        break missingId;
      }

      id = R.id.text_general_prefix;
      TextView textGeneralPrefix = ViewBindings.findChildViewById(rootView, id);
      if (textGeneralPrefix == null) {
        break missingId;
      }

      id = R.id.text_general_suffix;
      TextView textGeneralSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textGeneralSuffix == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.text_required;
      TextView textRequired = ViewBindings.findChildViewById(rootView, id);
      if (textRequired == null) {
        break missingId;
      }

      id = R.id.text_required_prefix;
      TextView textRequiredPrefix = ViewBindings.findChildViewById(rootView, id);
      if (textRequiredPrefix == null) {
        break missingId;
      }

      id = R.id.text_required_suffix;
      TextView textRequiredSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textRequiredSuffix == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view; the cast throws ClassCastException if the
      // layout's top view is not an AnimatedScrollView.
      return new FragmentIncorrectResultBinding((AnimatedScrollView) rootView, layoutSlash,
          mButtonList, mButtonRetry, mButtonTop, mImageBook, mTextCorrect, mTextCorrectRate,
          mTextGeneralAll, mTextGeneralIncorrect, mTextGeneralIncorrectBefore, mTextQuestionNumber,
          mTextRequiredAll, mTextRequiredIncorrect, mTextRequiredIncorrectBefore, slash1, slash2,
          slash3, textCorrect, textDummy1, textDummy2, textGeneral, textGeneralPrefix,
          textGeneralSuffix, textNumber, textRequired, textRequiredPrefix, textRequiredSuffix);
    }
    // Turns the failed ID into its full resource name, in package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning a value, so no binding with an unset field
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
