/*
 * Base for screens that page through explanations only, with no answering step. setQuestion takes
 * the question IDs from the subclass's getQuestions and starts at the position passed in the
 * intent, and the first fragment is an explanation. showQuestion jumps straight to onAnswer, so
 * each advance lands on the next explanation. Moving past the last one shows a notice before the
 * base end-of-questions handling runs.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.QuestionFragmentAbstract;

public abstract class StudyExplanationActivityAbstract
    extends StudyActivityAbstract {

  private static final String M_ARG_TITLE_EXTRA = "mArgTitle";
  private static final String M_ARG_QUESTION_POSITION_EXTRA = "mArgQuestionPosition";

  String mArgTitle;
  int mArgQuestionPosition;

  @Override
  protected void calledAfterViews() {

    setAnimationType(true);

    super.calledAfterViews();
  }

  @Override
  void setActionBar() {

    setActionBarTitle(mArgTitle);
    setMenuBack();
    setMenuTop();
  }

  @Override
  public void onBackPressed() {

    finishStudy(true);
  }

  @Override
  protected void finishStudy(boolean showInterstitialAd) {
    super.finishStudy(showInterstitialAd);

    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
  }

  @Override
  void setQuestion() {

    mQuestions = getQuestions();
    mQuestionCount = mQuestions.length;
    // mArgQuestionPosition is the 1-based position to open at, matching the mCurrentQuestion - 1
    // indexing in subclasses.
    mCurrentQuestion = mArgQuestionPosition;
  }

  abstract long[] getQuestions();

  @Override
  Fragment getFirstFragment() {

    return getExplanationFragment();
  }

  @Override
  QuestionFragmentAbstract getQuestionFragment() {

    // No question screen exists here, since showQuestion never asks for one.
    return null;
  }

  @Override
  void showQuestion() {

    onAnswer();
  }

  @Override
  void afterLastQuestion() {

    // The base afterLastQuestion runs only from the dialog callback, after the notice has been
    // shown.
    showAlertDialog("", getString(R.string.dialog_msg_last_question),
        dialog -> StudyExplanationActivityAbstract.super.afterLastQuestion());
  }

  @Override
  protected void injectExtras_() {
    super.injectExtras_();

    Bundle extras_ = getIntent().getExtras();

    if (extras_ == null) {
      return;
    }

    if (extras_.containsKey(M_ARG_TITLE_EXTRA)) {
      mArgTitle = extras_.getString(M_ARG_TITLE_EXTRA);
    }
    if (extras_.containsKey(M_ARG_QUESTION_POSITION_EXTRA)) {
      mArgQuestionPosition = extras_.getInt(M_ARG_QUESTION_POSITION_EXTRA);
    }
  }

  public static abstract class ExplanationActivityIntentBuilderAbstract<I>
      extends ActivityIntentBuilderAbstract<I> {

    public ExplanationActivityIntentBuilderAbstract(Context context, Class<?> cls) {
      super(context, cls);
    }

    public ExplanationActivityIntentBuilderAbstract(Fragment supportFragment, Class<?> cls) {
      super(supportFragment, cls);
    }

    public I mArgTitle(String mArgTitle) {
      intent.putExtra(M_ARG_TITLE_EXTRA, mArgTitle);
      return (I) this;
    }

    public I mArgQuestionPosition(int mArgQuestionPosition) {
      intent.putExtra(M_ARG_QUESTION_POSITION_EXTRA, mArgQuestionPosition);
      return (I) this;
    }
  }

}
