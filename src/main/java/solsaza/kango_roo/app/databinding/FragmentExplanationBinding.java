/*
 * Binds the fragment_explanation layout to final, typed fields so callers can reach its buttons,
 * images, containers, text views and toggles directly. inflate builds the view tree from the
 * layout resource and hands the root to bind. bind resolves each required child by id in field
 * order, wraps the included question area in its own PartsQuestionBinding, and only then calls the
 * private constructor. An instance therefore exists only once every field is non-null. A layout
 * lacking any listed id fails with a NullPointerException naming the first id missing in that
 * order. The fields hold the live views, so changes made through them show on screen.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;
import solsaza.kango_roo.app.view.CheckedLinearLayout;
import solsaza.kango_roo.app.view.NoWrapTextView;

/**
 * Every field is final and assigned once in the constructor, so a holder stays tied to the tree it
 * was bound to; a new tree needs a fresh inflate or bind.
 */
public final class FragmentExplanationBinding implements ViewBinding {
  /**
   * Typed as AnimatedFrameLayout so getRoot can return the concrete root type; it is the same
   * object as mLayout.
   */
  @NonNull
  private final AnimatedFrameLayout rootView;

  /**
   * Each view field below is public, final and non-null after construction, so callers read it
   * directly rather than through getters.
   */
  @NonNull
  public final Button mButtonAboutExplanation;

  @NonNull
  public final Button mButtonList;

  @NonNull
  public final Button mButtonNext;

  /**
   * Unlike its Button neighbours this field is a CheckedLinearLayout, so a layout change to
   * another view type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final CheckedLinearLayout mButtonNextQuestion;

  @NonNull
  public final Button mButtonShowQuestion;

  @NonNull
  public final ImageView mImageAnswerCorrect;

  @NonNull
  public final ImageView mImageAnswerIncorrect;

  @NonNull
  public final ImageView mImageResult;

  @NonNull
  public final ImageView mImageUnanswered;

  /**
   * Refers to the root itself, not to a child, because bind assigns it from rootView rather than
   * by id lookup.
   */
  @NonNull
  public final AnimatedFrameLayout mLayout;

  /**
   * This is a nested PartsQuestionBinding rather than a View, built in bind from the child found
   * under the id mLayoutAllQuestionArea. Reach the included views through it.
   */
  @NonNull
  public final PartsQuestionBinding mLayoutAllQuestionArea;

  @NonNull
  public final RelativeLayout mLayoutAnswer;

  @NonNull
  public final LinearLayout mLayoutChoice;

  @NonNull
  public final RelativeLayout mLayoutChoiceArea;

  @NonNull
  public final RelativeLayout mLayoutCorrectAnswer;

  @NonNull
  public final LinearLayout mLayoutExplanationArea;

  @NonNull
  public final FrameLayout mLayoutFooter;

  @NonNull
  public final LinearLayout mLayoutMore;

  @NonNull
  public final RelativeLayout mLayoutMoreArea;

  @NonNull
  public final RelativeLayout mLayoutQuestionSet;

  @NonNull
  public final TextView mTextAnswer;

  @NonNull
  public final TextView mTextAnswerUnanswered;

  @NonNull
  public final TextView mTextAppCorrectRate;

  @NonNull
  public final TextView mTextAppCorrectRateTitle;

  @NonNull
  public final TextView mTextChallenger;

  @NonNull
  public final TextView mTextChallengerTitle;

  @NonNull
  public final TextView mTextCorrectAnswer;

  @NonNull
  public final TextView mTextCorrectRate;

  @NonNull
  public final TextView mTextCorrectRateTitle;

  @NonNull
  public final NoWrapTextView mTextDescription;

  @NonNull
  public final TextView mTextDescriptionTitle;

  @NonNull
  public final TextView mTextNumber;

  @NonNull
  public final TextView mTextPointTitle;

  @NonNull
  public final TextView mTextPreviousAnswer;

  @NonNull
  public final ToggleButton mToggleBookmark;

