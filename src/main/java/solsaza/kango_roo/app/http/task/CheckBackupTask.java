/*
 * Checks the user's backup on the server, running a user continue check and then a backup check
 * call. Unlike the other tasks, its errors can be routed to a caller-set error listener: when one
 * is present it receives the message and the task calls stop() instead of fail(). Certification
 * errors from the continue check reach the listener only if it implements
 * OnCheckBackupTaskErrorListener; otherwise the inherited handling of OnFinishedUserContinue is
 * used.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.UserBackupCheckApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.UserBackupCheckResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;

/**
 * バックアップ確認タスク
 */
public class CheckBackupTask extends TaskAbstract {

    /**
     * Login hash loaded in start() and sent by both steps.
     */
    private String mHash;


    /**
     * Overload taking the narrower listener type, so callers can register one that also handles
     * certification errors; it stores it through the base setter, so the handlers below see it as
     * mOnTaskErrorListener.
     */
    public TaskAbstract setOnTaskErrorListener(OnCheckBackupTaskErrorListener listener) {
        return super.setOnTaskErrorListener(listener);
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
                                new OnFinishedUserContinue() {
                                    @Override
                                    public void onError(String message) {
                                        log("ログイン失敗");
                                        // With a listener set, the message goes to it and the task
                                        // stops without fail(); with none, the error goes through
                                        // fail() as in the other tasks.
                                        if (mOnTaskErrorListener != null) {
                                            mOnTaskErrorListener.onError(message);
                                            stop();
                                        } else {
                                            fail(message);
                                        }
                                    }

                                    @Override
                                    public void onCertificationError(String message) {
                                        log("認証エラー");
                                        // The instanceof test is needed because a listener set
                                        // through the base setter may only implement
                                        // OnTaskErrorListener, which has no certification
                                        // callback; that case, or no listener at all, falls back
                                        // to the superclass handler.
                                        if (mOnTaskErrorListener instanceof OnCheckBackupTaskErrorListener) {
                                            ((OnCheckBackupTaskErrorListener) mOnTaskErrorListener).onCertificationError(message);
                                            stop();
                                        } else {
                                            super.onCertificationError(message);
                                        }
                                    }
                                }
                        );
                    }
                },
                // バックアップ確認
                new ApiAsyncTask<UserBackupCheckApi>() {
                    @Override
                    public UserBackupCheckApi getApi() {
                        return new UserBackupCheckApi(
                                mHash,
                                new ApiBase.OnFinished<UserBackupCheckResponse>() {
                                    @Override
                                    public void onSuccess(UserBackupCheckResponse response) {
                                        log("バックアップ確認成功");
                                        next();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        log("バックアップ確認失敗");
                                        // Same routing as the continue check's onError: listener
                                        // plus stop() when set, fail() otherwise.
                                        if (mOnTaskErrorListener != null) {
                                            mOnTaskErrorListener.onError(message);
                                            stop();
                                        } else {
                                            fail(message);
                                        }
                                    }
                                }
                        );
                    }
                }
        ).begin();
    }

    /**
     * CheckBackupTask 用のタスクエラーイベントリスナ
     */
    public interface OnCheckBackupTaskErrorListener extends OnTaskErrorListener {
        /**
         * Extra callback for certification errors from the continue check, on top of the base
         * listener's onError.
         */
        void onCertificationError(String message);
    }
}
