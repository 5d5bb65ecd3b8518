/*
 * Asks the server whether a backup exists for a hash and records the outcome in preferences. A
 * code of 404 in the parsed body clears the stored backup time, and any other code stores the
 * reported date. Both cases reach onSuccess.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.UserBackupCheckResponse;
import solsaza.kango_roo.app.utility.PrefUtil;

public class UserBackupCheckApi extends ApiBase<UserBackupCheckResponse> {

    private String mHash;

    public UserBackupCheckApi(String hash, OnFinished<UserBackupCheckResponse> finished) {
        super("/user/backup/check", finished);
        mHash = hash;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        Map<String, String> params = new HashMap<>();
        // The key is the enum constant's name, "hash".
        params.put(KeyParam.hash.toString(), mHash);

        post(params, UserBackupCheckResponse.class, new GsonRequest.OnResponse<UserBackupCheckResponse>() {
            @Override
            public void onResponse(UserBackupCheckResponse response) {
                // This checks the code field of a successfully parsed body, not the HTTP status.
                // An HTTP-level error goes to onErrorResponse instead.
                if (404 == response.code) {
                    // NotFoundの時、バックアップがないことを示す
                    PrefUtil.remove(PrefUtil.KeyStr.backup_datetime);
                }
                else {
                    PrefUtil.put(PrefUtil.KeyStr.backup_datetime, response.date);
                }

                // Runs after the preference update, so listeners can read the new backup time.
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
