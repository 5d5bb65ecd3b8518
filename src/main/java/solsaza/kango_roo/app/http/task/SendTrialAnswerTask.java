/*
 * Submits the answers and two scores for one trial exam, then refreshes the locally stored
 * past-exam results, in three ordered steps run by AsyncTasksRunner. All steps use the login hash
 * loaded in start(). The first calls UserContinueApi. The second posts the answers and, on
 * success, marks the trial as sent and saves the answers to result history before calling next().
 * The third fetches results newer than the stored last-modified value and updates them locally. A
 * conflict reply to the answer call is posted as a ConflictErrorEvent and then passed to
 * fail(message, false).
 */
package solsaza.kango_roo.app.http.task;

import java.util.List;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ExamAnswerApi;
import solsaza.kango_roo.app.http.api.ExamResultApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.ExamAnswerBean;
import solsaza.kango_roo.app.http.model.ExamResultResponse;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;

import org.greenrobot.eventbus.EventBus;

public class SendTrialAnswerTask extends TaskAbstract {

    private int mTrialId;
    private int mScoreRequired;
    private int mScoreGeneral;
    /**
     * Kept by reference as given. The same list is sent to the server and later saved to result
     * history, so it should not be changed while the task runs.
     */
    private List<ExamAnswerBean> mAnswers;

    public SendTrialAnswerTask(int trialId, int scoreRequired, int scoreGeneral, List<ExamAnswerBean> answers){
        mTrialId = trialId;
        mScoreRequired = scoreRequired;
        mScoreGeneral = scoreGeneral;
        mAnswers = answers;
    }

    /**
     * Filled in start(), not in the constructor, so each start() reads the hash stored at that
     * moment.
     */
    private String mHash;

    public static class ConflictErrorEvent{
        public String message;
        public ConflictErrorEvent(String message){
            this.message = message;
        }
    }


    @Override
    public void start() {
        mHash = new LoginLogic().loadHash();
        new AsyncTasksRunner(mListener, new SequentialAsyncTask[]{
            new ApiAsyncTask<UserContinueApi>() {
                @Override
                public UserContinueApi getApi() {
                    return new UserContinueApi(mHash, new OnFinishedUserContinue());
                }
            },
            new ApiAsyncTask<ExamAnswerApi>() {
                @Override
                public ExamAnswerApi getApi() {
                    return new ExamAnswerApi(mHash, mTrialId, mScoreRequired, mScoreGeneral, mAnswers,
                        new ApiBase.OnFinishedAnswer<MyResponse>() {
                            @Override
                            public void onSuccess(MyResponse response) {
                                log("模試解答送信成功");
                                // These local writes happen only after the server accepts the
                                // answers, so a failed or conflicting send leaves the trial
                                // unmarked and the history unchanged.
                                new TrialsCurrentLogic().updateSendFlag(mTrialId);
                                new ResultHistoriesLogic().saveTrial(mAnswers);
                                next();
                            }
                            @Override
                            public void onError(String message) {
                                log("模試解答送信失敗");
                                fail(message);
                            }
                            @Override
                            public void onConflictError(String message) {
                                log("模試解答送信失敗コンフリクト");
                                EventBus.getDefault().post(new ConflictErrorEvent(message));
                                // Unlike onError, this path posts the event first and passes false
                                // as fail's second argument.
                                fail(message, false);
                            }
                        });
                }
            },
            new ApiAsyncTask<ExamResultApi>() {
                @Override
                public ExamResultApi getApi() {
                    // Declared final so the callback below can use the same instance. lastModified
                    // is read inside getApi(), not in start().
                    final TrialsPastLogic pLogic = new TrialsPastLogic();
                    String lastModified = pLogic.loadLastModified();
                    return new ExamResultApi(mHash, lastModified, new ApiBase.OnFinished<ExamResultResponse>() {
                        @Override
                        public void onSuccess(ExamResultResponse response) {
                            log("受けた模試情報取得成功");
                            // A null exams list is treated as nothing to update, and the step
                            // still calls next().
                            if(response.exams != null) {
                                pLogic.update(response.exams);
                            }
                            next();
                        }
                        @Override
                        public void onError(String message) {
                            log("受けた模試情報取得失敗");
                            fail(message);
                        }
                    });
                }
            }
        }).begin();
    }
}
