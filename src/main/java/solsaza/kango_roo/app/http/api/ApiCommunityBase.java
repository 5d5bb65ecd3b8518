/*
 * Base for calls that send their fields as a JSON body. A CommonParam subclass carries the fields;
 * post() sets its apiKey, serializes it with JsonUtil and sends it through ApiBase's custom-body
 * post, always against URL_BASE_COMMUNITY.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import jp.probsc.commons.utility.JsonUtil;

import solsaza.kango_roo.app.http.model.MyResponse;

/**
 * 掲示板APIの通信を行うための基底API実行クラス
 */
public abstract class ApiCommunityBase<T extends MyResponse> extends ApiBase<T> {
    public ApiCommunityBase(String api, OnFinished<T> listener){
        super(api, listener, false);
    }

    void post(CommonParam params, Class<T> responseClass) {
        post(params, responseClass, null);
    }

    void post(CommonParam params, Class<T> responseClass, GsonRequest.OnResponse<T> listener) {
        // A null params, as ExamListApi passes, becomes a bare CommonParam, so the body still
        // carries the key.
        if(params == null) params = new CommonParam();
        params.apiKey = mApiKey;

        // The params map is null, so the request's map holds only apiKey; without a listener,
        // results go to onSuccess and onError.
        post(null, JsonUtil.serialize(params), responseClass,
                listener != null ? listener : new GsonRequest.OnResponse<T>() {
            @Override public void onResponse(T response) {
                onSuccess(response);
            }
            @Override public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
    }

    class CommonParam {
        String apiKey;
    }
}
