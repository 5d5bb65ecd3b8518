/*
 * Base for every HTTP call in this package: the constructor fixes the endpoint URL from one of two
 * base URLs plus the subclass's path, and reads the API key from the manifest meta-data. A
 * subclass first calls exec() to check connectivity, then one of the post/put helpers. These add
 * the key to the parameters and queue a Volley request, or in postSync block on a RequestFuture.
 * Results come back through a GsonRequest.OnResponse, which subclasses route to onSuccess, onError
 * or a status-specific handler; each forwards to the OnFinished listener when it is not null.
 */
package solsaza.kango_roo.app.http.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.utility.NetworkUtil;

public abstract class ApiBase<T extends MyResponse> {

    public interface OnFinished<T> {
        /** 処理が成功したとき */
        void onSuccess(T response);
        /** 処理が失敗したとき */
        void onError(String errMsg);
    }

    /**
     * onConflictError casts mListener to this type, so a subclass that can report a 409 needs a
     * listener implementing it.
     */
    public interface OnFinishedAnswer<T> extends OnFinished<T> {
        /** 処理が失敗したとき(409 : 回答競合) */
        void onConflictError(String errMsg);
    }

    /**
     * Both base URLs can be replaced through system properties; the second argument applies when
     * the property is unset.
     */
    private static final String URL_BASE = System.getProperty("solsaza.url_base", "https://k.exam-app.example");
    private static final String URL_BASE_COMMUNITY = System.getProperty("solsaza.url_base_community", "https://www.exam-app.example/kokushiapi");

    /**
     * Subclasses compare these with error.networkResponse.statusCode to choose a specific handler
     * before falling back to onError.
     */
    static final int RES_STATUS_OK = 200;
    static final int RES_STATUS_NOT_FOUND = 404;
    static final int RES_STATUS_UNAUTHORIZED = 401;
    static final int RES_STATUS_CONFLICT = 409;
    static final int RES_STATUS_FORBIDDEN = 403;
    static final int RES_STATUS_BAD_REQUEST = 400;
    static final int RES_STATUS_INTERNAL_SERVER_ERROR = 500;

    private final String API;

    protected final OnFinished<T> mListener;
    /**
     * Stays null if the package lookup fails; addCommonParams then puts null under "apiKey".
     */
    String mApiKey;

    public ApiBase(String api, OnFinished<T> listener){
        this(api, listener, true);
    }

    protected ApiBase(String api, OnFinished<T> listener, boolean isKango_roo){

        // true selects URL_BASE and false selects URL_BASE_COMMUNITY; for example, path
        // "/exam/list/" with false gives URL_BASE_COMMUNITY + "/exam/list/".
        API = (isKango_roo ? URL_BASE : URL_BASE_COMMUNITY) + api;
        mListener = listener;

        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo app = MyApplication.getInstance().getPackageManager().getApplicationInfo(MyApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            mApiKey = app.metaData.getString("solsaza.kango_roo.app.API_KEY");
        } catch(PackageManager.NameNotFoundException ex) {}
    }

