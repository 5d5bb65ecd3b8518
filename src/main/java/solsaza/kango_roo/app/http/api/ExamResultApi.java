/*
 * Posts the hash and a last-update string as a JSON body to the "/exam/result/" path. Results and
 * failures go through ApiCommunityBase's default callback.
 */
package solsaza.kango_roo.app.http.api;

import solsaza.kango_roo.app.http.model.ExamResultResponse;

/**
 * 前回の更新以降の成績を取得
 */
public class ExamResultApi extends ApiCommunityBase<ExamResultResponse> {
    private MyParam mParam;

    public ExamResultApi(String hash, String lastUpdate, OnFinished<ExamResultResponse> listener){
        super("/exam/result/", listener);

        mParam = new MyParam(hash, lastUpdate);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        post(mParam, ExamResultResponse.class);
    }

    private class MyParam extends CommonParam {

        /**
         * Fixed at 2 for every instance, while hash and last_update come from the caller.
         */
        private final int dist_version = 2;
        private String hash;
        private String last_update;

        public MyParam(String hash, String last_update) {
            this.hash = hash;
            this.last_update = last_update;
        }
    }
}
