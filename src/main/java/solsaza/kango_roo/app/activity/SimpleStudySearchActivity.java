/*
 * Shows one question or its explanation, chosen by id, as a stand-alone study screen.
 * calledAfterInject prepares search data for mArgQuestionId. calledAfterViews then loads question
 * ids for the type way: if there are none, it shows an error dialog; otherwise it hands off to the
 * base study setup. mArgIsQuestion decides whether the first fragment is the question or the
 * explanation, and whether marks show. Back and finishStudy both just finish, without the base
 * result handling.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.fragment.SimpleExplanationFragment;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class SimpleStudySearchActivity extends StudyActivityAbstract {

    private static final String M_ARG_IS_QUESTION_EXTRA = "mArgIsQuestion";
    private static final String M_ARG_QUESTION_ID_EXTRA = "mArgQuestionId";

    /**
     * Stays 0 when the intent has no question id extra.
     */
    private long mArgQuestionId;
    /**
     * Defaults to opening on the question rather than the explanation.
     */
    private boolean mArgIsQuestion = true;

    @Override
    protected void calledAfterInject() {
        super.calledAfterInject();
        // init
        final ResultsLogic logic = new ResultsLogic();
        // Prepared in this earlier hook so the id check in calledAfterViews finds the data.
        logic.initSearchData(mArgQuestionId);
    }

    @Override
    protected void calledAfterViews() {
        // check questions count
        final ResultsLogic logic = new ResultsLogic();
        final long[] questionIds = logic.loadQuestionIds(mArgTypeWay);
        // show error dialog
        if (questionIds.length == 0) {
            // With zero ids, closing the dialog goes to the top screen, and the return skips the
            // base setup so no study fragment is built.
            showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_err_question, dialog -> goTopActivity());
            return;
        }
        // set study
        super.calledAfterViews();
    }

    @Override
    void setActionBar() {
        // check type
        final QuestionsLogic logic = new QuestionsLogic();
        // The title comes from the current question's type, not from a fixed string.
        setActionBarTitle(getString(logic.loadTypeQuestion(getCurrentQuestionId()).getTitleResId()));
        // menu
        setMenuTop();
    }

    @Override
    Fragment getFirstFragment() {
        return mArgIsQuestion ? getQuestionFragment() : getExplanationFragment();
    }

    @Override
    ExplanationFragmentAbstract getExplanationFragment() {
        // Marks show only when the screen was opened on the question; opening straight to the
        // explanation hides them.
        return SimpleExplanationFragment.builder().mArgTypeWay(mArgTypeWay).mArgIsCollective(mArgIsCollective).mArgQuestionId(getCurrentQuestionId()).mArgShowMark(mArgIsQuestion).build();
    }

    @Override
    public void onBackPressed() {
        // caller finish
        finishStudy(true);
    }

    @Override
    protected void finishStudy(final boolean isResult) {
        // isResult is ignored here; no result flow runs.
        finish();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(M_ARG_QUESTION_ID_EXTRA)) {
                mArgQuestionId = extras.getLong(M_ARG_QUESTION_ID_EXTRA);
            }
            if (extras.containsKey(M_ARG_IS_QUESTION_EXTRA)) {
                mArgIsQuestion = extras.getBoolean(M_ARG_IS_QUESTION_EXTRA);
            }
        }
    }

    public static class IntentBuilder_ extends StudyActivityAbstract.ActivityIntentBuilderAbstract<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SimpleStudySearchActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, SimpleStudySearchActivity.class);
        }

        public IntentBuilder_ mArgQuestionId(long questionId) {
            this.intent.putExtra(M_ARG_QUESTION_ID_EXTRA, questionId);
            return this;
        }

        public IntentBuilder_ mArgIsQuestion(boolean isQuestion) {
            this.intent.putExtra(M_ARG_IS_QUESTION_EXTRA, isQuestion);
            return this;
        }
    }

}
