/*
 * Shows explanations for a trial's questions. getQuestions collects the question ids from the
 * trial's result history, and getExplanationFragment builds the explanation for the current
 * 1-based question with marks hidden. The trial id arrives as the intent extra "mArgTrialId",
 * written by IntentBuilder_ and read in injectExtras_.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import solsaza.kango_roo.app.bean.TrialQuestionResultBean;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.fragment.TrialExplanationFragment;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;

import org.apache.commons.lang3.ArrayUtils;

public class StudyTrialExplanationActivity extends StudyExplanationActivityAbstract {

    private int mArgTrialId;

    /**
     * 問題IDSセット
     *
     * @return 問題ID's
     */
    @Override
    long[] getQuestions() {
        TrialResultHistoriesLogic logic = new TrialResultHistoriesLogic();
        List<TrialQuestionResultBean> beanList = logic.loadQuestions(mArgTrialId);
        for (TrialQuestionResultBean bean : beanList) {
            // ArrayUtils.add returns a new, longer array each time, creating one if mQuestions is
            // null, so the ids are appended in list order to whatever mQuestions already holds. An
            // empty list returns mQuestions unchanged.
            mQuestions = ArrayUtils.add(mQuestions, bean.questionId);
        }
        return mQuestions;
    }

    /**
     * 解説画面取得
     *
     * @return Fragment
     */
    @Override
    ExplanationFragmentAbstract getExplanationFragment() {
        // The question is taken from index mCurrentQuestion - 1 because question numbers are
        // 1-based.
        return TrialExplanationFragment.builder()
                .mArgTypeWay(mArgTypeWay)
                .mArgTrialId(mArgTrialId)
                .mArgIsCollective(mArgIsCollective)
                .mArgQuestionId(mQuestions[mCurrentQuestion - 1])
                .mArgCurrentNumber(mCurrentQuestion)
                .mArgShowMark(false)
                .build();
    }

    /**
     * 模試選択/復習画面アクティビティIntent
     *
     * @param context context
     * @return Intent Builder
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Intentの引数初期化
     */
    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        final Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("mArgTrialId")) {
                // If the extra is missing, the trial id stays at its default of 0.
                this.mArgTrialId = args_.getInt("mArgTrialId");
            }
        }
    }

    /**
     * Intent Builder
     */
    public static class IntentBuilder_ extends ExplanationActivityIntentBuilderAbstract<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, StudyTrialExplanationActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, StudyTrialExplanationActivity.class);
        }

        public IntentBuilder_ mArgTrialId(int mArgTrialId) {
            // The key must match the one read in injectExtras_.
            this.intent.putExtra("mArgTrialId", mArgTrialId);
            return this;
        }

    }

}
