/*
 * Runs the incorrect-answer review flow. The list fragment comes first; a confirm fragment is
 * pushed under the named entry "CONFIRM"; then a collective study run starts, and when it returns
 * a result fragment is pushed. A single question picked from the list goes straight to a
 * non-collective study screen instead. mQuestionType and mIsShuffleChoices survive recreation
 * through the saved-state bundle. Retry pops back to the list and pushes a fresh confirm.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.fragment.IncorrectConfirmFragment;
import solsaza.kango_roo.app.fragment.IncorrectFragment;
import solsaza.kango_roo.app.fragment.IncorrectResultFragment;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;

public class IncorrectActivity extends ListActivityAbstract implements IncorrectFragment.OnIncorrectListener, IncorrectConfirmFragment.OnIncorrectConfirmListener, IncorrectResultFragment.OnIncorrectResultListener {

    private static final String BACKSTACK_CONFIRM = "CONFIRM";

    /**
     * Set in onIncorrectStart and restored after recreation; it stays null until a collective
     * start.
     */
    private QuestionTypeBean mQuestionType;

    /**
     * The shuffle-choices choice of the last start, handed to the confirm screen a retry opens;
     * null until onIncorrectStart runs, which leaves the configured default.
     */
    private Boolean mIsShuffleChoices;

    @Override
    protected void calledAfterViews() {

        setActionBarTitle(R.string.incorrect_title);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, IncorrectFragment.builder().build(), IncorrectFragment.TAG);
        ft.commit();

        setMenuBack();
        setMenuTop();
    }

    @Override
    public void onQuestionStart(long questionId) {

        // 成績データの初期化
        new ResultsLogic().initIncorrectData(questionId);

        mStartForResult.launch(StudyIncorrectActivity
                .intent(this)
                .mArgTypeWay(ResultsLogic.TypeWay.INCORRECT)
                .mArgIsCollective(false)
                .get());
    }

    @Override
    public void onQuestionSet() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, IncorrectConfirmFragment.builder().mArgIsShuffleChoices(mIsShuffleChoices).build(), "IncorrectConfirmFragment");
        // The named entry lets onRetry and onShowList pop the confirm screen together with
        // everything pushed above it, including the result fragment.
        ft.addToBackStack(BACKSTACK_CONFIRM);
        ft.commit();
    }

    @Override
    public void onIncorrectStart(QuestionTypeBean questionType, int questionCount, boolean isShuffleChoices) {

        mQuestionType = questionType;
        mIsShuffleChoices = isShuffleChoices;

        ConfigsLogic configsLogic = new ConfigsLogic();

        configsLogic.saveIncorrectType(mQuestionType);
        // The incorrect count is stored from the current status before initIncorrectData rebuilds
        // the result data below.
        configsLogic.saveIncorrectCount(new StatusesLogic().loadIncorrectCount());

        ResultsLogic resultsLogic = new ResultsLogic();

        // A positive count limits the question set, e.g. 10 gives at most ten questions. A count
        // of 0 or less uses the overload without a limit.
        if (questionCount > 0) {
            resultsLogic.initIncorrectData(mQuestionType.questionType, questionCount);
        } else {
            resultsLogic.initIncorrectData(mQuestionType.questionType);
        }

        mStartCollectedForResult.launch(StudyActivity
                .intent(this)
                .mArgTypeWay(ResultsLogic.TypeWay.INCORRECT)
                .mArgIsCollective(true)
                .mArgIsShuffleChoices(isShuffleChoices)
                .get());
    }

    /**
     * Registered in a field initializer, which runs during construction; registerForActivityResult
     * must be called before the activity is created.
     */
    private final ActivityResultLauncher<Intent> mStartCollectedForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onResultStudyCollected);

    /**
     * The ActivityResult is not read, so every return from the collective study run shows the
     * result fragment.
     */
    private void onResultStudyCollected(ActivityResult result) {

        // メニューの初期化とセット
        clearMenu();
        setMenuTop();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, IncorrectResultFragment.builder().build(), "IncorrectResultFragment");
        // This unnamed entry sits above CONFIRM, so the inclusive pop of CONFIRM removes it as
        // well.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onRetry() {

        setMenuBack();
        // After the pop the stack is back at the list. onQuestionSet then queues a new confirm
        // transaction behind the pop, carrying the last shuffle choice.
        getSupportFragmentManager().popBackStack(BACKSTACK_CONFIRM, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        onQuestionSet();
    }

    @Override
    public void onShowList() {
        setMenuBack();
        getSupportFragmentManager().popBackStack(BACKSTACK_CONFIRM, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onFinish() {
        goTopActivity();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mQuestionType", mQuestionType);
        // putSerializable accepts the boxed Boolean even when it is null, so the "not yet started"
        // state survives recreation.
        outState.putSerializable("mIsShuffleChoices", mIsShuffleChoices);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        mQuestionType = (QuestionTypeBean) savedInstanceState.getSerializable("mQuestionType");
        mIsShuffleChoices = (Boolean) savedInstanceState.getSerializable("mIsShuffleChoices");
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, IncorrectActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, IncorrectActivity.class);
        }

    }

}
