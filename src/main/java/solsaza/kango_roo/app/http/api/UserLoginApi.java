/*
 * Sends user id, mail address and password to /alt/user/login/ and hands the parsed
 * UserLoginResponse to onSuccess. A 401 reply becomes a fixed login error message resource, and
 * any other failure passes the raw Volley error to onError.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.model.UserLoginResponse;

public class UserLoginApi extends ApiBase<UserLoginResponse> {

	private String mUserId;
	private String mMailAddr;
	private String mPassword;

	public UserLoginApi(String userId, String mailAddress, String password,
			OnFinished<UserLoginResponse> onFinished) {
		super("/alt/user/login/", onFinished, false);
		this.mUserId = userId;
		this.mMailAddr = mailAddress;
		this.mPassword = password;
	}

	@Override
	public void exec() throws NetworkConnectException {
		// If super.exec() throws NetworkConnectException, the exception leaves this method before
		// any request is posted.
		super.exec();
		Map<String, String> params = new HashMap<String, String>();
		params.put(KeyParam.userId.toString(), mUserId);
		params.put(KeyParam.mailAddr.toString(), mMailAddr);
		params.put(KeyParam.password.toString(), mPassword);
		post(params, UserLoginResponse.class,
				new GsonRequest.OnResponse<UserLoginResponse>() {

					@Override
					public void onResponse(UserLoginResponse res) {
						onSuccess(res);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// 401: unauthorized
						if (error.networkResponse != null
								&& 401 == error.networkResponse.statusCode) {
							// networkResponse is checked for null first because Volley errors
							// without an HTTP reply, such as timeouts, carry none.
							onError(R.string.err_msg_login);
						} else {
							onError(error);
						}
					}
				});
	}

	/**
	 * Constant names are used as the literal form keys, so renaming one changes the request.
	 */
	private enum KeyParam {
		userId, mailAddr, password,
	}
}
