/*
 * Runs a timed trial study session: one repeating timer (mTimer) adds a second to the elapsed time
 * each tick and hands it to TrialsCurrentLogic, while a one-shot timer (mTrialTimer) fires when
 * the trial's study period or its later answer-send window ends. Question ids and the current
 * question come from TrialResultsLogic. After the last question, on countdown timeout, or once the
 * study period has passed, the screen switches to the index fragment, from which answers are sent
 * with SendTrialAnswerTask. Both timers start in onResume and stop in onPause, and the flags and
 * times are saved to and restored from the instance-state bundle.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivityStudyBinding;
import solsaza.kango_roo.app.fragment.ListFragmentAbstract;
import solsaza.kango_roo.app.fragment.QuestionFragmentAbstract;
import solsaza.kango_roo.app.fragment.TrialQuestionFragment;
import solsaza.kango_roo.app.fragment.TrialQuestionIndexFragment;
import solsaza.kango_roo.app.http.task.SendTrialAnswerTask;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyTrialActivity extends StudyActivityAbstract
        implements TrialQuestionIndexFragment.OnQuestionListener, ListFragmentAbstract.OnListListener, TrialQuestionFragment.OnSaveAnswerErrorListener {

    private int mArgTrialId;
    /**
     * Limit and elapsed time in seconds, loaded by setTimes or restored from saved state; the
     * remaining time shown is their difference. mElapsedSeconds is incremented on the timer thread
     * and read on the main thread through mHandler posts.
     */
    int mTimeLimitSeconds;
    int mElapsedSeconds;
    private String mTriaTitle;
    private boolean mIsReview = false;
    /**
     * True while the index fragment is shown; startTimer does nothing then, and afterLastQuestion
     * skips the open animation when the index is already showing.
     */
    private boolean mIsIndex = false;
    /**
     * Records that the study period is known to have ended, either at startup or when mTrialTimer
     * fired in the study phase, so startTrialTimer does not show the study-period-end dialog a
     * second time.
     */
    private boolean mIsTrialTimeoutOnStart = false;
    private Timer mTimer;
    private Timer mTrialTimer;
    private int mTopPosition;
    private int mTopPositionY;

    private static final long TIMER_PERIOD = TimeUnit.SECONDS.toMillis(1L);

    /**
     * Created with the constructing thread's looper, which is the main thread for an activity, so
     * timer-thread callbacks posted here can touch views and dialogs.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so conflict events from a send are only
        // delivered while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void calledAfterViews() {
        super.setAnimationType(true);
        // Must run before the timeout check below, because isTimeout compares the limit and
        // elapsed values that it loads.
        this.setTimes();
        mIsTrialTimeoutOnStart = this.getRemainingTime() <= 0;
        super.calledAfterViews();
    }

    @Override
    void setActionBar() {
        mTriaTitle = new TrialsCurrentLogic().getTitle(mArgTrialId);
        String review = getString(R.string.trial_study_review_title);
        this.setActionBarTitle(!mIsReview ? mTriaTitle : review);
        this.setMenuEnd(R.string.menu_end2);
    }

    @Override
    void setQuestion() {
        TrialResultsLogic logic = new TrialResultsLogic();
        mQuestions = logic.loadQuestionIds(mArgTrialId);
        mQuestionCount = mQuestions.length;
        Long id = logic.loadCurrentQuestionId(mArgTrialId);
        // Resumes at the saved question only if one exists and neither the countdown nor the study
        // period has run out; otherwise the session opens in review. Question numbers are 1-based:
        // an id at array index 2 gives question 3.
        if (id != null && !this.isTrialTimeout()) {
            mCurrentQuestion = ArrayUtils.indexOf(mQuestions, id) + 1;
        } else {
            mIsReview = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the end menu is enabled.
        if (mIsMenuEnd) {
            this.confirm();
        }
    }

    /**
     * 問題集勉強終了時の確認
     */
    private void confirm() {
        //タイマー中断
        this.cancelTimer();

        //モーダルダイアログ表示
        this.showConfirmDialog(R.string.dialog_title_end_study_trial, R.string.dialog_msg_end_study_trial, (DialogInterface dialog, int which) -> {
            // The countdown was paused before the dialog opened; confirming ends with
            // RESULT_CANCELED, any other button resumes the countdown.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this.finishStudy(false);
            } else {
                this.startTimer();
            }
        });
    }

    @Override
    public void onAnswer() {
        // During study, an answer advances to the next question; in review it goes back to the
        // index.
        if (!mIsReview) {
            this.onNextQuestion();
        } else {
            this.afterLastQuestion();
        }
    }

    /**
     * 最終問題後の処理
     */
    @Override
    void afterLastQuestion() {
        // Entering review stops the countdown, and it stays stopped while mIsIndex is true because
        // startTimer checks that flag.
        mIsReview = true;
        this.cancelTimer();

        this.setActionBarTitle(R.string.trial_study_review_title);
        ((ActivityStudyBinding) mBinding).mLayoutTimer.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Animates only when coming from a question, not when the index replaces itself.
        if (!mIsIndex) {
            ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit);
        }

        // Set after the animation check so that the check sees the previous state.
        mIsIndex = true;
        Fragment fragment = TrialQuestionIndexFragment.builder()
                .mArgTrialId(mArgTrialId)
                .mArgIsDone(false)
                .mArgIsTimeout(this.isTrialTimeout())
                .build();
        // Tagged so that onErrorDialogDismiss can find it again to unlock sending.
        ft.replace(R.id.container, fragment, "TrialQuestionIndexFragment");
        ft.commit();
    }

    @Override
    public void onQuestionSelected(int position, long questionId) {
        this.setActionBarTitle(mTriaTitle);
        // The position is used directly as the 1-based question number in getQuestionFragment.
        mCurrentQuestion = position;
        // Must be cleared before startTimer, which does nothing while the index is showing.
        mIsIndex = false;
        this.showQuestion();

        this.startTimer();
    }

    @Override
    public void onSend() {
        TrialsCurrentLogic trialsCurrentLogic = new TrialsCurrentLogic();
        TrialResultsLogic logic = new TrialResultsLogic();

        //問題集回答送信
        this.showProgressDialog(R.string.dialog_progress_challenge_answer);
        // Scores are updated before they are loaded, so the values sent reflect the current
        // answers.
        trialsCurrentLogic.updateScore(mArgTrialId);
        int[] scores = trialsCurrentLogic.loadScores(mArgTrialId);
        List beanList = logic.load(mArgTrialId);
        new SendTrialAnswerTask(mArgTrialId, scores[0], scores[1], beanList)
                .setListener(() -> {
                    // The trial timer is stopped after a successful send so that a send-timeout
                    // dialog cannot appear over the success message; dismissing that message
                    // finishes with RESULT_OK.
                    this.cancelTrialTimer();
                    this.dismissProgressDialog();
                    this.showMessageDialog(R.string.dialog_title_send_trial, R.string.dialog_msg_send_trial,
                            dialog -> this.finishStudy(true));
                })
                .start();
    }

    @Override
    protected void onErrorDialogDismiss() {
        this.dismissProgressDialog();
        // The index fragment may be registered under the tag "Fragment" or under
        // "TrialQuestionIndexFragment" as afterLastQuestion adds it; the one that is found is
        // unlocked so the send can be tried again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Fragment");
        if (fragment instanceof TrialQuestionIndexFragment) {
            //回答送信画面
            ((TrialQuestionIndexFragment) fragment).unlock();
            return;
        }

        Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("TrialQuestionIndexFragment");
        if (fragment2 != null) {
            //回答送信画面
            ((TrialQuestionIndexFragment) fragment2).unlock();
        }
    }

    /**
     * 回答送信時の競合エラー
     *
     * @param event イベント
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SendTrialAnswerTask.ConflictErrorEvent event) {
        // A conflict on send does not allow a retry; dismissing the dialog leaves for the top
        // screen.
        this.showAlertDialog(getString(R.string.dialog_title_err), event.message, dialog -> this.goTopActivity());
    }

    /**
     * 回答送信時の実行時エラー
     *
     * @param e error
     */
    @Override
    protected void onErrorEvent(String e) {
        //モーダルダイアログ表示
        this.showSendErrorDialog();
    }

    /**
     * 回答送信時の例外
     */
    @Override
    protected void onNetworkConnectException() {
        //モーダルダイアログ表示
        this.showSendErrorDialog();
    }

    /**
     * 回答送信時エラーダイアログ表示
     */
    private void showSendErrorDialog() {
        // Runtime errors and connection failures share this dialog, and dismissing it unlocks the
        // index for another try.
        this.showAlertDialog(R.string.dialog_title_send_trial_err, R.string.dialog_msg_send_trial_err,
                dialog -> this.onErrorDialogDismiss());
    }

    /**
     * 初期表示Fragment
     *
     * @return fragment
     */
    @Override
    Fragment getFirstFragment() {
        // When the session starts in review, the timer is hidden and mIsIndex is set, so the
        // startTimer call in onResume shows no countdown.
        if (mIsReview) {
            //復習画面
            ((ActivityStudyBinding) mBinding).mLayoutTimer.setVisibility(View.GONE);
            mIsIndex = true;
            return TrialQuestionIndexFragment.builder()
                    .mArgTrialId(mArgTrialId)
                    .mArgIsDone(false)
                    .mArgIsTimeout(this.isTrialTimeout())
                    .build();
        }
        return super.getFirstFragment();
    }

    @Override
    QuestionFragmentAbstract getQuestionFragment() {
        // The id is taken from index mCurrentQuestion - 1 because question numbers are 1-based.
        return TrialQuestionFragment.builder()
                .mArgTypeWay(mArgTypeWay)
                .mArgIsCollective(mArgIsCollective)
                .mArgTrialId(mArgTrialId)
                .mArgQuestionId(mQuestions[mCurrentQuestion - 1])
                .mArgCurrentNumber(mCurrentQuestion)
                .mArgAllCount(mQuestionCount)
                .mArgIsReview(mIsReview)
                .build();
    }

    /**
     * 問題集勉強終了処理
     */
    @Override
    protected void finishStudy(boolean success) {
        // RESULT_OK is returned only after a successful send; ending from the confirm dialog
        // passes false.
        this.setResult(success ? RESULT_OK : RESULT_CANCELED);
        this.finish();
        this.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    public void onSaveListViewPosition(int topPosition, int topPositionY) {
        // The list scroll position reported by the list fragment is kept here, saved with the
        // instance state, and applied again in onFragmentResumed.
        mTopPosition = topPosition;
        mTopPositionY = topPositionY;
    }

    @Override
    public void onFragmentResumed(Fragment fragment) {
        super.onFragmentResumed(fragment);
        if (fragment instanceof ListFragmentAbstract) {
            ((ListFragmentAbstract) fragment).setListViewPosition(mTopPosition, mTopPositionY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both start methods return early if their timer already exists, so repeated resumes do
        // not create duplicate timers.
        this.startTimer();

        this.startTrialTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cancelTimer();

        this.cancelTrialTimer();
    }

    /**
     * タイマー開始
     */
    private void startTimer() {
        //タイマーが実行していない
        if (mTimer == null && !mIsIndex) {
            ((ActivityStudyBinding) mBinding).mLayoutTimer.setVisibility(View.VISIBLE);
            // The remaining time is shown at once. With a delay of 0 the first tick also runs
            // immediately: with a limit of 600 and 0 elapsed, "10’00" appears, then the tick sets
            // elapsed to 1 and shows "9’59".
            this.setTimerText(mTimeLimitSeconds - mElapsedSeconds);
            // A daemon timer, so it does not keep the process alive.
            mTimer = new Timer(true);
            mTimer.schedule(new TimerTask() {
                TrialsCurrentLogic logic = new TrialsCurrentLogic();

                @Override
                public void run() {
                    mElapsedSeconds++;
                    // Each tick hands the new count to updateElapsed, so the saved elapsed time
                    // follows the countdown.
                    this.logic.updateElapsed(mArgTrialId, mElapsedSeconds);
                    mHandler.post(() -> setTimerText(mTimeLimitSeconds - mElapsedSeconds));
                    // Times out when elapsed reaches the limit; the timer is cancelled from its
                    // own thread, and the dialog is posted to the main thread.
                    if (isTimeout()) {
                        //タイムアウト
                        cancelTimer();
                        mHandler.post(() -> onTimeout());
                    }
                }
            }, 0, TIMER_PERIOD);
        }
    }

    /**
     * タイマー停止
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * タイマーテキストセット
     *
     * @param leftTime 残り秒数
     */
    private void setTimerText(int leftTime) {
        ((ActivityStudyBinding) mBinding).mTextTimer.setText(String.format(Locale.getDefault(), "%d’%02d", leftTime / 60, leftTime % 60));
    }

    /**
     * タイムアウト
     */
    private void onTimeout() {
        //モーダルダイアログ表示
        this.showAlertDialog(R.string.dialog_title_trial_timeout_err, R.string.dialog_msg_trial_timeout_err,
                dialog -> this.afterLastQuestion());
    }

    /**
     * 模試時間・経過時間セット
     */
    private void setTimes() {
        TrialsCurrentLogic logic = new TrialsCurrentLogic();
        int[] timers = logic.loadElapsed(mArgTrialId);
        // loadElapsed returns the limit at index 0 and the elapsed seconds at index 1.
        mTimeLimitSeconds = timers[0];
        mElapsedSeconds = timers[1];
    }

    /**
     * タイムアウト
     * @return timeout
     */
    private boolean isTimeout() {
        return mTimeLimitSeconds <= mElapsedSeconds;
    }

    /**
     * 模試開始日時・終了日時タイマー開始
     */
    private void startTrialTimer() {
        //タイマーが実行していない
        if (mTrialTimer == null) {
            // There are two phases. While study time remains, the timer fires at the end of the
            // study period. After that, if send time remains, it fires at the end of the send
            // window. If both have passed, the countdown stops, the send-timeout dialog appears,
            // and no timer is scheduled. The remaining times are delays in milliseconds, as
            // Timer.schedule takes.
            boolean isSendPhase = false;
            long remainingTime = this.getRemainingTime();
            if (remainingTime <= 0) {
                //問題集勉強期間終了時刻経過済み
                remainingTime = this.getRemainingTimeToSend();
                if (remainingTime <= 0) {
                    this.cancelTimer();
                    //回答送信時刻エラー
                    this.onTrialSendTimeout();
                    return;
                } else {
                    //最終問題後/回答送信時刻の判定
                    isSendPhase = true;
                }
            }

            mTrialTimer = new Timer(true);
            // An effectively final copy is needed so the anonymous TimerTask can read the phase.
            boolean finalTrialTimerError = isSendPhase;
            mTrialTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    cancelTimer();
                    cancelTrialTimer();
                    if (!finalTrialTimerError) {
                        //問題集勉強期間経過
                        mIsTrialTimeoutOnStart = true;
                        mHandler.post(() -> onTrialTimeout());
                    } else {
                        //回答送信時刻エラー
                        mHandler.post(() -> onTrialSendTimeout());
                    }
                }
            }, remainingTime);

            // When the screen opens or resumes in the send phase and the end of the study period
            // has not been reported yet, that is reported now. The send-phase timer already exists
            // at this point, so the startTrialTimer call from the dialog does nothing.
            if (!mIsTrialTimeoutOnStart && isSendPhase) {
                //問題集時間終了-回答送信時刻超過
                this.onTrialTimeout();
            }
        }
    }

    /**
     * 問題集勉強期間タイマー停止
     */
    private void cancelTrialTimer() {
        if (mTrialTimer != null) {
            mTrialTimer.cancel();
            mTrialTimer = null;
        }
    }

    /**
     * 問題集勉強期間終了
     */
    private void onTrialTimeout() {
        //モーダルダイアログ表示
        this.showAlertDialog(R.string.dialog_title_trial_end_datetime_err, R.string.dialog_msg_trial_end_datetime_err,
                dialog -> {
                    this.afterLastQuestion();
                    // After a study-phase firing, mTrialTimer is null, so this schedules the
                    // send-window timer.
                    this.startTrialTimer();
                });
    }

    /**
     * 回答送信時刻エラー
     */
    private void onTrialSendTimeout() {
        //モーダルダイアログ表示
        this.showAlertDialog(R.string.dialog_title_trial_end_datetime_err, R.string.dialog_msg_trial_end_datetime_send_err,
                dialog -> this.goTopActivity());
    }

    /**
     * 問題集勉強期間 残り時間取得
     *
     * @return 残り時間
     */
    private long getRemainingTime() {
        return new TrialsCurrentLogic().getRemainingTime(mArgTrialId);
    }

    /**
     * 問題集回答送信期間 残り時間取得
     *
     * @return 残り時間
     */
    private long getRemainingTimeToSend() {
        return new TrialsCurrentLogic().getRemainingTimeToSend(mArgTrialId);
    }

    /**
     * 問題集終了期間判定
     *
     * @return boolean
     */
    private boolean isTrialTimeout() {
        // True when either the per-trial countdown is used up or the study period has ended.
        return this.isTimeout() || this.getRemainingTime() <= 0;
    }

    /**
     * 問題回答時保存エラー
     */
    @Override
    public void onError() {
        // The countdown is paused while the save-error dialog is open and resumes when it is
        // dismissed.
        this.cancelTimer();
        this.showAlertDialog(R.string.dialog_title_trial_save_err, R.string.dialog_msg_trial_save_err, dialog -> this.startTimer());
    }

    /**
     * アクティビティIntent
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

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // mArgTrialId is not saved here; injectExtras_ reads it from the intent again.
        savedInstanceState.putString("mTriaTitle", this.mTriaTitle);
        savedInstanceState.putBoolean("mIsReview", this.mIsReview);
        savedInstanceState.putBoolean("mIsIndex", this.mIsIndex);
        savedInstanceState.putBoolean("mIsTrialTimeoutOnStart", this.mIsTrialTimeoutOnStart);
        savedInstanceState.putInt("mTopPosition", this.mTopPosition);
        savedInstanceState.putInt("mTopPositionY", this.mTopPositionY);
        savedInstanceState.putInt("mTimeLimitSeconds", this.mTimeLimitSeconds);
        savedInstanceState.putInt("mElapsedSeconds", this.mElapsedSeconds);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);
        // On first creation there is no bundle, and the fields keep the values loaded from the
        // trial data.
        if (savedInstanceState == null) {
            return;
        }
        this.mTriaTitle = savedInstanceState.getString("mTriaTitle");
        this.mIsReview = savedInstanceState.getBoolean("mIsReview");
        this.mIsIndex = savedInstanceState.getBoolean("mIsIndex");
        this.mIsTrialTimeoutOnStart = savedInstanceState.getBoolean("mIsTrialTimeoutOnStart");
        this.mTopPosition = savedInstanceState.getInt("mTopPosition");
        this.mTopPositionY = savedInstanceState.getInt("mTopPositionY");
        this.mTimeLimitSeconds = savedInstanceState.getInt("mTimeLimitSeconds");
        this.mElapsedSeconds = savedInstanceState.getInt("mElapsedSeconds");
    }

    /**
     * Intent Builder
     */
    public static class IntentBuilder_ extends ActivityIntentBuilderAbstract<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, StudyTrialActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, StudyTrialActivity.class);
        }

        public IntentBuilder_ mArgTrialId(int mArgTrialId) {
            // The key must match the one read in injectExtras_.
            this.intent.putExtra("mArgTrialId", mArgTrialId);
            return this;
        }

    }

}