  @NonNull
  public final ToggleButton mToggleMarkBacchiri;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * view1 and view2 are bound as plain View, so only View methods are available through them,
   * whatever subclass the layout declares.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so only bind creates instances. It stores each argument without checks because bind
   * has already rejected null lookups.
   */
  private FragmentExplanationBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull Button mButtonAboutExplanation, @NonNull Button mButtonList,
      @NonNull Button mButtonNext, @NonNull CheckedLinearLayout mButtonNextQuestion,
      @NonNull Button mButtonShowQuestion, @NonNull ImageView mImageAnswerCorrect,
      @NonNull ImageView mImageAnswerIncorrect, @NonNull ImageView mImageResult,
      @NonNull ImageView mImageUnanswered, @NonNull AnimatedFrameLayout mLayout,
      @NonNull PartsQuestionBinding mLayoutAllQuestionArea, @NonNull RelativeLayout mLayoutAnswer,
      @NonNull LinearLayout mLayoutChoice, @NonNull RelativeLayout mLayoutChoiceArea,
      @NonNull RelativeLayout mLayoutCorrectAnswer, @NonNull LinearLayout mLayoutExplanationArea,
      @NonNull FrameLayout mLayoutFooter, @NonNull LinearLayout mLayoutMore,
      @NonNull RelativeLayout mLayoutMoreArea, @NonNull RelativeLayout mLayoutQuestionSet,
      @NonNull TextView mTextAnswer, @NonNull TextView mTextAnswerUnanswered,
      @NonNull TextView mTextAppCorrectRate, @NonNull TextView mTextAppCorrectRateTitle,
      @NonNull TextView mTextChallenger, @NonNull TextView mTextChallengerTitle,
      @NonNull TextView mTextCorrectAnswer, @NonNull TextView mTextCorrectRate,
      @NonNull TextView mTextCorrectRateTitle, @NonNull NoWrapTextView mTextDescription,
      @NonNull TextView mTextDescriptionTitle, @NonNull TextView mTextNumber,
      @NonNull TextView mTextPointTitle, @NonNull TextView mTextPreviousAnswer,
      @NonNull ToggleButton mToggleBookmark, @NonNull ToggleButton mToggleMarkBacchiri,
      @NonNull TextView title, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.mButtonAboutExplanation = mButtonAboutExplanation;
    this.mButtonList = mButtonList;
    this.mButtonNext = mButtonNext;
    this.mButtonNextQuestion = mButtonNextQuestion;
    this.mButtonShowQuestion = mButtonShowQuestion;
    this.mImageAnswerCorrect = mImageAnswerCorrect;
    this.mImageAnswerIncorrect = mImageAnswerIncorrect;
    this.mImageResult = mImageResult;
    this.mImageUnanswered = mImageUnanswered;
    this.mLayout = mLayout;
    this.mLayoutAllQuestionArea = mLayoutAllQuestionArea;
    this.mLayoutAnswer = mLayoutAnswer;
    this.mLayoutChoice = mLayoutChoice;
    this.mLayoutChoiceArea = mLayoutChoiceArea;
    this.mLayoutCorrectAnswer = mLayoutCorrectAnswer;
    this.mLayoutExplanationArea = mLayoutExplanationArea;
    this.mLayoutFooter = mLayoutFooter;
    this.mLayoutMore = mLayoutMore;
    this.mLayoutMoreArea = mLayoutMoreArea;
    this.mLayoutQuestionSet = mLayoutQuestionSet;
    this.mTextAnswer = mTextAnswer;
    this.mTextAnswerUnanswered = mTextAnswerUnanswered;
    this.mTextAppCorrectRate = mTextAppCorrectRate;
    this.mTextAppCorrectRateTitle = mTextAppCorrectRateTitle;
    this.mTextChallenger = mTextChallenger;
    this.mTextChallengerTitle = mTextChallengerTitle;
    this.mTextCorrectAnswer = mTextCorrectAnswer;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextCorrectRateTitle = mTextCorrectRateTitle;
    this.mTextDescription = mTextDescription;
    this.mTextDescriptionTitle = mTextDescriptionTitle;
    this.mTextNumber = mTextNumber;
    this.mTextPointTitle = mTextPointTitle;
    this.mTextPreviousAnswer = mTextPreviousAnswer;
    this.mToggleBookmark = mToggleBookmark;
    this.mToggleMarkBacchiri = mToggleMarkBacchiri;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower AnimatedFrameLayout return type, so callers
   * get the animated root without a cast.
   */
  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached with no parent, so root layout attributes that need a container are
   * not applied. The caller attaches the root itself.
   */
  @NonNull
  public static FragmentExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is then called on
   * it.
   */
  @NonNull
  public static FragmentExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true the inflater would return the parent instead of
    // the inflated root, and bind could not use that. So the parent only serves to create layout
    // parameters, and the optional attach is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the root is already in the parent if bind then throws for a
    // missing id.
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, but rootView must be this layout's AnimatedFrameLayout root.
   * Ids are searched only among its descendants, so passing a child view misses ids outside that
   * subtree.
   */
  @NonNull
  public static FragmentExplanationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block acts as a single exit. Any failed lookup breaks out with id still set to
    // the id that was not found, and leaving the block reaches the throw below.
    missingId: {
      // Lookups run in field order, which is alphabetical by name, not layout order. For example,
      // if both mButtonList and mTextNumber were absent, id would hold R.id.mButtonList at the
      // break and only that name would appear in the message.
      id = R.id.mButtonAboutExplanation;
      Button mButtonAboutExplanation = ViewBindings.findChildViewById(rootView, id);
      if (mButtonAboutExplanation == null) {
        break missingId;
      }

      id = R.id.mButtonList;
      Button mButtonList = ViewBindings.findChildViewById(rootView, id);
      if (mButtonList == null) {
        break missingId;
      }

      id = R.id.mButtonNext;
      Button mButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNext == null) {
        break missingId;
      }

