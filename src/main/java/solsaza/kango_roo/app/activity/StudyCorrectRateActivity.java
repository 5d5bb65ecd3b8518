/*
 * Runs the study flow over ids chosen by mArgTypeWay together with a result status loaded from the
 * configs, and shows them with correct-rate fragments. The title is set once after the views are
 * ready, from the type's correct-rate title, because setActionBar here only sets the end menu.
 * Leaving before the last explanation always asks for confirmation, with its own message.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.ResultStatusBean;
import solsaza.kango_roo.app.fragment.CorrectRateExplanationFragment;
import solsaza.kango_roo.app.fragment.CorrectRateQuestionFragment;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.fragment.QuestionFragmentAbstract;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class StudyCorrectRateActivity extends StudyActivityAbstract {

    /**
     * Runs after super.calledAfterViews, and since setActionBar never touches the title, this
     * title stays for every question.
     */
    @Override
    protected void calledAfterViews() {
        super.calledAfterViews();
        String title = String.format(Locale.getDefault(), getString(R.string.correct_rate_question_title), getString(mArgTypeWay.getTypeCorrectRate().getTitleResId()));
        setActionBarTitle(title);
    }

    @Override
    void setActionBar() {
        setMenuEnd();
    }

    /**
     * Unlike the base, every type way confirms before an early exit.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentQuestion == mQuestionCount && getSupportFragmentManager().findFragmentByTag("ExplanationFragment") != null) {
            finishStudy(true);
        } else {
            confirm();
        }
    }

    /**
     * Same flow as the base confirmation, with a message specific to this mode.
     */
    private void confirm() {
        showConfirmDialog(R.string.dialog_title_end_study, R.string.dialog_msg_end_study_correct_rate, (dialog, which) -> {
           if (which == DialogInterface.BUTTON_POSITIVE) {
               finishStudy(false);
           }
        });
    }

    /**
     * Like the base, restarts at position 1, but filters the ids by the result status stored in
     * the configs.
     */
    @Override
    void setQuestion() {
        ConfigsLogic configsLogic = new ConfigsLogic();
        ResultStatusBean bean = configsLogic.loadCorrectRateResultStatus();
        ResultsLogic logic = new ResultsLogic();
        mQuestions = logic.loadCorrectRateQuestionIds(mArgTypeWay, bean.resultStatus);
        mQuestionCount = mQuestions.length;
        mCurrentQuestion = 1;
    }

    /**
     * Indexes mQuestions directly, which gives the same element as getCurrentQuestionId.
     */
    @Override
    QuestionFragmentAbstract getQuestionFragment() {
		return CorrectRateQuestionFragment.builder()
                .mArgTypeWay(mArgTypeWay)
                .mArgIsCollective(mArgIsCollective)
                .mArgIsShuffleChoices(mArgIsShuffleChoices)
				.mArgQuestionId(mQuestions[mCurrentQuestion - 1])
                .build();
    }

    @Override
    ExplanationFragmentAbstract getExplanationFragment() {
        return CorrectRateExplanationFragment.builder()
                .mArgTypeWay(mArgTypeWay)
                .mArgIsCollective(mArgIsCollective)
                .mArgIsShuffleChoices(mArgIsShuffleChoices)
                .mArgChoicesOrder(mChoicesOrder)
                .mArgQuestionId(mQuestions[mCurrentQuestion - 1])
                .build();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends StudyActivityAbstract.ActivityIntentBuilderAbstract<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, StudyCorrectRateActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, StudyCorrectRateActivity.class);
        }
    }
}
