/*
 * Fetches today's challenge question and posts it as a ChallengeTodayEvent on the default
 * EventBus. It builds its step list at run time: the user continue check is included only when a
 * login hash is stored, so a user without one still gets the question call. On success it also
 * saves the release date when the response shows the user has answered; a no-data response posts
 * ChallengeTodayNoDataEvent and calls fail with false.
 */
package solsaza.kango_roo.app.http.task;

import java.io.Serializable;

import solsaza.kango_roo.app.http.api.ChallengeTodayApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.ChallengeTodayResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * チャレンジ今日の問題ID取得タスク
 */
public class GetChallengeTodayTask extends GetChallengeTodayTaskAbstract {

    /**
     * Login hash loaded in start(); it may be null or empty, in which case the question call is
     * still made with that value.
     */
    private String mHash;

    @Override
    public void start() {
        LoginLogic loginLogic = new LoginLogic();
        mHash = loginLogic.loadHash();

        // Starts empty and grows through ArrayUtils.add, which returns a new array each time, so
        // the result must be reassigned to tasks.
        SequentialAsyncTask[] tasks = new SequentialAsyncTask[0];

        // ユーザー生存確認(ログインしている場合のみ)
        if (StringUtils.isNotEmpty(mHash)) {
            // StringUtils.isNotEmpty is false for both null and "", so with no stored hash the
            // array ends with only the question step; with a hash it holds two, continue check
            // first.
            tasks = ArrayUtils.add(tasks, (new ApiAsyncTask<UserContinueApi>() {
                @Override
                public UserContinueApi getApi() {
                    return new UserContinueApi(
                            mHash,
                            new OnFinishedUserContinue()
                    );
                }
            }));
        }

        tasks = ArrayUtils.add(tasks, new ApiAsyncTask<ChallengeTodayApi>() {
            @Override
            public ChallengeTodayApi getApi() {
                return new ChallengeTodayApi(
                        mHash,
                        new ChallengeTodayApi.OnFinishedChallengeToday<ChallengeTodayResponse>() {
                            @Override
                            public void onSuccess(ChallengeTodayResponse response) {
                                log("今日の問題ID取得成功");
                                // A new event is built from the response, with my_correct_flag
                                // converted to a Boolean object that stays null when the flag is
                                // absent.
                                EventBus.getDefault().post(new ChallengeTodayEvent(
                                        response.question_id,
                                        response.my_choice_id,
                                        BooleanUtils.toBooleanObject(response.my_correct_flag),
                                        response.answer_count,
                                        response.correct_count,
                                        response.released
                                ));

                                // 回答済みなら公開日を保存
                                if (response.my_correct_flag != null) {
                                    // Written only when the flag is non-null, that is once the
                                    // user has answered today's question.
                                    PrefUtil.put(PrefUtil.KeyStr.challenge_date, response.released);
                                }
                                next();
                            }

                            @Override
                            public void onError(String message) {
                                log("今日の問題ID取得失敗");
                                fail(message);
                            }

                            @Override
                            public void onNoData(String message) {
                                log("問題配信停止中");
                                EventBus.getDefault().post(new ChallengeTodayNoDataEvent());
                                fail(message, false);
                            }
                        }
                );
            }
        });

        new AsyncTasksRunner(mListener, tasks).begin();
    }


    /**
     * 今日の問題ID取得成功時のイベント
     */
    public static class ChallengeTodayEvent implements Serializable {
        /**
         * Public fields set once by the constructor; unlike the other events shown, this class
         * implements Serializable.
         */
        public int question_id;
        public String my_choice_id;
        public Boolean my_correct_flag;
        public int answer_count;
        public int correct_count;
        public String released;

        public ChallengeTodayEvent(int question_id, String my_choice_id, Boolean my_correct_flag, int answer_count, int correct_count, String released) {
            this.question_id = question_id;
            this.my_choice_id = my_choice_id;
            this.my_correct_flag = my_correct_flag;
            this.answer_count = answer_count;
            this.correct_count = correct_count;
            this.released = released;
        }
    }
}
