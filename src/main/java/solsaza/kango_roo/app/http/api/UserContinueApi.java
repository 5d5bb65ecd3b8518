/*
 * Posts a login hash to confirm that the session is still valid. On success the response is passed
 * through. On HTTP 401 the local account is reset step by step and the listener gets
 * onCertificationError instead of onError.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import jp.probsc.commons.BaseApplication;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.model.UserContinueResponse;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;
import solsaza.kango_roo.app.utility.FirebaseUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

public class UserContinueApi extends ApiBase<UserContinueResponse> {

    private String mHash;

    public UserContinueApi(String hash, OnFinishedUserContinue<UserContinueResponse> finished) {
        // Only an OnFinishedUserContinue listener is accepted, which is what lets
        // onCertificationError cast the listener.
        super("/alt/user/continue/", finished, false);
        mHash = hash;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        Map<String, String> params = new HashMap<>();
        params.put(KeyParam.hash.toString(), mHash);

        // Success needs no handling beyond passing the response on.
        post(params, UserContinueResponse.class, new GsonRequest.OnResponse<UserContinueResponse>() {
            @Override
            public void onResponse(UserContinueResponse response) {
                onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // code401
                if (null != error.networkResponse && 401 == error.networkResponse.statusCode) {
                    // 認証コードエラー
                    // ##############################
                    // ログイン情報破棄
                    // ##############################
                    LoginLogic loginLogic = new LoginLogic();
                    // The order runs from the login record, to preferences, to sent scores, to
                    // trial and history data, to analytics. Everything is cleared before the
                    // listener is notified at the end.
                    loginLogic.delete();
                    // ##############################
                    // プリファレンス情報破棄
                    // ##############################
                    // バックアップ
                    PrefUtil.remove(PrefUtil.KeyStr.backup_datetime);
                    // 試験日
                    PrefUtil.remove(PrefUtil.KeyStr.challenge_date);
                    // ##############################
                    // 送信済み成績情報破棄
                    // ##############################
                    new TrialResultsLogic().deleteSentResults();
                    // Sent results are deleted and the current trials' sent scores are cleared, so
                    // the next login starts with no record of submitted results.
                    new TrialsCurrentLogic().clearSentScore();
                    // 本試験情報の設定破棄
                    new TrialsPastLogic().delete();
                    // 過去試験成績を破棄
                    new TrialResultHistoriesLogic().delete();
                    // ##############################
                    // Analytics
                    // ##############################
                    final BaseApplication instance = MyApplication.getInstance();
                    // The analytics user properties are set to logged out, with no prefecture and
                    // no graduation year, to match the cleared preferences.
                    FirebaseUtil.setLoginProperty(instance, false);
                    FirebaseUtil.setPrefProperty(instance, null);
                    FirebaseUtil.setGraduateYearProperty(instance, null);
                    // 試験都道府県削除
                    PrefUtil.remove(PrefUtil.KeyStr.user_prefecture);
                    // 卒業年度削除
                    PrefUtil.remove(PrefUtil.KeyStr.user_graduation);
                    // 認証エラー通知
                    onCertificationError(instance.getString(R.string.err_msg_continue));
                } else {
                    onError(error);
                }
            }
        });
    }

    // エラー処理
    private void onCertificationError(String message) {
        // Without a listener the notification is skipped.
        if (null != mListener) {
            ((OnFinishedUserContinue) mListener).onCertificationError(message);
        }
    }

    // コールバック定義
    public interface OnFinishedUserContinue<T> extends OnFinished<T> {
        /**
         * Called instead of onError when the server answers 401.
         */
        void onCertificationError(String message);
    }

    private enum KeyParam {
        hash
    }

}
