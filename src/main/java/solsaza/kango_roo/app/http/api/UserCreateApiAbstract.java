/*
 * Posts a user-registration form built by a subclass and sorts out the reply. HTTP 400 with a
 * parseable body is reported as a list of validation errors, and every other failure goes to
 * onError. Subclasses supply the URL and fill the form in createParams, usually from
 * mCreateUserBean.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import jp.probsc.commons.utility.JsonUtil;
import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.http.model.CreateUserBean;
import solsaza.kango_roo.app.http.model.UserCreateResponse;

import org.apache.commons.lang3.ArrayUtils;

public abstract class UserCreateApiAbstract extends ApiBase<UserCreateResponse> {

    /**
     * Extends the normal callbacks with a validation-error callback for 400 replies.
     */
    public interface OnFinishedUserCreate extends ApiBase.OnFinished<UserCreateResponse> {
        void onValidationError(List<UserCreateResponse.Error> errors);
    }

    /**
     * Each constant's name is used directly as a form key through toString(), e.g. "mailAddr".
     */
    public enum KeyParam {
        mailAddr, realNameLast, realNameFirst, sex, password, license, year, month, day, pref, addr1, addr2, tel, graduateYear, nickname, isReceivedScholarship, mustWorkingTermForScholarship
    }

    /**
     * The array index is the license position chosen on screen, and the value is the ID sent to
     * the server, so index 4 sends "student". Reordering the array changes what is submitted.
     */
    static final String[] LICENSES = {
            "nurse", // 看護師
            "assistant", // 准看護師
            "health", // 保健師
            "midwife", // 助産師
            "student", // 看護学生
            "nursing_aide", // 看護補助者
    };

    // エラー処理
    private void onValidationError(List<UserCreateResponse.Error> errors) {
        // The cast assumes that the listener passed to the constructor implements
        // OnFinishedUserCreate.
        if (null != mListener) {
            ((OnFinishedUserCreate) mListener).onValidationError(errors);
        }
    }

    /**
     * Package-private so that subclasses can set it before exec calls createParams.
     */
    CreateUserBean mCreateUserBean;

    UserCreateApiAbstract(String url, OnFinished<UserCreateResponse> finished) {
        super(url, finished, false);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        // createParams runs here, at send time, so the form reflects the bean's state when exec is
        // called.
        post(createParams(), UserCreateResponse.class, new GsonRequest.OnResponse<UserCreateResponse>() {
            @Override
            public void onResponse(UserCreateResponse response) {
                onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only HTTP 400 with a non-empty body that parses to a non-null object gets
                // special handling. onValidationError is then called and the return skips onError.
                if (null != error.networkResponse && 400 == error.networkResponse.statusCode) {
                    // バリデーションエラー
                    final NetworkResponse r = error.networkResponse;
                    // レスポンス整合性チェック
                    if (false == ArrayUtils.isEmpty(r.data)) {
                        try {
                            String jsonStr = new String(r.data, HttpHeaderParser.parseCharset(r.headers));
                            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.ERR, "JSON: " + jsonStr);

                            UserCreateResponse response = JsonUtil.parse(jsonStr, UserCreateResponse.class);
                            if (null != response) {
                                onValidationError(response.errors);
                                return;
                            }
                        } catch (UnsupportedEncodingException e) {
                            // After an encoding failure, control falls through to the generic
                            // onError below.
                            solsaza.kango_roo.app.utility.LogUtil.save(e);
                        }
                    }
                }
                // This is also reached for statuses other than 400, for missing responses and for
                // 400 replies whose body is empty or parses to null.
                onError(error);
            }
        });
    }

    /**
     * Returns the form fields to post; each subclass decides which keys to include.
     */
    abstract Map<String, String> createParams();
}
