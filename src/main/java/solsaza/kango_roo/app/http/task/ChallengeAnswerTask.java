/*
 * Sends the user's answer to today's challenge question: after a user continue check, it posts the
 * date, question id, choice id and correctness to the server with the login hash. On success the
 * answer date is saved in preferences. A conflict or timeout response posts a
 * ChallengeAnswerErrorEvent on the default EventBus carrying the server message before calling
 * fail with false, while other errors call plain fail.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ChallengeAnswerApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * チャレンジ回答タスク
 */
public class ChallengeAnswerTask extends TaskAbstract {
    /**
     * Login hash loaded in start() and shared by both API steps.
     */
    private String mHash;

    /**
     * Answer data fixed by the constructor and sent unchanged; mDate is also the value stored as
     * the challenge date on success.
     */
    String mDate;
    int mQuestionId;
    String mChoiceId;
    boolean mIsCorrect;

    public ChallengeAnswerTask(String date, int questionID, String choiceId, boolean isCorrect) {
        mDate = date;
        mQuestionId = questionID;
        mChoiceId = choiceId;
        mIsCorrect = isCorrect;
    }

    @Override
    public void start() {
        LoginLogic loginLogic = new LoginLogic();
        mHash = loginLogic.loadHash();

        new AsyncTasksRunner(mListener,
                // ユーザー生存確認
                new ApiAsyncTask<UserContinueApi>() {
                    @Override
                    public UserContinueApi getApi() {
                        return new UserContinueApi(
                                mHash,
                                new OnFinishedUserContinue()
                        );
                    }
                },
                new ApiAsyncTask<ChallengeAnswerApi>() {
                    @Override
                    public ChallengeAnswerApi getApi() {
                        return new ChallengeAnswerApi(
                                mHash,
                                mDate,
                                mQuestionId,
                                mChoiceId,
                                mIsCorrect,
                                new ChallengeAnswerApi.OnFinishedChallengeAnswer<MyResponse>() {
                                    @Override
                                    public void onSuccess(MyResponse response) {
                                        log("今日の問題成績送信成功");
                                        // 回答日付を保存
                                        PrefUtil.put(PrefUtil.KeyStr.challenge_date, mDate);
                                        // The date goes to the challenge_date preference only
                                        // after the server accepts the answer, never on any error
                                        // path.
                                        next();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        log("今日の問題成績送信失敗");
                                        fail(message);
                                    }

                                    @Override
                                    public void onConflictError(String message) {
                                        log("今日の問題成績送信コンフリクト");
                                        // Conflict and timeout take the same path: subscribers get
                                        // the message through ChallengeAnswerErrorEvent, then fail
                                        // is called with false as its second argument, unlike
                                        // onError.
                                        EventBus.getDefault().post(new ChallengeAnswerErrorEvent(message));
                                        fail(message, false);
                                    }

                                    // Same handling as the conflict case, reached when the server
                                    // reports the answer period for the question has passed.
                                    @Override
                                    public void onTimeoutError(String message) {
                                        log("今日の問題解答期限切れ");
                                        EventBus.getDefault().post(new ChallengeAnswerErrorEvent(message));
                                        fail(message, false);
                                    }
                                }
                        );
                    }
                }
        ).begin();
    }

    /**
     * 今日の問題回答エラーイベント
     */
    public static class ChallengeAnswerErrorEvent {
        /**
         * Server message passed through unchanged from the conflict or timeout callback.
         */
        public String message;
        public ChallengeAnswerErrorEvent(String message) {
            this.message = message;
        }
    }
}
