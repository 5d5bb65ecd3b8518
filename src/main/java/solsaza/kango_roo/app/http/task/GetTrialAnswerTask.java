/*
 * Downloads the user's answers for one trial and stores them locally, after first running the
 * user-continue request. start() reads the login hash once into mHash. AsyncTasksRunner then runs
 * the two API steps in array order, and each step builds its API object from mHash when getApi is
 * called. A failed answer request ends the run through fail(). Null answers are skipped without
 * saving, but the step still calls next().
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ExamAnsweredApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.ExamAnsweredResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;

public class GetTrialAnswerTask extends TaskAbstract {
    /**
     * The same id is used for the request and for TrialResultHistoriesLogic.save, so the answers
     * are saved under the trial that was asked for.
     */
    private int mTrialId;
    private String mHash;

    public GetTrialAnswerTask(int trialId) {
        mTrialId = trialId;
    }

    @Override
    public void start() {
        // ハッシュを取得
        mHash = new LoginLogic().loadHash();
        new AsyncTasksRunner(
                mListener,
                new SequentialAsyncTask[]{
                // 先にユーザーの継続日数を取得
                new ApiAsyncTask<UserContinueApi>() {
                    @Override
                    public UserContinueApi getApi() {
                        return new UserContinueApi(mHash, new OnFinishedUserContinue());
                    }
                },
                // 本題の模試回答取得
                new ApiAsyncTask<ExamAnsweredApi>() {
                    @Override
                    public ExamAnsweredApi getApi() {
                        return new ExamAnsweredApi(mHash, mTrialId, new ApiBase.OnFinished<ExamAnsweredResponse>() {
                            @Override
                            public void onSuccess(ExamAnsweredResponse response) {
                                log("模試解答一覧取得成功");
                                // A response without answers saves nothing and still advances, so
                                // it is not treated as a failure.
                                if (response.answers != null) {
                                    new TrialResultHistoriesLogic().save(mTrialId, response.answers);
                                }
                                next();
                            }
                            @Override
                            public void onError(String error) {
                                log("模試解答一覧取得失敗");
                                fail(error);
                            }
                        });
                    }
                }}
        ).begin();
    }
}
