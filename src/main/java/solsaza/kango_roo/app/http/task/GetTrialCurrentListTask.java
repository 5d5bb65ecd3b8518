/*
 * Refreshes the local list of open trials from the server, then fills in details for trials that
 * lack them. Three steps run in order through AsyncTasksRunner and share one TrialsCurrentLogic.
 * First the list request stores the returned ids. Next a local step asks which stored trials still
 * have no details. Last, a detail request fetches only those. When there are none, the middle step
 * calls exit() to skip the detail request. Either API failing ends the run through fail().
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ExamDetailApi;
import solsaza.kango_roo.app.http.api.ExamListApi;
import solsaza.kango_roo.app.http.model.ExamDetailResponse;
import solsaza.kango_roo.app.http.model.ExamListResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;

import org.apache.commons.lang3.ArrayUtils;

public class GetTrialCurrentListTask extends TaskAbstract {
    /**
     * Set by the second step and read by the third step's getApi. It only holds meaningful ids
     * after the second step has run.
     */
    private int[] mNoDetailsIds;

    @Override
    public void start() {
        final TrialsCurrentLogic cLogic = new TrialsCurrentLogic();
        new AsyncTasksRunner(
                mListener,
                new SequentialAsyncTask[]{
                // 開催中模試一覧をWebより取得
                new ApiAsyncTask<ExamListApi>() {
                    @Override
                    public ExamListApi getApi() {
                        return new ExamListApi(new ApiBase.OnFinished<ExamListResponse>() {
                            @Override
                            public void onSuccess(ExamListResponse response) {
                                log("開催中模試リスト取得成功");
                                // Runs before the next step's loadNoDetailsIds(), so that query
                                // sees the list that was just stored.
                                cLogic.update(response.exam_ids);
                                next();
                            }
                            @Override
                            public void onError(String error) {
                                log("開催中模試リスト取得失敗");
                                fail(error);
                            }
                        });
                    }
                },
                new SequentialAsyncTask() {
                    @Override
                    public void exec() {
                        mNoDetailsIds = cLogic.loadNoDetailsIds();
                        // ArrayUtils.isEmpty is true for both null and a zero-length array. For
                        // example, if every listed trial already has details, no detail request is
                        // sent.
                        if (ArrayUtils.isEmpty(mNoDetailsIds)) {
                            // 詳細未取得のTrialが無い場合は最後までスキップ
                            exit();
                        } else {
                            next();
                        }
                    }
                },
                // 開催中模試の詳細をWebより取得
                new ApiAsyncTask<ExamDetailApi>() {
                    @Override
                    public ExamDetailApi getApi() {
                        return new ExamDetailApi(mNoDetailsIds, new ApiBase.OnFinished<ExamDetailResponse>() {
                            @Override
                            public void onSuccess(ExamDetailResponse response) {
                                log("開催中模試詳細取得成功");
                                // A null exams list leaves the stored details as they are, and the
                                // step still advances.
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
                }}
        ).begin();
    }
}
