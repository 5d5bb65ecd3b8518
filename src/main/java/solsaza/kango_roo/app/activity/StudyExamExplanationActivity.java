/*
 * Shows explanations for the questions of one exam or, in EXAM_ANALYSIS mode, of one category
 * across exams. getQuestions loads the matching exam results and builds the question-ID array from
 * them in order. getExplanationFragment reads the entry at the current position to pick the
 * question and, in analysis mode, the exam it came from. The results list is kept in the saved
 * state; the category ID comes from the launching intent.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import solsaza.kango_roo.app.bean.ExamResultBean;
import solsaza.kango_roo.app.fragment.ExamExplanationFragment;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

import org.apache.commons.lang3.ArrayUtils;

public class StudyExamExplanationActivity
    extends StudyExplanationActivityAbstract {

  private static final String M_ARG_CATEGORY2_ID_EXTRA = "mArgCategory2Id";
  private ArrayList<ExamResultBean> mItems;
  /**
   * Category ID used only in EXAM_ANALYSIS mode; it stays 0 when the extra is absent.
   */
  private long mArgCategory2Id;

  @Override
  long[] getQuestions() {

    // Analysis mode selects results by category ID; any other mode selects them by the TypeWay's
    // own ID.
    if (mArgTypeWay == ResultsLogic.TypeWay.EXAM_ANALYSIS) {

      mItems = new ExaminationsLogic().loadQuestions(mArgCategory2Id);
    } else {

      mItems = new ExaminationsLogic().loadQuestions(mArgTypeWay.getId());
    }

    for (ExamResultBean item : mItems) {
      mQuestions = ArrayUtils.add(mQuestions, item.questionId);
    }

    return mQuestions;
  }

  @Override
  ExplanationFragmentAbstract getExplanationFragment() {

    ResultsLogic.TypeWay typeWay = mArgTypeWay;

    // In analysis mode the questions come from several exams. Each page therefore gets the TypeWay
    // looked up from its own entry's testYear instead of the activity's mode.
    if (mArgTypeWay == ResultsLogic.TypeWay.EXAM_ANALYSIS) {

      typeWay = ResultsLogic.TypeWay.valueOf(Integer.valueOf(mItems.get(mCurrentQuestion - 1).testYear));
    }

    return ExamExplanationFragment.builder()
        .mArgTypeWay(typeWay)
        .mArgIsCollective(mArgIsCollective)
        .mArgQuestionId(mQuestions[mCurrentQuestion - 1])
        .mArgShowMark(false)
        .build();
  }


  public static IntentBuilder_ intent(Context context) {

    return new IntentBuilder_(context);
  }

  @Override
  protected void injectExtras_() {
    super.injectExtras_();

    Bundle extras_ = getIntent().getExtras();

    if (extras_ == null) {
      return;
    }

    if (extras_.containsKey(M_ARG_CATEGORY2_ID_EXTRA)) {
      mArgCategory2Id = extras_.getLong(M_ARG_CATEGORY2_ID_EXTRA);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putSerializable("mItems", mItems);
  }

  @Override
  protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
    super.restoreSavedInstanceState_(savedInstanceState);

    if (savedInstanceState == null) {
      return;
    }

    mItems = (ArrayList<ExamResultBean>) savedInstanceState.getSerializable("mItems");
  }

  public static class IntentBuilder_
      extends ExplanationActivityIntentBuilderAbstract<IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, StudyExamExplanationActivity.class);
    }

    public IntentBuilder_(Fragment supportFragment) {
      super(supportFragment, StudyExamExplanationActivity.class);
    }

    /**
     * Stores the category ID under the same key that injectExtras_ reads.
     */
    public IntentBuilder_ mArgCategory2Id(long mArgCategory2Id) {
      intent.putExtra(M_ARG_CATEGORY2_ID_EXTRA, mArgCategory2Id);
      return this;
    }
  }
}
