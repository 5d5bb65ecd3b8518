/*
 * Runs only the user continue check for the stored login hash through AsyncTasksRunner, with
 * results handled by the inherited OnFinishedUserContinue callback.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;

/**
 * ログインチェックタスク(ユーザー生存確認タスク)
 */
public class CheckLoginTask extends TaskAbstract {

    @Override
    public void start() {
        LoginLogic loginLogic = new LoginLogic();
        // Held as a final local rather than a field, so the anonymous step can capture it.
        final String hash = loginLogic.loadHash();

        new AsyncTasksRunner(mListener,
                // ユーザー生存確認
                new ApiAsyncTask<UserContinueApi>() {
                    @Override
                    public UserContinueApi getApi() {
                        return new UserContinueApi(
                                hash,
                                new OnFinishedUserContinue()
                        );
                    }
                }
        ).begin();
    }
}
