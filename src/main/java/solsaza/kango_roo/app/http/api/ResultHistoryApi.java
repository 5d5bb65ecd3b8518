/*
 * Uploads answer-history records for a user. The user ID goes as a form parameter and the records
 * go as a JSON body string serialized from a Result wrapper, and the server's reply is forwarded
 * unchanged to the listener.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.probsc.commons.utility.JsonUtil;

import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.model.ResultHistoryBean;

public class ResultHistoryApi extends ApiBase<MyResponse> {
    private String mUserId;
    /**
     * Built once in the constructor, so later changes to the caller's list are seen only if
     * JsonUtil reads the same list instance at exec time.
     */
    private Result mResults;

    public ResultHistoryApi(String userId, int groupVersion, List<ResultHistoryBean> data, OnFinished<MyResponse> finished) {
        super("/result/history", finished);

        mUserId = userId;
        mResults = new Result(groupVersion, data);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        Map<String, String> params = new HashMap<>();
        // The key is the enum constant's name, "userId".
        params.put(KeyParam.userId.toString(), mUserId);

        // The results are serialized at exec time and passed as a string, together with the params
        // and a trailing true flag.
        post(params, JsonUtil.serialize(mResults), MyResponse.class, new GsonRequest.OnResponse<MyResponse>() {
            @Override
            public void onResponse(MyResponse response) {
                onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        }, true);
    }

    private enum KeyParam {
        userId,
    }

    /**
     * The field names groupVersion and data are what the serializer writes as keys in the request
     * body.
     */
    private class Result {
        int groupVersion;
        List<ResultHistoryBean> data;

        public Result(int groupVersion, List<ResultHistoryBean> data) {
            this.groupVersion = groupVersion;
            this.data = data;
        }
    }
}
