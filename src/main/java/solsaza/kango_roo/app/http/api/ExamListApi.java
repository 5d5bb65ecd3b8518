/*
 * Requests the ExamListResponse from the "/exam/list/" path; it sends no parameters of its own.
 */
package solsaza.kango_roo.app.http.api;

import solsaza.kango_roo.app.http.model.ExamListResponse;

/**
 * 試験の一覧を取得
 */
public class ExamListApi extends ApiCommunityBase<ExamListResponse> {

    public ExamListApi(OnFinished<ExamListResponse> listener){
        super("/exam/list/", listener);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        // Passing null makes ApiCommunityBase send a bare CommonParam holding just the API key.
        post(null, ExamListResponse.class);
    }
}
