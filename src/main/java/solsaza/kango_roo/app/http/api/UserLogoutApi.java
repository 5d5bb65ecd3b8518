/*
 * Posts the stored hash to /alt/user/logout/, forwards the MyResponse to onSuccess, and passes any
 * Volley error unchanged to onError.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.MyResponse;

public class UserLogoutApi extends ApiBase<MyResponse> {

	private String mHash;

	public UserLogoutApi(String hash, OnFinished<MyResponse> onFinished) {
		super("/alt/user/logout/", onFinished, false);
		this.mHash = hash;
	}

	@Override
	public void exec() throws NetworkConnectException {
		// A NetworkConnectException from super.exec() ends the call before post runs.
		super.exec();
		Map<String, String> params = new HashMap<String, String>();
		params.put(KeyParam.hash.toString(), mHash);
		post(params, MyResponse.class,
				new GsonRequest.OnResponse<MyResponse>() {

					@Override
					public void onResponse(MyResponse res) {
						onSuccess(res);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						onError(error);
					}
				});
	}

	/**
	 * The constant name is sent as the form key.
	 */
	private enum KeyParam {
		hash,
	}
}
