/*
 * Logs a user in with a mail address and password. On success it stores the login and uploads any
 * open-trial results that are unsent. start() builds up to three steps: a user-id request when no
 * id is saved, the login request, and a results step when unsent ids exist at start. The steps
 * pass data through fields: mUserId is refreshed after the id request and read by the login
 * request, and mHash is set by the login and read by the results request. Only the id and login
 * requests end the run with fail(). A failed results upload still advances.
 */
package solsaza.kango_roo.app.http.task;

import android.text.TextUtils;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.ExamRecordApi;
import solsaza.kango_roo.app.http.api.RankingCreateApi;
import solsaza.kango_roo.app.http.api.UserLoginApi;
import solsaza.kango_roo.app.http.model.CreateResponse;
import solsaza.kango_roo.app.http.model.ExamRecordResponse;
import solsaza.kango_roo.app.http.model.UserLoginResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.utility.FirebaseUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.apache.commons.lang3.ArrayUtils;

public class LoginTask extends TaskAbstract {
    /**
     * Read from preferences when the task is constructed. A null or empty value makes start() add
     * the id request first.
     */
    private String mUserId;
    private String mMailAddr;
    private String mPassword;
    private String mHash;

    public LoginTask(String mailAddr, String password) {
        mMailAddr = mailAddr;
        mPassword = password;
        mUserId = PrefUtil.get(PrefUtil.KeyStr.user_id, null);
    }

    @Override
    public void start() {
        SequentialAsyncTask[] tasks = {};

        // ユーザーIDがなければ取得
        if (TextUtils.isEmpty(mUserId)) {
            tasks = ArrayUtils.add(tasks, new ApiAsyncTask<RankingCreateApi>() {
                @Override
                public RankingCreateApi getApi() {
                    return new RankingCreateApi(new ApiBase.OnFinished<CreateResponse>() {
                        @Override
                        public void onSuccess(CreateResponse response) {
                            log("ユーザID取得成功");
                            // The id is read again from preferences rather than taken from the
                            // response, so the login step uses whatever value is stored after this
                            // request.
                            mUserId = PrefUtil.get(PrefUtil.KeyStr.user_id, null);
                            next();
                        }
                        @Override
                        public void onError(String error) {
                            fail(error);
                            log("ユーザID取得失敗");
                        }
                    });
                }
            });
        }

        // ログイン
        tasks = ArrayUtils.add(tasks, new ApiAsyncTask<UserLoginApi>() {
            @Override
            public UserLoginApi getApi() {
                // mUserId is read when getApi runs, not when the step is added, so the value
                // refreshed by the earlier id step can be used.
                return new UserLoginApi(mUserId, mMailAddr, mPassword, new ApiBase.OnFinished<UserLoginResponse>() {
                    @Override
                    public void onSuccess(UserLoginResponse response) {
                        // The saved login time uses the pattern yyyy-MM-dd HH:mm, which has
                        // minutes but no seconds.
                        log("ログイン成功");
                        // ログイン情報保存
                        new LoginLogic().save(mUserId, mMailAddr, response.nickname, response.hash, DateUtil.getString("yyyy-MM-dd HH:mm"));
                        // Firebase Analyticsにプロパティをセット
                        FirebaseUtil.setLoginProperty(MyApplication.getInstance(), true);
                        // Kept for the results step, whose getApi reads mHash after this login
                        // step has called next().
                        mHash = response.hash;
                        next();
                    }
                    @Override
                    public void onError(String error) {
                        log("ログイン失敗");
                        fail(error);
                    }
                });
            }
        });

        // 開催中模試の未封入成績送信
        final TrialsCurrentLogic cLogic = new TrialsCurrentLogic();
        // Unsent ids are collected before login runs. The upload itself waits for the login step
        // to set mHash.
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
                            // An upload error calls next() instead of fail(), so it does not turn
                            // a successful login into a failed run.
                            next();
                        }
                    });
                }
            });
        }

        // The login step is always present, so the runner is started unconditionally.
        new AsyncTasksRunner(mListener, tasks).begin();
    }
}
