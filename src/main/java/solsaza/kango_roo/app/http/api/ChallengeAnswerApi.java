/*
 * Posts one answer to a challenge question as form parameters and maps the reply onto the
 * OnFinishedChallengeAnswer callbacks. Success goes to onSuccess, HTTP 409 to onConflictError,
 * HTTP 403 to onTimeoutError, and anything else to the generic connection error. The constructor
 * only stores the values; nothing is sent until exec().
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.http.model.MyResponse;

/**
 * 設問ごとの解答を送信
 */
public class ChallengeAnswerApi extends ApiBase<MyResponse> {
    /**
     * The constructor requires this type, which lets the casts in onConflictError and
     * onTimeoutError hold.
     */
    public interface OnFinishedChallengeAnswer<T> extends OnFinishedAnswer<T> {
        /** タイムアウトの場合 (403) */
        void onTimeoutError(String errMsg);
    }


    private String mHash;
    private String mDate;
    private int mQuestionId;
    private String mChoiceId;
    private boolean mIsCorrect;

    public ChallengeAnswerApi(String hash, String date, int questionId, String choiceId, boolean isCorrect, OnFinishedChallengeAnswer<MyResponse> answer){
        super("/alt/challenge/answer/", answer, false);
        mHash = hash;
        mDate = date;
        mQuestionId = questionId;
        mChoiceId = choiceId;
        mIsCorrect = isCorrect;
    }

    @Override
    public void exec() throws NetworkConnectException {
        super.exec();

        final Map<String, String> params = new HashMap<>();
        params.put(String.valueOf(KeyParam.hash), mHash);
        params.put(String.valueOf(KeyParam.date), mDate);
        params.put(String.valueOf(KeyParam.question_id), String.valueOf(mQuestionId));
        params.put(String.valueOf(KeyParam.choice_id), mChoiceId);
        // The boolean is sent as "1" or "0".
        params.put(String.valueOf(KeyParam.is_correct), mIsCorrect ? "1" : "0");

        post(params, MyResponse.class, new GsonRequest.OnResponse<MyResponse>() {
            @Override public void onResponse(MyResponse response) {
                onSuccess(response);
            }
            @Override public void onErrorResponse(VolleyError error) {
                // A failure without an HTTP response skips the status checks and goes straight to
                // onError.
                if(error.networkResponse != null) {
                    if (RES_STATUS_CONFLICT == error.networkResponse.statusCode) {
                        onConflictError(MyApplication.getInstance().getString(R.string.err_msg_challenge_conflict));
                        // Returning here keeps the listener from also receiving the generic error.
                        return;
                    } else if (RES_STATUS_FORBIDDEN == error.networkResponse.statusCode) {
                        onTimeoutError(MyApplication.getInstance().getString(R.string.err_msg_challenge_timeout));
                        return;
                    }
                }
                onError(error);
            }
        });
    }

    protected void onTimeoutError(String errMsg){
        if(mListener != null) ((OnFinishedChallengeAnswer)mListener).onTimeoutError(errMsg);
    }

    private enum KeyParam {
        /**
         * Constant names are sent verbatim as the parameter keys.
         */
        hash, date, question_id, choice_id, is_correct
    }
}
