/*
 * Posts an array of ids as a JSON body to the "/exam/detail/" path. The two-argument post uses
 * ApiCommunityBase's default callback, so results go to onSuccess and failures to onError.
 */
package solsaza.kango_roo.app.http.api;

import solsaza.kango_roo.app.http.model.ExamDetailResponse;

/**
 * 詳細な範囲・が法則を取得
 */
public class ExamDetailApi extends ApiCommunityBase<ExamDetailResponse> {
    private MyParam mParam;

    public ExamDetailApi(int[] ids, OnFinished<ExamDetailResponse> listener){
        super("/exam/detail/", listener);

        mParam = new MyParam(ids);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        post(mParam, ExamDetailResponse.class);
    }

    private class MyParam extends CommonParam {

        private int[] ids;

        public MyParam(int[] ids){
            this.ids = ids;
        }
    }
}
