/*
 * Asks the ranking endpoint for a new user ID and saves it to preferences before reporting
 * success. The no-argument exec sends asynchronously, while exec(boolean) lets the caller pick
 * synchronous mode.
 */
package solsaza.kango_roo.app.http.api;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import solsaza.kango_roo.app.http.model.CreateResponse;
import solsaza.kango_roo.app.utility.PrefUtil;

public class RankingCreateApi extends ApiBase<CreateResponse> {
    private boolean mIsSynchronous = false;

    public RankingCreateApi(OnFinished<CreateResponse> finished) {
        super("/ranking/create", finished);
    }

    @Override
    public void exec() throws NetworkConnectException {
        exec(false);
    }

    public void exec(boolean isSynchronous) throws NetworkConnectException {
        super.exec();

        // No form parameters are sent, and isSynchronous is passed through to ApiBase's post.
        post(null, CreateResponse.class, new GsonRequest.OnResponse<CreateResponse>() {
            @Override
            public void onResponse(CreateResponse response) {
                // A reply without a user ID, whether null or empty, is treated as a failure with
                // an empty message.
                if (TextUtils.isEmpty(response.userId)) {
                    onError("");
                } else {
                    // ユーザーIDを保存しておく
                    PrefUtil.put(PrefUtil.KeyStr.user_id, response.userId);
                    // (仮の)IDを返す
                    onSuccess(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        }, isSynchronous);
    }
}
