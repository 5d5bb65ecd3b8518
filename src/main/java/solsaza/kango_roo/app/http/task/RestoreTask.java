/*
 * Restores the local database from a server-side backup in five ordered steps run by
 * AsyncTasksRunner: call UserContinueApi, check whether a backup exists, compare its database
 * version and ask for confirmation, download the backup, then extract and apply it. The steps
 * share state through fields. These are the login hash loaded in start(), the backup info saved by
 * the check step and the downloaded data read by the final step. Reordering the steps would leave
 * those fields unset when a later step reads them.
 */
package solsaza.kango_roo.app.http.task;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.MyOpenHelper;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.UserBackupCheckApi;
import solsaza.kango_roo.app.http.api.UserBackupGetApi;
import solsaza.kango_roo.app.http.api.UserContinueApi;
import solsaza.kango_roo.app.http.model.UserBackupCheckResponse;
import solsaza.kango_roo.app.http.model.UserBackupGetResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.BackupUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class RestoreTask extends TaskAbstract {

    /**
     * Loaded from LoginLogic at each start() and sent with every request in the chain.
     */
    private String mHash;
    /**
     * Set only by the check step's success callback. Both the version comparison and the final
     * restore read its dbVersion.
     */
    private UserBackupCheckResponse mBackupInfo;
    private UserBackupGetResponse mBackupGetResponse;

    public static class ConfirmRestoreEvent {}

    @Override
    public void start() {
        // Loaded before the runner begins, so the getApi() of every API step uses the same hash.
        mHash = new LoginLogic().loadHash();
        new AsyncTasksRunner(mListener, new SequentialAsyncTask[]{
            new ApiAsyncTask<UserContinueApi>() {
                @Override
                public UserContinueApi getApi() {
                    return new UserContinueApi(mHash, new OnFinishedUserContinue());
                }
            },
            new ApiAsyncTask<UserBackupCheckApi>() {
                @Override
                public UserBackupCheckApi getApi() {
                    return new UserBackupCheckApi(mHash, new ApiBase.OnFinished<UserBackupCheckResponse>() {
                        @Override
                        public void onSuccess(UserBackupCheckResponse response) {
                            log("バックアップ確認成功");
                            mBackupInfo = response;
                            next();
                        }
                        @Override
                        public void onError(String message) {
                            log("バックアップ確認失敗");
                            fail(message);
                        }
                    });
                }
            },
            new SequentialAsyncTask(){
                @Override
                public void exec() {
                    // A backup from a newer DB version cannot be restored; otherwise ask for confirmation
                    if(mBackupInfo.exsits()){
                        // Example: a backup at version 3 passes with the app at version 3 or 4 and
                        // posts ConfirmRestoreEvent, but a backup at version 5 fails with the
                        // version message. The passing branch calls neither next() nor fail().
                        if(mBackupInfo.dbVersion <= MyOpenHelper.getDbVersion()) {
                            EventBus.getDefault().post(new ConfirmRestoreEvent());
                        }else{
                            fail(R.string.err_msg_restore_version);
                        }
                    }else{
                        fail(R.string.err_msg_restore_none);
                    }
                }
            },
            new ApiAsyncTask<UserBackupGetApi>() {
                @Override
                public UserBackupGetApi getApi() {
                    return new UserBackupGetApi(mHash , new ApiBase.OnFinished<UserBackupGetResponse>() {
                        @Override
                        public void onSuccess(UserBackupGetResponse response) {
                            log("バックアップデータ取得成功");
                            mBackupGetResponse = response;
                            next();
                        }
                        @Override
                        public void onError(String message) {
                            log("バックアップデータ取得失敗");
                            fail(message);
                        }
                    });
                }
            },
            new SequentialAsyncTask(){
            @Override
            public void exec() {
                // An empty or null extraction makes isNotEmpty false, so the short-circuit skips
                // MyApplication.restore and the step counts as failed.
                String zippedStr = BackupUtil.extract(mBackupGetResponse.data);
                boolean result = StringUtils.isNotEmpty(zippedStr)
                    && MyApplication.restore(mBackupInfo.dbVersion, zippedStr);
                // Runs on both outcomes, before the result is acted on, so deleteRestoreFile is
                // called whether or not the restore succeeded.
                BackupUtil.deleteRestoreFile();
                if(result) {
                    next();
                }else{
                    fail(R.string.err_msg_db);
                }
            }}
        }).begin();
    }

}
