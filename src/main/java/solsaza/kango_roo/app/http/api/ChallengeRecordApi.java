/*
 * Posts the stored hash to the "/alt/challenge/record/" path on the URL_BASE_COMMUNITY base. The
 * ChallengeRecordResponse goes to onSuccess, and every failure gets the generic connection-error
 * message.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.ChallengeRecordResponse;

/**
 * 今までのチャレンジの正答率などを取得
 */
public class ChallengeRecordApi extends ApiBase<ChallengeRecordResponse> {

    private String mHash;

    public ChallengeRecordApi(String hash, OnFinished<ChallengeRecordResponse> listener){
        super("/alt/challenge/record/", listener, false);
        mHash = hash;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        final Map<String, String> params = new HashMap<>();
        // KeyParam.hash's name becomes the key, giving a map such as {hash=<hash>} before
        // addCommonParams adds apiKey.
        params.put(String.valueOf(KeyParam.hash), mHash);

        post(params, ChallengeRecordResponse.class, new GsonRequest.OnResponse<ChallengeRecordResponse>() {
            @Override public void onResponse(ChallengeRecordResponse response) {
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
