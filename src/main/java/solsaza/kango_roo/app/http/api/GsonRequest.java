/*
 * Defines a Volley request that sends a form or header-bearing HTTP call and turns the JSON reply
 * into a MyResponse subtype. One constructor reports results to an OnResponse callback and the
 * other to a RequestFuture, so callers can wait on the future. Both constructors wrap the caller's
 * handler in lambdas that log first and then forward. Volley calls getHeaders and getParams while
 * sending, then parseNetworkResponse on a worker thread, then deliverResponse or the error
 * listener with the outcome. Each request gets a single 5-second attempt with no retries.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.probsc.commons.utility.JsonUtil;
import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.utility.NetworkUtil;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Type T is both the target class for JSON parsing and the result type handed to the listener, so
 * it must extend MyResponse for the code and message logging to work.
 */
public class GsonRequest<T extends MyResponse> extends Request<T> {
    // gson
    private final Class<T> clazz;
    /**
     * Extra headers from the caller, merged over the default User-Agent in getHeaders; may be
     * null.
     */
    private final Map<String, String> headers;
    /**
     * Form parameters returned by getParams; null makes getParams fall back to Volley's default.
     */
    private final Map<String, String> params;
    // volley
    private final Response.Listener<T> listener;
    // Response
    protected interface OnResponse<T> {
        /**
         * Called with the parsed body after logging at debug level.
         */
        void onResponse(T response);
        /**
         * Called after the error's body has been logged at warning level.
         */
        void onErrorResponse(VolleyError error);
    }
    // タイムアウト
    private static final int TIMEOUT = 5 * 1000; // [単位:ms]

    /**
     * 非同期通信
     * @param method
     * @param url
     * @param clazz
     * @param headers
     * @param params
     * @param response
     */
    public GsonRequest(
            int method,
            final String url,
            Class<T> clazz,
            Map<String, String> headers,
            Map<String, String> params,
            final OnResponse<T> response
    ) {
        // Volley's error listener logs the decoded error body, then forwards to the callback only
        // if one was given, so a null callback quietly drops errors.
        super(method, url, error -> {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, parseLogMessage(url, error));
            if (null != response) {
                response.onErrorResponse(error);
            }
        });
        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "非同期処理");

        this.clazz = clazz;
        this.headers = headers;
        this.params = params;
        // The success listener is kept for deliverResponse because Volley's Request has no success
        // listener of its own.
        this.listener = result -> {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, parseLogMessage(url, result));
            if (null != response) {
                response.onResponse(result);
            }
        };
        // タイムアウト設定
        super.setRetryPolicy( new DefaultRetryPolicy( TIMEOUT, 0, 0 ));
    }

    /**
     * 同期通信
     * @param method
     * @param url
     * @param clazz
     * @param headers
     * @param params
     * @param response
     */
    public GsonRequest(
            int method,
            final String url,
            Class<T> clazz,
            Map<String, String> headers,
            Map<String, String> params,
            final RequestFuture<T> response
    ) {
        // Same wiring as the asynchronous constructor, but the RequestFuture acts as both
        // listeners, so a thread blocked on future.get() wakes on either outcome.
        super(method, url, error -> {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, parseLogMessage(url, error));
            if (null != response) {
                response.onErrorResponse(error);
            }
        });
        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "同期処理");

        this.clazz = clazz;
        this.headers = headers;
        this.params = params;
        this.listener = r -> {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, parseLogMessage(url, r));
            if (null != response) {
                response.onResponse(r);
            }
        };
        // タイムアウト設定
        setRetryPolicy( new DefaultRetryPolicy( TIMEOUT, 0, 0 ));
    }

    /**
     * エラー時のログ用メッセージ生成
     * @param url URL
     * @param error エラー情報
     * @return ログ用メッセージ
     */
    private static String parseLogMessage(String url, VolleyError error) {
        // A null error, a missing networkResponse (NullPointerException), a bad charset or a
        // failed parse all end in the catch, so this returns an empty string rather than throwing.
        if (null != error) {
            try {
                String jsonStr = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "JSON: " + jsonStr);
                MyResponse r = JsonUtil.parse(jsonStr, MyResponse.class);
                // Reuses the success formatter so warnings show the code and message the server
                // put in its error body.
                return parseLogMessage(url, r);

            } catch (Exception e) {
            }
        }

        return "";
    }

    /**
     * 正常時のログ用メッセージ生成
     * @param url URL
     * @param response レスポンス情報
     * @return ログ用メッセージ
     */
    private static String parseLogMessage(String url, MyResponse response) {
        // Null response values are printed as the text "null", e.g. "API: /x\n--- code: null\n---
        // message: null".
        return String.format(Locale.JAPAN, "API: %s\n--- code: %d\n--- message: %s",
                url,
                null != response ? response.code : null,
                null != response ? response.message : null
        );
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The User-Agent is put first so that a caller header with the same name replaces it
        // through putAll.
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", NetworkUtil.getUserAgent()); // ヘッダに UserAgent つける
        if (null != headers) {
            headerMap.putAll(headers);
        }
        return headerMap;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null params map defers to Volley's default instead of sending an empty map.
        return null == params ? super.getParams() : params;
    }
    @Override
    protected void deliverResponse(T response) {
        // Runs on Volley's delivery thread with the value produced by parseNetworkResponse.
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Empty data (null or zero-length) is reported as a TimeoutError. A body that parses to
        // null is reported as a generic VolleyError. Charset or JSON syntax failures become a
        // ParseError. Only a non-null parsed object is treated as success.
        try {
            // レスポンス整合性チェック
            if (true == ArrayUtils.isEmpty(response.data)) {
                return Response.error(new TimeoutError());
            }

            // The charset comes from the Content-Type header, with Volley's default used when none
            // is given.
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "JSON: " + jsonStr);

            T parseData = JsonUtil.parse(jsonStr, clazz);
            if (null == parseData) {
                return Response.error(new VolleyError("response不正"));
            }

            // Cache headers are derived from the response so that Volley can cache the entry
            // according to the server's directives.
            return Response.success(parseData, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            solsaza.kango_roo.app.utility.LogUtil.save(e);
            return Response.error(new ParseError(e));
        }
    }

}
