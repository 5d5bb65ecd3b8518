/*
 * A GsonRequest whose body is a caller-supplied string sent as UTF-8 JSON, while whatever
 * super.getBody() produces from the params is appended to the URL. ApiBase uses it for custom-body
 * posts. It takes either a listener or, for the blocking form, a RequestFuture.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import solsaza.kango_roo.app.http.model.MyResponse;

public class GsonCustomBodyRequest<T extends MyResponse> extends GsonRequest<T> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    private final String requestBody;

    public GsonCustomBodyRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                           Map<String, String> params, String requestBody, OnResponse<T> listener) {
        super(method, url, clazz, headers, params, listener);
        this.requestBody = requestBody;
    }

    public GsonCustomBodyRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                                 Map<String,
                                 String> params, String requestBody, RequestFuture<T> future) {
        super(method, url, clazz, headers, params, future);
        this.requestBody = requestBody;
    }




    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null requestBody falls back to super.getBody().
            return requestBody == null ? super.getBody() : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            return null;
        }
    }

    /**
     * パラメータをクエリ文字列としてURLに付与する
     */
    @Override
    public String getUrl() {
        byte[] byteBody = null;
        try {
            // An AuthFailureError is ignored and leaves byteBody null, which keeps the plain URL.
            byteBody = super.getBody();
        } catch (AuthFailureError e) {}

        if(byteBody != null) {
            try {
                String bodyStr = new String(byteBody, getParamsEncoding());
                // The bytes are decoded with getParamsEncoding(); for example, a parent body of
                // "apiKey=k" turns URL u into "u?apiKey=k".
                return String.format("%s?%s", super.getUrl(), bodyStr);
            } catch (UnsupportedEncodingException e) {
            }
        }

        return super.getUrl();
    }
}
