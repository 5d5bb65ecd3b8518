/*
 * Logs the user out on the server and, only if that request succeeds, wipes local data tied to the
 * login. start() reads the hash and runs a single UserLogoutApi step. On success it deletes the
 * stored login, sent results, downloaded scores, past trials and answer histories. It also removes
 * the backup_datetime, challenge_date, prefecture and graduation preferences and resets the
 * analytics properties. On error fail() is called and none of that local data is touched.
 */
package solsaza.kango_roo.app.http.task;

import jp.probsc.commons.BaseApplication;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.UserLogoutApi;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;
import solsaza.kango_roo.app.utility.FirebaseUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

public class LogoutTask extends TaskAbstract {
    /**
     * Loaded in start() and read by getApi when the request is built.
     */
    private String mHash;

    @Override
    public void start() {
        // ハッシュを取得
        mHash = new LoginLogic().loadHash();

        new AsyncTasksRunner(
                mListener,
                new SequentialAsyncTask[]{
                new ApiAsyncTask<UserLogoutApi>() {
                    @Override
                    public UserLogoutApi getApi() {
                        return new UserLogoutApi(mHash, new ApiBase.OnFinished<MyResponse>() {
                            @Override
                            public void onSuccess(MyResponse response) {
                                log("ログアウト成功");
                                // ログイン情報を削除
                                new LoginLogic().delete();
                                // Webの最終更新日時を削除
                                PrefUtil.remove(PrefUtil.KeyStr.backup_datetime);
                                PrefUtil.remove(PrefUtil.KeyStr.challenge_date);
                                // 送信済みの結果を削除
                                new TrialResultsLogic().deleteSentResults();
                                // Webからの取得済結果を削除
                                new TrialsCurrentLogic().clearSentScore();
                                // Past trials and answer histories get a full delete(), while
                                // current trials go through clearSentScore() and results through
                                // deleteSentResults().
                                new TrialsPastLogic().delete();
                                new TrialResultHistoriesLogic().delete();
                                // Firebase Analyticsのプロパティをリセット
                                BaseApplication context = MyApplication.getInstance();
                                // The analytics login, prefecture and graduation-year properties
                                // are reset to a logged-out state with null values, matching the
                                // preference values removed just after.
                                FirebaseUtil.setLoginProperty(context, false);
                                FirebaseUtil.setPrefProperty(context, null);
                                FirebaseUtil.setGraduateYearProperty(context, null);
                                PrefUtil.remove(PrefUtil.KeyStr.user_prefecture);
                                PrefUtil.remove(PrefUtil.KeyStr.user_graduation);

                                // next() comes after every local delete, so the run advances only
                                // once cleanup has finished.
                                next();
                            }
                            @Override
                            public void onError(String error) {
                                log("ログアウト失敗");
                                fail(error);
                            }
                        });
                    }
                }}
        ).begin();
    }
}
