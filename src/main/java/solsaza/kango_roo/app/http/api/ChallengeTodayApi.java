/*
 * Posts the stored hash to the "/alt/challenge/today/" path and returns the ChallengeTodayResponse
 * to the listener. An HTTP 500 reply is reported through onNoData with its own message. A failure
 * with any other status, or with no response, gets the generic connection-error text.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.model.ChallengeTodayResponse;

/**
 * 本日の問題を取得
 */
public class ChallengeTodayApi extends ApiBase<ChallengeTodayResponse> {
    /**
     * onNoData casts the listener to this type, yet the constructor accepts any OnFinished. A
     * caller that may receive a 500 must therefore pass an implementation of this interface.
     */
    public interface OnFinishedChallengeToday<T> extends OnFinished<T> {
        /** 問題なしの場合 (500) */
        void onNoData(String errMsg);
    }


    private String mHash;

    public ChallengeTodayApi(String hash, OnFinished<ChallengeTodayResponse> listener){
        super("/alt/challenge/today/", listener, false);
        mHash = hash;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        final Map<String, String> params = new HashMap<>();

        params.put(String.valueOf(KeyParam.hash), mHash);

        post(params, ChallengeTodayResponse.class, new GsonRequest.OnResponse<ChallengeTodayResponse>() {
            @Override public void onResponse(ChallengeTodayResponse response) {
                onSuccess(response);
            }
            @Override public void onErrorResponse(VolleyError error) {
                if(error.networkResponse != null) {
                    if (RES_STATUS_INTERNAL_SERVER_ERROR == error.networkResponse.statusCode) {
                        onNoData(MyApplication.getInstance().getString(R.string.err_msg_challenge_no_data));
                        return;
                    }
                }
                onError(error);
            }
        });
    }

    private void onNoData(String err){
        if(mListener != null) ((OnFinishedChallengeToday)mListener).onNoData(err);
    }

    private enum KeyParam {
        hash
    }
}
