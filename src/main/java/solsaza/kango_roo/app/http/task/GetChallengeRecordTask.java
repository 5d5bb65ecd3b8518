/*
 * Fetches the user's past challenge results: after a user continue check, it calls the challenge
 * record API with the login hash and posts the total answer count, total correct count and current
 * record as a ChallengeRecordEvent on the default EventBus. Errors from either call go to fail(),
 * and no event is posted in that case.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ChallengeRecordApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.ChallengeRecordResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;

import org.greenrobot.eventbus.EventBus;

/**
 * チャレンジ過去問成績取得タスク
 */
public class GetChallengeRecordTask extends TaskAbstract {

    /**
     * Login hash loaded in start() and used by both steps.
     */
    private String mHash;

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
                // 過去問成績取得
                new ApiAsyncTask<ChallengeRecordApi>() {
                    @Override
                    public ChallengeRecordApi getApi() {
                        return new ChallengeRecordApi(
                                mHash,
                                new ApiBase.OnFinished<ChallengeRecordResponse>() {
                                    @Override
                                    public void onSuccess(ChallengeRecordResponse response) {
                                        // The three counters are copied from the response into a
                                        // new event; the response object itself is not posted.
                                        log("チャレンジ過去問成績取得成功");
                                        // 過去問成績イベントの送信
                                        EventBus.getDefault().post(new ChallengeRecordEvent(
                                                response.total_answer_count,
                                                response.total_correct_count,
                                                response.current_record
                                        ));
                                        next();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        log("チャレンジ過去問成績取得失敗");
                                        // A failed record call posts no event; the failure is
                                        // reported only through fail().
                                        fail(message);
                                    }
                                }
                        );
                    }
                }
        ).begin();
    }


    /**
     * Event carrying the three past-challenge counters, posted once per successful record call;
     * its public fields are set only by the constructor here.
     */
    public static class ChallengeRecordEvent {
        public int total_answer_count;
        public int total_correct_count;
        public int current_record;

        public ChallengeRecordEvent(int total_answer_count, int total_correct_count, int current_record) {
            this.total_answer_count = total_answer_count;
            this.total_correct_count = total_correct_count;
            this.current_record = current_record;
        }
    }
}
