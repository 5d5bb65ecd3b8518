/*
 * Posts a mail address to /alt/user/reset/, forwards the MyResponse to onSuccess, and passes any
 * Volley error unchanged to onError.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.MyResponse;

public class UserResetApi extends ApiBase<MyResponse> {

	private String mMailAddr;

	public UserResetApi(String mailAddress, OnFinished<MyResponse> onFinished) {
		super("/alt/user/reset/", onFinished, false);
		this.mMailAddr = mailAddress;
	}

	@Override
	public void exec() throws NetworkConnectException {
		// A NetworkConnectException from super.exec() ends the call before post runs.
		super.exec();
		Map<String, String> params = new HashMap<String, String>();
		params.put(KeyParam.mailAddr.toString(), mMailAddr);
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
		mailAddr,
	}
}
