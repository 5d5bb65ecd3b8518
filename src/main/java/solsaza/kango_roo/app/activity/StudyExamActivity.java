/*
 * Runs a mock exam over the question IDs loaded for the configured exam type. A title screen comes
 * first, and ExamTitleFragment's onExamStart callback sets the year title and shows the question.
 * Advancing goes through the base activity. The exception is onNextQuestion: it compares the next
 * question's AM/PM session with the last one seen and, on a change, shows a title screen instead
 * of the next question. mAmPm carries that last session and is kept in the saved state across
 * recreation.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.fragment.ExamExplanationFragment;
import solsaza.kango_roo.app.fragment.ExamQuestionFragment;
import solsaza.kango_roo.app.fragment.ExamTitleFragment;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.fragment.QuestionFragmentAbstract;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class StudyExamActivity
    extends StudyActivityAbstract
    implements ExamTitleFragment.OnExamTitleListener {

  /**
   * -1 means no session has been recorded yet; the first advance records the current question's
   * session before comparing.
   */
  private int mAmPm = -1;

  @Override
  protected void calledAfterViews() {

    setAnimationType(true);

    super.calledAfterViews();

    setActionBarTitle(R.string.exam_year_title);
  }

  @Override
  void setActionBar() {

    setActionBarTitle(new ExaminationsLogic()
        .getYear(mArgTypeWay.getId(), mQuestions[mCurrentQuestion - 1]));

    setMenuEnd();
  }

  @Override
  public void onBackPressed() {

    // On the last question with its explanation already shown, the exam is over, so back ends it
    // without asking; anywhere else the user must confirm first.
    if (mCurrentQuestion == mQuestionCount
        && getSupportFragmentManager().findFragmentByTag("ExplanationFragment") != null) {

      finishStudy(true);
    } else {

      confirm();
    }
  }

  private void confirm() {

    showConfirmDialog(R.string.dialog_title_end_study,
        R.string.dialog_msg_end_study_exam, (dialog, which) -> {

          if (which == DialogInterface.BUTTON_POSITIVE) {

            // Only the positive button ends the exam, and finishStudy gets false here, unlike the
            // no-confirm path on the last explanation.
            finishStudy(false);
          }
        });
  }

  @Override
  void setQuestion() {

    QuestionTypeBean examType = new ConfigsLogic().loadExamType();
    mQuestions = new ResultsLogic().loadQuestionIds(mArgTypeWay, examType.questionType);
    mQuestionCount = mQuestions.length;
    mCurrentQuestion = 1;
  }

  @Override
  Fragment getFirstFragment() {

    return getExamTitleFragment();
  }

  private ExamTitleFragment getExamTitleFragment() {
    return ExamTitleFragment.builder().mArgTypeWay(mArgTypeWay)
        .mArgQuestionId(mQuestions[mCurrentQuestion - 1]).build();
  }

  @Override
  QuestionFragmentAbstract getQuestionFragment() {

    return ExamQuestionFragment.builder().mArgTypeWay(mArgTypeWay)
        .mArgIsCollective(mArgIsCollective).mArgIsShuffleChoices(mArgIsShuffleChoices)
        .mArgQuestionId(mQuestions[mCurrentQuestion - 1]).build();
  }

  @Override
  ExplanationFragmentAbstract getExplanationFragment() {

    return ExamExplanationFragment.builder().mArgTypeWay(mArgTypeWay)
        .mArgIsCollective(mArgIsCollective).mArgIsShuffleChoices(mArgIsShuffleChoices)
        .mArgChoicesOrder(mChoicesOrder).mArgQuestionId(mQuestions[mCurrentQuestion - 1]).build();
  }

  @Override
  public void onExamStart() {

    setActionBar();

    showQuestion();
  }

  @Override
  public void onNextQuestion() {

    // On the last question there is no next one to compare, so control goes straight to the base
    // advance.
    if (mCurrentQuestion < mQuestionCount) {

      // Worked case: questions 1 and 2 are AM, question 3 is PM. Moving on from 1 records AM, then
      // reads AM for question 2 (index mCurrentQuestion), so the base advance runs. Moving on from
      // 2 reads PM for question 3, so the position becomes 3 and a title screen replaces the
      // container instead of the question.
      if (mAmPm == -1) {
        mAmPm = new ExaminationsLogic()
            .loadExamination(mArgTypeWay.getId(), mQuestions[mCurrentQuestion - 1])
            .amPm;
      }

      int currentAmPm = new ExaminationsLogic()
          .loadExamination(mArgTypeWay.getId(), mQuestions[mCurrentQuestion])
          .amPm;

      // When the next question belongs to the other session (AM/PM), show the title screen first
      boolean isDnextGroup = mAmPm != currentAmPm;

      // Updated before branching so the next comparison starts from the session just entered.
      mAmPm = currentAmPm;

      if (isDnextGroup) {

        // The position is advanced here because the base advance is skipped; the title screen and,
        // after onExamStart, the question both read the new position.
        mCurrentQuestion++;

        setActionBarTitle(R.string.exam_year_title);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit);

        ft.replace(R.id.container, getExamTitleFragment(), "ExamTitleFragment");

        ft.commit();

        return;
      }
    }

    super.onNextQuestion();
  }


  public static IntentBuilder_ intent(Context context) {

    return new IntentBuilder_(context);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putInt("mAmPm", mAmPm);
  }

  @Override
  protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
    super.restoreSavedInstanceState_(savedInstanceState);

    if (savedInstanceState == null) {
      return;
    }

    mAmPm = savedInstanceState.getInt("mAmPm");
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilderAbstract<IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, StudyExamActivity.class);
    }

    public IntentBuilder_(Fragment supportFragment) {
      super(supportFragment, StudyExamActivity.class);
    }

  }

}