      id = R.id.mButtonNextQuestion;
      // The generic lookup is cast to CheckedLinearLayout at this assignment. A view of another
      // type under this id throws ClassCastException rather than taking the missing-id path.
      CheckedLinearLayout mButtonNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNextQuestion == null) {
        break missingId;
      }

      id = R.id.mButtonShowQuestion;
      Button mButtonShowQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mButtonShowQuestion == null) {
        break missingId;
      }

      id = R.id.mImageAnswerCorrect;
      ImageView mImageAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (mImageAnswerCorrect == null) {
        break missingId;
      }

      id = R.id.mImageAnswerIncorrect;
      ImageView mImageAnswerIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (mImageAnswerIncorrect == null) {
        break missingId;
      }

      id = R.id.mImageResult;
      ImageView mImageResult = ViewBindings.findChildViewById(rootView, id);
      if (mImageResult == null) {
        break missingId;
      }

      id = R.id.mImageUnanswered;
      ImageView mImageUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (mImageUnanswered == null) {
        break missingId;
      }

      // No lookup here: the root itself is the mLayout view. id keeps its previous value, and a
      // wrong root type throws ClassCastException, not the missing-id exception.
      AnimatedFrameLayout mLayout = (AnimatedFrameLayout) rootView;

      id = R.id.mLayoutAllQuestionArea;
      View mLayoutAllQuestionArea = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutAllQuestionArea == null) {
        break missingId;
      }
      // Only reached after the null check, so the nested bind gets a non-null view. Whatever it
      // throws is not caught here and propagates to the caller.
      PartsQuestionBinding binding_mLayoutAllQuestionArea = PartsQuestionBinding.bind(mLayoutAllQuestionArea);

      id = R.id.mLayoutAnswer;
      RelativeLayout mLayoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutAnswer == null) {
        break missingId;
      }

      id = R.id.mLayoutChoice;
      LinearLayout mLayoutChoice = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutChoice == null) {
        break missingId;
      }

      id = R.id.mLayoutChoiceArea;
      RelativeLayout mLayoutChoiceArea = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutChoiceArea == null) {
        break missingId;
      }

      id = R.id.mLayoutCorrectAnswer;
      RelativeLayout mLayoutCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.mLayoutExplanationArea;
      LinearLayout mLayoutExplanationArea = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutExplanationArea == null) {
        break missingId;
      }

      id = R.id.mLayoutFooter;
      FrameLayout mLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutFooter == null) {
        break missingId;
      }

      id = R.id.mLayoutMore;
      LinearLayout mLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutMore == null) {
        break missingId;
      }

      id = R.id.mLayoutMoreArea;
      RelativeLayout mLayoutMoreArea = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutMoreArea == null) {
        break missingId;
      }

      id = R.id.mLayoutQuestionSet;
      RelativeLayout mLayoutQuestionSet = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutQuestionSet == null) {
        break missingId;
      }

      id = R.id.mTextAnswer;
      TextView mTextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mTextAnswer == null) {
        break missingId;
      }

      id = R.id.mTextAnswerUnanswered;
      TextView mTextAnswerUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (mTextAnswerUnanswered == null) {
        break missingId;
      }

      id = R.id.mTextAppCorrectRate;
      TextView mTextAppCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextAppCorrectRate == null) {
        break missingId;
      }

      id = R.id.mTextAppCorrectRateTitle;
      TextView mTextAppCorrectRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextAppCorrectRateTitle == null) {
        break missingId;
      }

      id = R.id.mTextChallenger;
      TextView mTextChallenger = ViewBindings.findChildViewById(rootView, id);
      if (mTextChallenger == null) {
        break missingId;
      }

      id = R.id.mTextChallengerTitle;
      TextView mTextChallengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextChallengerTitle == null) {
        break missingId;
      }

      id = R.id.mTextCorrectAnswer;
      TextView mTextCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRate;
      TextView mTextCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRate == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRateTitle;
      TextView mTextCorrectRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRateTitle == null) {
        break missingId;
      }

      id = R.id.mTextDescription;
      NoWrapTextView mTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription == null) {
        break missingId;
      }

      id = R.id.mTextDescriptionTitle;
      TextView mTextDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.mTextNumber;
      TextView mTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextNumber == null) {
        break missingId;
      }

      id = R.id.mTextPointTitle;
      TextView mTextPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextPointTitle == null) {
        break missingId;
      }

      id = R.id.mTextPreviousAnswer;
      TextView mTextPreviousAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mTextPreviousAnswer == null) {
        break missingId;
      }

      id = R.id.mToggleBookmark;
      // bind only captures the ToggleButton references and sets no listener or checked state, so
      // both toggles start as the layout declares until callers change them.
      ToggleButton mToggleBookmark = ViewBindings.findChildViewById(rootView, id);
      if (mToggleBookmark == null) {
        break missingId;
      }

      id = R.id.mToggleMarkBacchiri;
      ToggleButton mToggleMarkBacchiri = ViewBindings.findChildViewById(rootView, id);
      if (mToggleMarkBacchiri == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.view1;
      // Bound as plain View with no cast, so any view type under this id is accepted and only a
      // null result breaks out.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // All views are found by this point. mLayout and the root argument are the same object,
      // passed twice to fill both rootView and mLayout.
      return new FragmentExplanationBinding((AnimatedFrameLayout) rootView, mButtonAboutExplanation,
          mButtonList, mButtonNext, mButtonNextQuestion, mButtonShowQuestion, mImageAnswerCorrect,
          mImageAnswerIncorrect, mImageResult, mImageUnanswered, mLayout,
          binding_mLayoutAllQuestionArea, mLayoutAnswer, mLayoutChoice, mLayoutChoiceArea,
          mLayoutCorrectAnswer, mLayoutExplanationArea, mLayoutFooter, mLayoutMore, mLayoutMoreArea,
          mLayoutQuestionSet, mTextAnswer, mTextAnswerUnanswered, mTextAppCorrectRate,
          mTextAppCorrectRateTitle, mTextChallenger, mTextChallengerTitle, mTextCorrectAnswer,
          mTextCorrectRate, mTextCorrectRateTitle, mTextDescription, mTextDescriptionTitle,
          mTextNumber, mTextPointTitle, mTextPreviousAnswer, mToggleBookmark, mToggleMarkBacchiri,
          title, title2, title3, view1, view2);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/entry
    // string, so the message ends with something like <package>:id/mButtonList.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, which keeps the @NonNull contract
    // of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
