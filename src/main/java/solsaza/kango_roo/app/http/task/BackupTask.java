/*
 * Backs up the local database to the server in four steps handed in order to AsyncTasksRunner: a
 * user continue check, export and compression of the database into a file, upload of that file
 * with the database version, and a backup check call. The steps share the login hash and the
 * compressed file through fields of the task, so the upload step depends on the compress step
 * having set mBackupFile. Each step ends by calling next() on success or fail() on error, and the
 * temporary export and backup files are deleted on both outcomes.
 */
package solsaza.kango_roo.app.http.task;

import java.io.File;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.MyOpenHelper;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.UserBackupCheckApi;
import solsaza.kango_roo.app.http.api.UserBackupCreateApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.model.UserBackupCheckResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.BackupUtil;

/**
 * バックアップタスク
 */
public class BackupTask extends TaskAbstract {
    /**
     * Login hash loaded in start() and read by every API step of this run.
     */
    private String mHash;

    /**
     * Compressed backup produced by the second step and sent by the upload step; it stays null if
     * export or compression fails.
     */
    private File mBackupFile;

    @Override
    public void start() {
        LoginLogic loginLogic = new LoginLogic();
        // Loaded once before the runner is built, so all steps send the same hash.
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
                // バックアップファイル作成
                new SequentialAsyncTask() {
                    @Override
                    public void exec() {
                        try {
                            // Clears any export left over from an earlier run so the compressed
                            // file holds only this export.
                            BackupUtil.deleteExportDirectory();

                            // A false result from export ends the step with the database error;
                            // the finally block still removes the export directory on this early
                            // return.
                            if (!MyApplication.export()) {
                                fail(R.string.err_msg_db);
                                return;
                            }

                            BackupUtil backupUtil = new BackupUtil();
                            String backupFilePath = backupUtil.compress();

                            // Kept in a field because the upload step's getApi builds its request
                            // from it.
                            mBackupFile = new File(backupFilePath);

                            next();
                        } catch (Exception e) {
                            // Any exception from export or compress is reported as the same
                            // database error message, without its details.
                            fail(R.string.err_msg_db);
                        } finally {
                            // Runs on success, failure and exception alike, so the uncompressed
                            // export never outlives this step; only the compressed file remains
                            // for upload.
                            BackupUtil.deleteExportDirectory();
                        }
                    }
                },
                // バックアップ
                new ApiAsyncTask<UserBackupCreateApi>() {
                    @Override
                    public UserBackupCreateApi getApi() {
                        // The request carries the hash, the local database version from
                        // MyOpenHelper and the compressed file made by the previous step.
                        return new UserBackupCreateApi(
                                mHash,
                                MyOpenHelper.getDbVersion(),
                                mBackupFile,
                                new ApiBase.OnFinished<MyResponse>() {
                                    @Override
                                    public void onSuccess(MyResponse response) {
                                        log("バックアップ成功");
                                        // The compressed file is removed whether the upload
                                        // succeeds or fails, so it is not left on the device after
                                        // this step.
                                        BackupUtil.deleteBackupFile();
                                        next();
                                    }


                                    @Override
                                    public void onError(String message) {
                                        log("バックアップ失敗");
                                        BackupUtil.deleteBackupFile();
                                        fail(message);
                                    }
                                }
                        );
                    }
                },
                // バックアップ確認
                new ApiAsyncTask<UserBackupCheckApi>() {
                    @Override
                    public UserBackupCheckApi getApi() {
                        // A failed check after a successful upload still ends the task with
                        // fail(), even though the file was already sent.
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
                                        fail(message);
                                    }
                                }
                        );
                    }
                }
        ).begin();
    }
}
