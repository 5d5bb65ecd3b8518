/*
 * Brings trial data up to date by building only the requests that are needed and running them in
 * one sequence. start() reads the login hash and the local state right away: trials missing
 * details, unsent results and the last-modified marker. It appends a step to the tasks array for
 * each condition that holds. The detail request depends only on local state. The user-continue,
 * record and past-results requests are added only when a hash is stored. Steps run in the order
 * they were appended, any API error ends the run through fail(), and if no step was added the
 * listener is told of success at once.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ExamDetailApi;
import solsaza.kango_roo.app.http.api.ExamRecordApi;
import solsaza.kango_roo.app.http.api.ExamResultApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.ExamDetailResponse;
import solsaza.kango_roo.app.http.model.ExamRecordResponse;
import solsaza.kango_roo.app.http.model.ExamResultResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class GetTrialDetailTask extends TaskAbstract {

    /**
     * Read once in start() and used by every logged-in step when its API is built.
     */
    private String mHash;

    @Override
    public void start() {
        mHash = new LoginLogic().loadHash();

        /**
         * 必要なAPI
         * 1.開催中模試の未取得詳細
         * 2.受講している模試の未封入成績送信
         * 3.すべての受講している模試の詳細
         */


        SequentialAsyncTask[] tasks = {};

        // Both logic objects are shared with the step callbacks, which write the server responses
        // through them.
        final TrialsCurrentLogic cLogic = new TrialsCurrentLogic();
        final TrialsPastLogic pLogic = new TrialsPastLogic();

        //1.開催中模試の未取得詳細
        final int[] noDetailsIds = cLogic.loadNoDetailsIds();
        // isNotEmpty is false for null or zero length, and then no detail step is added.
        if (ArrayUtils.isNotEmpty(noDetailsIds)) {
            // ArrayUtils.add returns a new array one element longer, so the result must be
            // assigned back to tasks each time.
            tasks = ArrayUtils.add(tasks, new ApiAsyncTask<ExamDetailApi>() {
                @Override
                public ExamDetailApi getApi() {
                    return new ExamDetailApi(noDetailsIds, new ApiBase.OnFinished<ExamDetailResponse>() {
                        @Override
                        public void onSuccess(ExamDetailResponse response) {
                            log("開催中模試詳細取得成功");
                            if (response.exams != null) {
                                cLogic.updateDetail(response.exams);
                            }
                            next();
                        }
                        @Override
                        public void onError(String error) {
                            log("開催中模試詳細取得失敗");
                            fail(error);
                        }
                    });
                }
            });
        }

        // StringUtils.isNotEmpty rejects null and "", and in that case only the detail step can be
        // present. For example, a logged-out user with every detail known leaves tasks empty.
        if (StringUtils.isNotEmpty(mHash)) {
            //ログイン時のみ以下、処理を行う
            tasks = ArrayUtils.add(tasks, new ApiAsyncTask<UserContinueApi>() {
                @Override
                public UserContinueApi getApi() {
                    return new UserContinueApi(mHash, new OnFinishedUserContinue());
                }
            });

            //2.開催中の未封入成績を送信
            final int[] unsentIds = cLogic.loadUnsentIds();
            if (ArrayUtils.isNotEmpty(unsentIds)) {
                tasks = ArrayUtils.add(tasks, new ApiAsyncTask<ExamRecordApi>() {
                    @Override
                    public ExamRecordApi getApi() {
                        return new ExamRecordApi(mHash, unsentIds, new ApiBase.OnFinished<ExamRecordResponse>() {
                            @Override
                            public void onSuccess(ExamRecordResponse response) {
                                log("開催中模試成績取得成功");
                                if (response.record != null) {
                                    cLogic.updateResult(response.record);
                                }
                                next();
                            }
                            @Override
                            public void onError(String error) {
                                log("開催中模試成績取得失敗");
                                fail(error);
                            }
                        });
                    }
                });
            }

            // The marker is read here, before the run starts, and is the value sent with the
            // past-results request.
            final String lastModified = pLogic.loadLastModified();
            tasks = ArrayUtils.add(tasks, new ApiAsyncTask<ExamResultApi>() {
                @Override
                public ExamResultApi getApi() {
                    return new ExamResultApi(mHash, lastModified, new ApiBase.OnFinished<ExamResultResponse>() {
                        @Override
                        public void onSuccess(ExamResultResponse response) {
                            log("受けた模試情報取得成功");
                            if (response.exams != null) {
                                pLogic.update(response.exams);
                            }
                            next();
                        }
                        @Override
                        public void onError(String error) {
                            log("受けた模試情報取得失敗");
                            fail(error);
                        }
                    });
                }
            });
        }

        // Between zero steps (logged out, no missing details) and four steps (logged in, with
        // missing details and unsent results).
        if (tasks.length > 0) {
            new AsyncTasksRunner(mListener, tasks).begin();
        } else if (mListener != null) {
            mListener.onSuccess();
        }
    }
}
