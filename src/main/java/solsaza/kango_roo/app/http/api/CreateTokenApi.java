/*
 * Sends the hash inside a JSON body built from MyParam through ApiCommunityBase.post; success and
 * failure go straight to onSuccess and onError.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import solsaza.kango_roo.app.http.model.CreateTokenResponse;

/**
 * ユーザのトークンを作成
 */
public class CreateTokenApi extends ApiCommunityBase<CreateTokenResponse> {
    private CreateTokenApi.MyParam mParam;

    /**
     * コンストラクタ
     * @param hash ユーザーデータ
     * @param listener 通信完了後の処理
     */
    public CreateTokenApi(String hash, OnFinished<CreateTokenResponse> listener){
        super("/alt/user/createtoken/", listener);

        // Built once here, so each exec() resends the same hash; post() only overwrites the apiKey
        // on it.
        mParam = new CreateTokenApi.MyParam(hash);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        post(mParam, CreateTokenResponse.class, new GsonRequest.OnResponse<CreateTokenResponse>() {
            @Override
            public void onResponse(CreateTokenResponse response) {
                onSuccess(response);
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
    }



    /**
     * Its hash field and the inherited apiKey are what JsonUtil serializes into the body.
     */
    private class MyParam extends CommonParam {

        private String hash;

        private MyParam(String hash){
            this.hash = hash;
        }
    }
}
