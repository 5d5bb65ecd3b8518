/*
 * Requests backup data for a hash and hands the parsed UserBackupGetResponse to the listener, with
 * no local side effects.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.UserBackupGetResponse;

public class UserBackupGetApi extends ApiBase<UserBackupGetResponse> {

    private String mHash;

    public UserBackupGetApi(String hash, OnFinished<UserBackupGetResponse> finished) {
        super("/user/backup/get", finished);
        mHash = hash;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        Map<String, String> params = new HashMap<>();
        // The hash is the only parameter, sent under the key "hash".
        params.put(KeyParam.hash.toString(), mHash);

        // Errors are forwarded unchanged, and no status code gets special handling.
        post(params, UserBackupGetResponse.class, new GsonRequest.OnResponse<UserBackupGetResponse>() {
            @Override
            public void onResponse(UserBackupGetResponse response) {
                onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });

    }

    private enum KeyParam {
        hash
    }

}