    public void exec() throws NetworkConnectException{
        /*
         * extendした場合は、必要な値をそのAPI実行クラスのコンストラクタ等で設定しておき、
         * **この部分を呼び出してから** そのextendしたAPI実行クラスでの処理を行う
         */

        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "NetworkUtil.isConnected() " + NetworkUtil.isConnected());
        // Throwing here ends the subclass's exec() before any request is queued, so callers get an
        // exception instead of a callback.
        if (!NetworkUtil.isConnected()) throw new NetworkConnectException("");
    }

    //同期・非同期を切り替えてPOSTするメソッド
    protected void post(final Map<String, String> params, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener, boolean isSync) {
        // isSync only picks the blocking or the queued variant; both report to the same listener.
        if(isSync) {
            postSync(params, responseClass, listener);
        } else {
            post(params, responseClass, listener);
        }
    }

    //実際にPOSTしているメソッド
    protected void post(final Map<String, String> params, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener) {
        MyApplication.addVolleyRequest(new GsonRequest<T>(Request.Method.POST, API,
                responseClass,
                null,
                addCommonParams(params),
                listener));
    }

    //同期でリクエストを送る
    private void postSync(final Map<String, String> params, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener) {
        // The future is passed as the request's listener, so get() below returns the parsed
        // response or throws on failure.
        RequestFuture<T> future = RequestFuture.newFuture();

        MyApplication.addVolleyRequest(new GsonRequest<T>(Request.Method.POST, API,
                responseClass,
                null,
                addCommonParams(params),
                future));

        try {
            // Blocks the calling thread for at most 5000 ms; a timeout, an interrupt or a request
            // error all reach the listener as a VolleyError wrapping the cause.
            listener.onResponse(future.get(5000L, TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "", e);
            listener.onErrorResponse(new VolleyError(e));
        }

    }

    //同期・非同期を切り替えて送るメソッド(POSTボディがカスタムできるVer)
    protected void post(final Map<String, String> params, final String postBody, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener, boolean isSync) {
        if(isSync) {
            postSync(params, postBody, responseClass, listener);
        } else {
            post(params, postBody, responseClass, listener);
        }
    }

    //非同期で送るメソッド(POSTボディがカスタムできるVer)
    protected void post(final Map<String, String> params, final String postBody, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener) {
        MyApplication.addVolleyRequest(new GsonCustomBodyRequest<T>(Request.Method.POST, API,
                responseClass,
                null,
                addCommonParams(params),
                postBody,
                listener));
    }

    //同期で送るメソッド(POSTボディがカスタムできるVer)
    private void postSync(final Map<String, String> params, final String postBody, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener) {
        RequestFuture<T> future = RequestFuture.newFuture();

        MyApplication.addVolleyRequest(new GsonCustomBodyRequest<T>(Request.Method.POST, API,
                responseClass,
                null,
                addCommonParams(params),
                postBody,
                future));

        try {
            listener.onResponse(future.get(5000L, TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "", e);
            listener.onErrorResponse(new VolleyError(e));
        }
    }

    //ファイル付きでPOSTするメソッド
    protected void post(final Map<String, String> params, final Map<String, File> files, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener) {
        // Sends the files alongside the params; this form has no synchronous variant.
        MyApplication.addVolleyRequest(new MultipartRequest<T>(API,
                responseClass,
                null,
                addCommonParams(params),
                files,
                listener));
    }

    //PUTで送るメソッド
    protected void put(final Map<String, String> params, final Class<T> responseClass, final GsonRequest.OnResponse<T> listener) {
        MyApplication.addVolleyRequest(new GsonRequest<T>(Request.Method.PUT, API,
                responseClass,
                null,
                addCommonParams(params),
                listener));
    }

    /**
     * Builds a new map instead of changing the caller's. apiKey goes in first and params after it,
     * so a caller entry named "apiKey" replaces the stored key; null params give a map holding
     * only apiKey.
     */
    private Map<String, String> addCommonParams(final Map<String, String> params) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("apiKey", mApiKey);
        if(params != null) commonParams.putAll(params);
        return commonParams;
    }

    /**
     * 回答競合(409)時の処理
     */
    void onConflictError(String errMsg){
        // The cast is unchecked, so this may only be reached when the listener implements
        // OnFinishedAnswer.
        if(mListener != null) ((OnFinishedAnswer)mListener).onConflictError(errMsg);
    }

    /**
     * 通信成功時の処理
     */
    protected void onSuccess(T response){
        if(mListener != null) mListener.onSuccess(response);
    }

    /**
     * 通信エラー時に呼び出される共通メソッド
     */
    protected void onError(VolleyError error){
        // The error's details are dropped; every such failure shows the same connection-error
        // text.
        onError(R.string.dialog_msg_err_connect);
    }

    /**
     * Resolves the resource to text and passes it on; the final overload skips the call when no
     * listener is set.
     */
    protected void onError(int stringId){
        onError(MyApplication.getInstance().getResources().getString(stringId));
    }

    protected void onError(String msg){
        if(mListener != null) mListener.onError(msg);
    }
}
