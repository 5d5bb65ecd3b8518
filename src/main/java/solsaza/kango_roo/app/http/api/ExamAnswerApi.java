/*
 * Sends one exam's two scores and its answer list as a JSON body to the "/exam/answer/" path. A
 * 409 reply becomes onConflictError with the challenge-conflict message. Other failures get the
 * generic connection error.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.List;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.model.ExamAnswerBean;
import solsaza.kango_roo.app.http.model.MyResponse;

/**
 * 成績を送信
 */
public class ExamAnswerApi extends ApiCommunityBase<MyResponse> {
    private ExamAnswerApi.MyParam mParam;

    public ExamAnswerApi(String hash, int examId, int scoreCompulsory, int scoreGeneral,
                         List<ExamAnswerBean> answers, OnFinished<MyResponse> listener){
        // The listener is typed OnFinished, but a 409 ends in a cast to OnFinishedAnswer, so
        // callers that can hit a conflict must pass that subtype.
        super("/exam/answer/", listener);

        // Only the reference to answers is kept, so changes made to that list before exec() are
        // still sent.
        mParam = new ExamAnswerApi.MyParam(hash, examId, scoreCompulsory, scoreGeneral, answers);
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        post(mParam, MyResponse.class, new GsonRequest.OnResponse<MyResponse>() {
            @Override
            public void onResponse(MyResponse response) {
                onSuccess(response);
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no networkResponse there is no status to check, so the failure goes to
                // onError.
                if(error.networkResponse != null) {
                    if (RES_STATUS_CONFLICT == error.networkResponse.statusCode) {
                        onConflictError(MyApplication.getInstance().getString(R.string.err_msg_challenge_conflict));
                        return;
                    }
                }
                onError(error);
            }
        });
    }



    private class MyParam extends CommonParam {

        private String hash;
        private int exam_id;
        private int score_compulsory;
        private int score_general;
        private List<ExamAnswerBean> answers;

        public MyParam(String hash, int exam_id, int score_compulsory, int score_general,
                       List<ExamAnswerBean> answers){
            this.hash = hash;
            this.exam_id = exam_id;
            this.score_compulsory = score_compulsory;
            this.score_general = score_general;
            this.answers = answers;
        }
    }
}
