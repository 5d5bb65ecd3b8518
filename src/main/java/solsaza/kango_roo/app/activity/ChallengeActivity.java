/*
 * Shows the daily challenge question. On start it subscribes to EventBus and, while no challenge
 * data is held, starts a download task whose success or no-data event arrives on the main thread.
 * On success it checks that the question exists locally and resets its stored answer data. An
 * unanswered question then launches the study screen, whose result adds the explanation with the
 * result fragment stacked above it; an already answered one goes straight to the explanation. The
 * downloaded data and question date are kept across recreation through the saved instance state,
 * so the download is not repeated.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.time.LocalDate;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivitySubSystemBinding;
import solsaza.kango_roo.app.fragment.ChallengeExplanationFragment;
import solsaza.kango_roo.app.fragment.ChallengeResultFragment;
import solsaza.kango_roo.app.http.task.GetChallengeTodayTask;
import solsaza.kango_roo.app.http.task.GetChallengeTodayTaskAbstract;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import jp.probsc.commons.utility.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本日の看護roo!
 */
public class ChallengeActivity extends SubSystemActivityAbstract<ActivitySubSystemBinding>
        implements ChallengeExplanationFragment.OnChallengeExplanationListener,
        ChallengeResultFragment.OnChallengeResultListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Null until the download event arrives or a saved state restores it; onStart uses null to
     * decide whether to download.
     */
    private GetChallengeTodayTask.ChallengeTodayEvent mChallengeToday;       // 本日の看護rooデータ(一度ダウンロードしたらセーブする)
    /**
     * Parsed from the released string in onEvent and used for the action bar title and the saved
     * answer timestamp.
     */
    private LocalDate mQuestionDate = null;                                  // 問題日付

    @Override
    protected void onStart() {
        super.onStart();

        // Eventを登録
        EventBus.getDefault().register(this);

        // 本日の問題をダウンロード(一度取得したら再取得しない)
        if (mChallengeToday == null) {
            // The result reaches this activity only through the onEvent subscribers, which are
            // registered only between onStart and onStop.
            new GetChallengeTodayTask().start();
        }
    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    protected void calledAfterViews() {

        // Stays visible until onEvent handles the data; the version-error path returns before
        // hiding it.
        mBinding.mProgressBar.setVisibility(View.VISIBLE);

        // Lets onBackStackChanged restore the dated title once the result fragment is popped.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * 本日の問題データ DL完了
     *
     * @param challenge 本日の問題データ
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetChallengeTodayTask.ChallengeTodayEvent challenge) {

        mChallengeToday = challenge;

        // 問題日付を保持
        mQuestionDate = DateUtil.parseLocalDate(mChallengeToday.released);

        // 問題バージョンチェック
        var logic = new QuestionsLogic();
        // The local question set lacks this question, so the version-error dialog is shown;
        // dismissing it opens the store page and leaves the screen.
        if (!logic.exists(mChallengeToday.question_id)) {

            // エラーダイアログ
            showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_err_version, dialog -> {
                showGooglePlay();
                onBackPressed();
            });

            return;
        }

        // 書込データの初期化
        var resultsLogic = new ResultsLogic();
        // Resets the stored data for this question before any answer is saved for it.
        resultsLogic.initChallengeData(mChallengeToday.question_id);

        // Challengeが回答済みの場合は解答をSave
        if (mChallengeToday.my_correct_flag != null) {
            // A non-null flag means the server already holds an answer, which is copied locally
            // with the release date at midnight, formatted as yyyy-MM-dd 00:00:00; true maps to
            // CORRECT, false to INCORRECT.
            resultsLogic.saveChallenge(
                    DateUtil.getString(mQuestionDate, "yyyy-MM-dd 00:00:00"),
                    ResultsLogic.TypeWay.CHALLENGE,
                    mChallengeToday.question_id,
                    mChallengeToday.my_choice_id,
                    mChallengeToday.my_correct_flag ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT,
                    false);
        }

        // 解答済みか
        if (mChallengeToday.my_correct_flag == null) {
            // Unanswered: the study screen asks the question, and its result returns through
            // onActivityResult; the zero transitions suppress the switch animation.
            mStartForResult.launch(StudyChallengeActivity
                    .intent(this)
                    .mArgTypeWay(ResultsLogic.TypeWay.CHALLENGE)
                    .mArgIsCollective(false)
                    .mArgQuestionDate(mQuestionDate)
                    .mArgAnswerCount(mChallengeToday.answer_count)
                    .mArgCorrectCount(mChallengeToday.correct_count)
                    .get());
            overridePendingTransition(0, 0);
        } else {
            // Answered: the study screen is skipped, the title shows the date as yyyy/MM/dd, only
            // the back menu is set, and only the explanation is shown.
            setActionBarTitle(
                    String.format(getString(R.string.challenge_question_date),
                            DateUtil.getString(mQuestionDate, "yyyy/MM/dd")));
            setMenuBack();

            showExplanation();
        }

        mBinding.mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Challenge 未発表エラー
     *
     * @param error エラー
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetChallengeTodayTaskAbstract.ChallengeTodayNoDataEvent error) {

        // No dialog is shown once the activity is already closing.
        if (isFinishing()) {
            return;
        }

        showAlertDialog(R.string.dialog_title_err, R.string.err_msg_challenge_no_data, dialog -> onBackPressed());
    }

    /**
     * StudyChallenge終了後の処理
     *
     * @param result result
     */
    @Override
    protected void onActivityResult(ActivityResult result) {
        // Cancelling the study screen leaves the challenge screen as well.
        if (result.getResultCode() == RESULT_CANCELED) {
            onBackPressed();
            return;
        }

        setActionBarTitle(R.string.challenge_result_title);
        setMenuBack();
        setMenuTop();

        // The explanation goes in first as the base, then the result replaces it with a back stack
        // entry, so back returns to the explanation instead of closing.
        showExplanation();
        showResult();
    }

    /**
     * 解説表示
     */
    private void showExplanation() {

        // 表示用データ
        var transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, ChallengeExplanationFragment
                .builder()
                .mArgTypeWay(ResultsLogic.TypeWay.CHALLENGE)
                .mArgIsCollective(false)
                .mArgQuestionId((long) mChallengeToday.question_id)
                .mArgAnswerCount(mChallengeToday.answer_count)
                .mArgCorrectCount(mChallengeToday.correct_count)
                .mArgShowMark(false)
                .build(), "ChallengeExplanationFragment");
        // Not added to the back stack, so this is the state reached when the back stack count
        // returns to zero.
        transaction.commit();
    }

    /**
     * 結果表示
     */
    private void showResult() {

        // 表示用データ
        var transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.animator.fragment_open_enter,
                R.animator.fragment_open_exit,
                R.animator.fragment_close_enter,
                R.animator.fragment_close_exit);
        transaction.replace(R.id.container, ChallengeResultFragment.builder().build(), "ChallengeResultFragment");
        // This entry makes the count 1; popping it back to 0 triggers onBackStackChanged.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 問題結果表示
     */
    @Override
    public void onShowResult() {
        // Same menu setup as after the study screen, reached from the explanation fragment's
        // callback.
        setActionBarTitle(R.string.challenge_result_title);
        setMenuBack();
        setMenuTop();

        showResult();
    }

    /**
     * マイページ表示
     */
    @Override
    public void onShowMyPage() {
        startActivity(MemberActivity.intent(this).mArgMenu(AppEnum.TypeMenu.MY_PAGE).get());
    }

    /**
     * 結果表示ページから戻ったら問題日付に戻す
     */
    @Override
    public void onBackStackChanged() {
        // A count of 0 means the result page was popped; clearMenu drops the top menu added with
        // setMenuTop, and only the back menu is set again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            setActionBarTitle(
                    String.format(getString(R.string.challenge_question_date),
                            DateUtil.getString(mQuestionDate, "yyyy/MM/dd")));

            clearMenu();
            setMenuBack();
        }
    }

    // region etc

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    protected ActivitySubSystemBinding inflate(LayoutInflater inflater) {
        return ActivitySubSystemBinding.inflate(inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the data means onStart finds it non-null after recreation and does not download
        // again.
        outState.putSerializable("mChallengeToday", mChallengeToday);
        outState.putSerializable("mQuestionDate", mQuestionDate);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        mChallengeToday = (GetChallengeTodayTask.ChallengeTodayEvent) savedInstanceState.getSerializable("mChallengeToday");
        mQuestionDate = (LocalDate) savedInstanceState.getSerializable("mQuestionDate");
    }

    /**
     * Activityのインテント生成クラス
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, ChallengeActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, ChallengeActivity.class);
        }
    }
    // endregion
}
