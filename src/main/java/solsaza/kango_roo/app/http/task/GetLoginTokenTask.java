/*
 * Rewrites a URL so it carries a login token when its host matches DOMAIN_REGEX, and reports the
 * result through OnFinishedListener. The constructor parses the string. For a matching host,
 * start() runs two steps through AsyncTasksRunner: a token request that uses the stored login
 * hash, then a step that builds the final URI. The token is handed from the first step to the
 * second in mToken. A host that does not match, or a string that failed to parse, skips the
 * network and is reported unchanged through onSuccess.
 */
package solsaza.kango_roo.app.http.task;

import android.net.Uri;
import android.text.TextUtils;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.CreateTokenApi;
import solsaza.kango_roo.app.http.model.CreateTokenResponse;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.AsyncTasksRunner;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.http.task.base.TaskAbstract;
import solsaza.kango_roo.app.logic.LoginLogic;

public class GetLoginTokenTask extends TaskAbstract {
    /**
     * Stays null when Uri.parse throws, and start() then treats it like a host outside the domain.
     */
    private Uri mUri = null;
    private OnFinishedListener mOnFinishedListener;
    private String mToken;

    public GetLoginTokenTask(String uri, OnFinishedListener onFinishedListener) {
        try {
            mUri = Uri.parse(uri);
        } catch (Exception ignore) {
            //ignore
        }
        mOnFinishedListener = onFinishedListener;
    }

    @Override
    public void start() {
        // A null mUri, or a URI without a host, gives a null host and falls through to the
        // unchanged callback below.
        String host = mUri != null ? mUri.getHost() : null;

        // String.matches needs the whole host to fit. The bare domain passes, and so does any name
        // that ends in a dot followed by the domain. A host with other letters joined directly
        // before the domain, with no dot between, fails.
        if (host != null && host.matches(DOMAIN_REGEX)) {
            // ハッシュを取得
            String hash = new LoginLogic().loadHash();

            new AsyncTasksRunner(
                    mListener,
                    new ApiAsyncTask<CreateTokenApi>() {
                        @Override
                        public CreateTokenApi getApi() {
                            return new CreateTokenApi(hash, new ApiBase.OnFinished<CreateTokenResponse>() {
                                @Override
                                public void onSuccess(CreateTokenResponse response) {
                                    log("トークン発行成功");
                                    // URLにトークンを付与
                                    mToken = response.token;
                                    // mToken is set just before next(), so the building step can
                                    // read it. A null or empty token from the response reaches
                                    // that step as an empty value.
                                    next();
                                }

                                @Override
                                public void onError(String error) {
                                    log("トークン発行失敗");
                                    // Failure is reported with the original, untouched URI before
                                    // fail() ends the run.
                                    mOnFinishedListener.onError(mUri);
                                    fail(error, false);
                                }
                            });

                        }
                        @Override
                        protected void onNetworkConnectException() {
                            // Connection failures go to onNetworkError rather than onError, so the
                            // caller gets a separate callback for them.
                            mOnFinishedListener.onNetworkError(mUri);
                        }
                    },
                    new SequentialAsyncTask() {
                        @Override
                        public void exec() {
                            // URLにログイントークンを付加してコールバック
                            Uri uri = mUri;
                            // With a null or empty token, uri stays equal to mUri, so the caller
                            // still receives onSuccess with the plain URL.
                            if (!TextUtils.isEmpty(mToken)) {
                                // /live_login/app のパスなら、/live_login/app/{TOKEN}に遷移
                                String path = mUri.getPath();
                                if (path != null && path.matches(LIVE_LOGIN_REGEX)) {
                                    // "/live_login/app" and "/live_login/app/" become
                                    // "/live_login/app/{token}". Every other path is kept and gets
                                    // "?solsaza_token={token}" instead.
                                    uri = uri.buildUpon().appendPath(mToken).build();
                                } else {
                                    uri = uri.buildUpon().appendQueryParameter("solsaza_token", mToken).build();
                                }
                            }
                            mOnFinishedListener.onSuccess(uri);
                            next();
                        }
                    }
            ).begin();
            
            // Returning here stops the unchanged-URI callback below from also firing. On this
            // branch the result is reported only through the steps above.
            return;
        }

        // 対象外ドメインの場合は特殊処理せずそのままコールバック
        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "対象外ドメイン");
        // mUri may be null here when parsing failed.
        mOnFinishedListener.onSuccess(mUri);
    }

    public interface OnFinishedListener {
        void onSuccess(Uri uri);
        void onError(Uri uri);
        void onNetworkError(Uri uri);
    }

    private static final String DOMAIN_REGEX = "(^|.+\\.)kango-roo\\.com$";
    private static final String LIVE_LOGIN_REGEX = "^/live_login/app/?$";
}
