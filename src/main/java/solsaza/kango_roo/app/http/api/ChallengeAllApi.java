/*
 * Posts the stored hash as a form parameter to the "/alt/challenge/all/" path on the
 * URL_BASE_COMMUNITY base. It hands the ChallengeAllResponse to onSuccess, and any failure gets
 * the generic connection-error message.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.ChallengeAllResponse;

/**
 * 問題を全て取得
 */
public class ChallengeAllApi extends ApiBase<ChallengeAllResponse> {
    private String mHash;

    public ChallengeAllApi(String hash, OnFinished<ChallengeAllResponse> listener){
        super("/alt/challenge/all/", listener, false);
        mHash = hash;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        final Map<String, String> params = new HashMap<>();
        // The enum constant's name is used as the parameter key, so renaming KeyParam.hash changes
        // what the server receives.
        params.put(String.valueOf(KeyParam.hash), mHash);

        post(params, ChallengeAllResponse.class, new GsonRequest.OnResponse<ChallengeAllResponse>() {
            @Override public void onResponse(ChallengeAllResponse response) {
                onSuccess(response);
            }
            @Override public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
    }

    private enum KeyParam {
        hash
    }
}
