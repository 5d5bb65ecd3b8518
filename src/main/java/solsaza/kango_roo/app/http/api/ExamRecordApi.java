/*
 * Posts the hash and an ids array as a JSON body to the "/exam/record/" path. ApiCommunityBase's
 * default callback delivers the ExamRecordResponse to onSuccess and failures to onError.
 */
package solsaza.kango_roo.app.http.api;

import solsaza.kango_roo.app.http.model.ExamRecordResponse;

/**
 * 自分の成績を取得
 */
public class ExamRecordApi extends ApiCommunityBase<ExamRecordResponse> {
    private MyParam mParam;

    public ExamRecordApi(String hash, int[] ids, OnFinished<ExamRecordResponse> listener){
        super("/exam/record/", listener);

        // The ids array is stored as given, not copied.
        mParam = new MyParam(hash, ids);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        post(mParam, ExamRecordResponse.class);
    }

    private class MyParam extends CommonParam {

        private String hash;
        private int[] ids;

        public MyParam(String hash, int[] ids){
            this.hash = hash;
            this.ids = ids;
        }
    }

}
