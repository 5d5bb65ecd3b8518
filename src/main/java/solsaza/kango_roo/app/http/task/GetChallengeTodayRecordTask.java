/*
 * Fetches today's challenge question and the user's past results in one run, combining both into a
 * single ChallengeTodayRecordEvent. After a user continue check, the today step fills the question
 * fields of a shared event and stores the release date when the user has already answered, and the
 * record step adds the three totals and posts the event. Because the event is posted only in the
 * last step, a failure or a no-data answer earlier means it is never sent; the no-data case
 * instead posts ChallengeTodayNoDataEvent and calls fail with false.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ChallengeRecordApi;
import solsaza.kango_roo.app.http.api.ChallengeTodayApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.ChallengeRecordResponse;
import solsaza.kango_roo.app.http.model.ChallengeTodayResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.apache.commons.lang3.BooleanUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * チャレンジ今日の問題＋過去問成績取得タスク
 *
 * 両方の取得結果を1つのイベントにまとめ、過去問成績取得の完了後に送信する
 */
public class GetChallengeTodayRecordTask extends GetChallengeTodayTaskAbstract {

    /**
     * Login hash loaded in start() and sent by all three steps.
     */
    private String mHash;

    /**
     * Single event object shared by the two API steps: the today step writes its first six fields
     * and the record step the last three. It is created with the task, so calling start() again on
     * the same instance reuses and overwrites it.
     */
    private ChallengeTodayRecordEvent mEvent = new ChallengeTodayRecordEvent();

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
                new ApiAsyncTask<ChallengeTodayApi>() {
                    @Override
                    public ChallengeTodayApi getApi() {

                        return new ChallengeTodayApi(
                                mHash,
                                new ChallengeTodayApi.OnFinishedChallengeToday<ChallengeTodayResponse>() {
                                    @Override
                                    public void onSuccess(ChallengeTodayResponse response) {
                                        log("今日の問題ID取得取得成功");
                                        mEvent.question_id = response.question_id;
                                        mEvent.my_choice_id = response.my_choice_id;
                                        // Converted to a Boolean object; a null flag stays null,
                                        // which the check below treats as not yet answered.
                                        mEvent.my_correct_flag = BooleanUtils.toBooleanObject(response.my_correct_flag);
                                        mEvent.answer_count = response.answer_count;
                                        mEvent.correct_count = response.correct_count;
                                        mEvent.released = response.released;

                                        // 回答済みなら公開日を保存
                                        if (response.my_correct_flag != null) {
                                            // Only when a flag is present is the release date
                                            // written to the challenge_date preference, the same
                                            // key ChallengeAnswerTask writes after an answer; an
                                            // unanswered question leaves the stored date
                                            // unchanged.
                                            PrefUtil.put(PrefUtil.KeyStr.challenge_date, response.released);
                                        }
                                        next();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        log("今日の問題ID取得取得失敗");
                                        fail(message);
                                    }

                                    @Override
                                    public void onNoData(String message) {
                                        log("問題配信停止中");
                                        // No-data posts its own event instead of mEvent and ends
                                        // this step with fail rather than next.
                                        EventBus.getDefault().post(new ChallengeTodayNoDataEvent());
                                        fail(message, false);
                                    }
                                }
                        );
                    }
                },
                new ApiAsyncTask<ChallengeRecordApi>() {
                    @Override
                    public ChallengeRecordApi getApi() {
                        return new ChallengeRecordApi(
                                mHash,
                                new ApiBase.OnFinished<ChallengeRecordResponse>() {
                                    @Override
                                    public void onSuccess(ChallengeRecordResponse response) {
                                        log("チャレンジ過去問成績取得成功");
                                        // 過去問成績を加えてイベントを送信
                                        mEvent.total_answer_count = response.total_answer_count;
                                        mEvent.total_correct_count = response.total_correct_count;
                                        mEvent.current_record = response.current_record;

                                        // Posted only here, after both API results are in the
                                        // object, so subscribers see question data and totals
                                        // together.
                                        EventBus.getDefault().post(mEvent);
                                        next();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        log("チャレンジ過去問成績取得失敗");
                                        // A failed record call discards the question data already
                                        // gathered; no event is posted.
                                        fail(message);
                                    }
                                }
                        );
                    }
                }
        ).begin();
    }


    /**
     * 今日の問題＋過去問成績取得成功時のイベント
     */
    public static class ChallengeTodayRecordEvent {
        /**
         * Today's question fields, copied from ChallengeTodayResponse with my_correct_flag
         * converted to Boolean.
         */
        public int question_id;
        public String my_choice_id;
        public Boolean my_correct_flag;
        public int answer_count;
        public int correct_count;
        public String released;

        /**
         * Totals copied from ChallengeRecordResponse just before posting.
         */
        public int total_answer_count;
        public int total_correct_count;
        public int current_record;
    }
}
