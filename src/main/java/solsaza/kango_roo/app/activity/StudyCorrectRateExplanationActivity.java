/*
 * Shows explanations for the questions in the correct-rate result history, one history entry per
 * page. getQuestions loads the history entries and builds the question-ID array from them in the
 * same order. That lets getExplanationFragment use one 1-based position to pick both the question
 * ID and the matching history ID. The loaded entries are kept in the saved state so the history
 * IDs survive recreation.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.fragment.CorrectRateExplanationFragment;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;

import org.apache.commons.lang3.ArrayUtils;

public class StudyCorrectRateExplanationActivity
    extends StudyExplanationActivityAbstract {

  /**
   * Loaded history entries; entry i supplies question i, so this order must stay in step with
   * mQuestions.
   */
  private ArrayList<HistoryBean> mItems;

  @Override
  long[] getQuestions() {

    mItems = new CorrectRateResultHistoriesLogic().load();

    for (HistoryBean item : mItems) {

      mQuestions = ArrayUtils.add(mQuestions, item.questionId);
    }

    return mQuestions;
  }

  @Override
  ExplanationFragmentAbstract getExplanationFragment() {

    // Marks are hidden. mCurrentQuestion is 1-based, so index mCurrentQuestion - 1 picks the same
    // entry from both mQuestions and mItems.
    return CorrectRateExplanationFragment.builder()
        .mArgTypeWay(mArgTypeWay)
        .mArgQuestionId(mQuestions[mCurrentQuestion - 1])
        .mArgHistoryId(mItems.get(mCurrentQuestion - 1).historyId)
        .mArgShowMark(false)
        .build();
  }


  public static IntentBuilder_ intent(Context context) {

    return new IntentBuilder_(context);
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

    mItems = (ArrayList<HistoryBean>) savedInstanceState.getSerializable("mItems");
  }

  public static class IntentBuilder_
      extends ExplanationActivityIntentBuilderAbstract<IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, StudyCorrectRateExplanationActivity.class);
    }

    public IntentBuilder_(Fragment supportFragment) {
      super(supportFragment, StudyCorrectRateExplanationActivity.class);
    }

  }

}
