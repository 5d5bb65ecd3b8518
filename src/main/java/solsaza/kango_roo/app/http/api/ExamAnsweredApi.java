/*
 * Posts the hash and an id as a JSON body to the "/exam/answered/" path. ApiCommunityBase's
 * default callback routes the ExamAnsweredResponse to onSuccess and failures to onError.
 */
package solsaza.kango_roo.app.http.api;

import solsaza.kango_roo.app.http.model.ExamAnsweredResponse;

/**
 * 成績を取得
 */
public class ExamAnsweredApi extends ApiCommunityBase<ExamAnsweredResponse> {
    private MyParam mParam;

    public ExamAnsweredApi(String hash, int id, OnFinished<ExamAnsweredResponse> listener){
        super("/exam/answered/", listener);

        mParam = new MyParam(hash, id);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        post(mParam, ExamAnsweredResponse.class);
    }

    private class MyParam extends CommonParam {

        private String hash;
        private int id;

        public MyParam(String hash, int id){
            this.hash = hash;
            this.id = id;
        }
    }

}
