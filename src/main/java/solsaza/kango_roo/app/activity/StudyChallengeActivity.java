/*
 * Runs the study flow for one question date. Each answer goes through ChallengeAnswerTask before
 * the explanation is shown, and the explanation also receives the answer and correct counts from
 * the launch intent. Task errors arrive as EventBus events while the activity is started, and each
 * error ends the session after an alert. The title always shows the question date. A back press
 * returns RESULT_CANCELED, and every finish skips the transition animation.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.fragment.ChallengeExplanationFragment;
import solsaza.kango_roo.app.fragment.ChallengeQuestionFragment;
import solsaza.kango_roo.app.fragment.ExplanationFragmentAbstract;
import solsaza.kango_roo.app.fragment.QuestionFragmentAbstract;
import solsaza.kango_roo.app.http.task.ChallengeAnswerTask;
import solsaza.kango_roo.app.logic.ResultsLogic;
import jp.probsc.commons.utility.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyChallengeActivity extends StudyActivityAbstract {

	/**
	 * Keys shared by injectExtras_ and IntentBuilder_ below.
	 */
	private static final String M_ARG_ANSWER_COUNT_EXTRA = "mArgAnswerCount";
	private static final String M_ARG_CORRECT_COUNT_EXTRA = "mArgCorrectCount";
	private static final String M_ARG_QUESTION_DATE_EXTRA = "mArgQuestionDate";

	/**
	 * Stays null when the intent omits it; both the title and onAnswer format this date.
	 */
	private LocalDate mArgQuestionDate;
	private int mArgAnswerCount;
	private int mArgCorrectCount;

    /**
     * Registered only between onStart and onStop, so error events posted while the activity is
     * stopped do not reach it.
     */
    @Override
    protected void onStart() {
        super.onStart();
		EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
		EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    void setActionBar() {
    	// Clears first so only the back entry remains, whichever menu was set before.
    	clearMenu();
        setMenuBack();
    	setActionBarTitle(String.format(getString(R.string.challenge_question_date), DateUtil.getString(mArgQuestionDate, "yyyy/MM/dd")));
    }

    @Override
    public void onAnswer() {
    	// The task receives the date as yyyy-MM-dd, while the title uses yyyy/MM/dd.
    	String questionDate = DateUtil.getString(mArgQuestionDate, "yyyy-MM-dd");
        showProgressDialog(R.string.dialog_progress_challenge_answer);
		ResultsLogic resultsLogic = new ResultsLogic();
		// The answer and correctness that are sent come from the result stored for the current
		// question id.
		ResultBean bean = resultsLogic.load(mArgTypeWay, getCurrentQuestionId());
        // The id is narrowed from long to int for the task. The explanation appears only in the
        // success listener, after the progress dialog closes; StudyChallengeActivity.super reaches
        // the base swap, not this override.
        new ChallengeAnswerTask(questionDate, (int)getCurrentQuestionId(), bean.answer, bean.resultStatus == AppEnum.TypeResultStatus.CORRECT).setListener(() -> {
            dismissProgressDialog();
            StudyChallengeActivity.super.onAnswer();
        }).start();
    }

    /**
     * The current question may sit under either tag, "Fragment" for the first and
     * "QuestionFragment" afterwards, so both are checked and whichever exists is unlocked.
     */
    @Override
    protected void onErrorDialogDismiss() {
        dismissProgressDialog();
        QuestionFragmentAbstract questionFragment = (QuestionFragmentAbstract) getSupportFragmentManager().findFragmentByTag("Fragment");
        if (questionFragment != null) {
            questionFragment.unlock();
        }
        questionFragment = (QuestionFragmentAbstract) getSupportFragmentManager().findFragmentByTag("QuestionFragment");
        if (questionFragment != null) {
            questionFragment.unlock();
        }
    }

    /**
     * Dismissing the alert calls onBackPressed, which here finishes with RESULT_CANCELED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChallengeAnswerTask.ChallengeAnswerErrorEvent event) {
        showAlertDialog(getString(R.string.dialog_title_err), event.message, dialog -> onBackPressed());
    }

    /**
     * Challenge fragments get no shuffle flag, and the explanation gets no choice order, unlike
     * the base builders.
     */
    @Override
    QuestionFragmentAbstract getQuestionFragment() {
		return ChallengeQuestionFragment.builder()
				.mArgTypeWay(mArgTypeWay)
				.mArgIsCollective(mArgIsCollective)
				.mArgQuestionId(getCurrentQuestionId())
				.build();
    }

    /**
     * Passes the launch-time answer and correct counts through unchanged.
     */
    @Override
    ExplanationFragmentAbstract getExplanationFragment() {
		return ChallengeExplanationFragment.builder()
				.mArgTypeWay(mArgTypeWay)
				.mArgIsCollective(mArgIsCollective)
				.mArgQuestionId(getCurrentQuestionId())
				.mArgAnswerCount(mArgAnswerCount)
				.mArgCorrectCount(mArgCorrectCount)
				.build();
    }

    @Override
    public void onBackPressed() {
        finishStudy(false);
    }

    /**
     * Same result codes as the base, but with no exit animation because both transition ids are 0.
     */
    @Override
    protected void finishStudy(boolean isEnd) {
        setResult(isEnd ? RESULT_OK : RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Reads the challenge extras after the base ones; absent keys leave the date null and both
     * counts 0.
     */
    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(M_ARG_QUESTION_DATE_EXTRA)) {
                mArgQuestionDate = (LocalDate) extras.getSerializable(M_ARG_QUESTION_DATE_EXTRA);
            }
            if (extras.containsKey(M_ARG_ANSWER_COUNT_EXTRA)) {
                mArgAnswerCount = extras.getInt(M_ARG_ANSWER_COUNT_EXTRA);
            }
            if (extras.containsKey(M_ARG_CORRECT_COUNT_EXTRA)) {
                mArgCorrectCount = extras.getInt(M_ARG_CORRECT_COUNT_EXTRA);
            }
        }
    }

    public static class IntentBuilder_ extends StudyActivityAbstract.ActivityIntentBuilderAbstract<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, StudyChallengeActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, StudyChallengeActivity.class);
        }

        /**
         * Each setter writes the extra under the key that injectExtras_ reads back.
         */
        public IntentBuilder_ mArgQuestionDate(LocalDate questionDate) {
            this.intent.putExtra(M_ARG_QUESTION_DATE_EXTRA, questionDate);
            return this;
        }

        public IntentBuilder_ mArgAnswerCount(int answerCount) {
            this.intent.putExtra(M_ARG_ANSWER_COUNT_EXTRA, answerCount);
            return this;
        }

        public IntentBuilder_ mArgCorrectCount(int correctCount) {
            this.intent.putExtra(M_ARG_CORRECT_COUNT_EXTRA, correctCount);
            return this;
        }
    }
}
