/*
 * Uploads a backup file with its hash and database version as multipart text parts. The server's
 * reply is forwarded to the listener unchanged.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.MyResponse;

public class UserBackupCreateApi extends ApiBase<MyResponse> {

    private String mHash;
    private int mDbVersion;
    private File mFile;

    public UserBackupCreateApi(String hash, int dbVersion, File file, OnFinished<MyResponse> finished) {
        super("/user/backup/create", finished);
        mHash = hash;
        mDbVersion = dbVersion;
        mFile = file;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        // The text parts carry the hash and the version. The version is sent as its decimal
        // string, e.g. 3 becomes "3".
        Map<String, String> textParams = new HashMap<>();
        textParams.put(KeyParam.hash.toString(), mHash);
        textParams.put(KeyParam.dbVersion.toString(), String.valueOf(mDbVersion));
        Map<String, File> fileParams = new HashMap<>();
        // The file is attached under the part name "data".
        fileParams.put(KeyParam.data.toString(), mFile);
        // This post overload takes separate text and file maps and no synchronous flag.
        post(textParams, fileParams, MyResponse.class, new GsonRequest.OnResponse<MyResponse>() {
            @Override
            public void onResponse(MyResponse response) {
                onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });

    }

    private enum KeyParam {
        hash,
        dbVersion,
        data,
    }

}
