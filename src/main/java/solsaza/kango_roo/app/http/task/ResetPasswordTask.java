/*
 * Requests a password reset for one mail address as a single API call run through
 * AsyncTasksRunner. The UserResetApi callback calls next() on success and fail() with the server
 * message on error. No other state is kept.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.UserResetApi;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;

public class ResetPasswordTask extends TaskAbstract {

    /**
     * Passed unchanged to UserResetApi; this task does no checking of the address.
     */
    private String mMailAddr;
    public ResetPasswordTask(String mailAddr){
        mMailAddr = mailAddr;
    }

    @Override
    public void start() {
        new AsyncTasksRunner(mListener, new SequentialAsyncTask[]{
            new ApiAsyncTask<UserResetApi>() {
                @Override
                public UserResetApi getApi() {
                    return new UserResetApi(mMailAddr, new ApiBase.OnFinished<MyResponse>() {
                        @Override
                        public void onSuccess(MyResponse response) {
                            log("パスワード再設定成功");
                            // next() is the only success signal; the response body is not read.
                            next();
                        }
                        @Override
                        public void onError(String message) {
                            log("パスワード再設定失敗");
                            fail(message);
                        }
                    });
                }
            }
        }).begin();
    }

}
