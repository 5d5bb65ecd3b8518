/*
 * Sends one user's answer-status counts for two subject groups to "/ranking/update" and routes the
 * reply to callbacks. The constructor only stores its arguments. exec builds a string map of
 * dbVersion, userId, compulsory and general, then hands it to the base class's put with
 * UpdateResponse as the result type. A parsed response goes to onSuccess, an HTTP 403 goes to the
 * OnDbVersionError listener when one was given, and every other failure goes to onError.
 */
package solsaza.kango_roo.app.http.api;

import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.bean.QuestionStatusCountBean;
import solsaza.kango_roo.app.http.model.UpdateResponse;

/**
 * ランキング更新API
 * 
 */
public class RankingUpdateApi extends ApiBase<UpdateResponse> {
	private int mDbVersion;
	private String mUserId;
	/**
	 * Only indexes 0 and 1 are read: index 0 feeds compulsory and index 1 feeds general, so an
	 * array shorter than two throws ArrayIndexOutOfBoundsException in exec.
	 */
	private QuestionStatusCountBean[] mTypeStatus;
	private OnDbVersionError mDbErrorListener;	
	/** 結果の形式 */
	private static final String RESULT_VALUE_FORMAT="unanswered:%d,review:%d,perfect:%d";
	
	/** 通信条件 */
	private enum KeyParam {
		/**
		 * Each constant's name is sent as the parameter key through toString, so renaming a
		 * constant changes the request.
		 */
		dbVersion,
		userId,
		general,
		compulsory,
	};
	
	/***
	 * コンストラクタ
	 * 
	 * @param dbVersion
	 * @param userId
	 * @param typeStatus 科目のステータスの配列
	 * @param listener
	 * @param dbErrorListener
	 */
	public RankingUpdateApi(int dbVersion, String userId, QuestionStatusCountBean[] typeStatus, OnFinished<UpdateResponse> listener, OnDbVersionError dbErrorListener) {
		super("/ranking/update", listener);
		mDbVersion = dbVersion;
		mUserId = userId;
		mTypeStatus = typeStatus;
		mDbErrorListener = dbErrorListener;
	}
	
	@Override
	public void exec() throws NetworkConnectException {
		// Runs before any parameter is built, so if it throws NetworkConnectException nothing is
		// sent.
		super.exec();

		Map<String, String> params = new HashMap<String, String>();
		params.put(KeyParam.dbVersion.toString(), String.valueOf(mDbVersion));
		params.put(KeyParam.userId.toString(), mUserId);
		// With counts 3, 5 and 7 the value becomes "unanswered:3,review:5,perfect:7".
		params.put(KeyParam.compulsory.toString(), String.format(RESULT_VALUE_FORMAT, mTypeStatus[0].unansweredCount, mTypeStatus[0].reviewCount, mTypeStatus[0].perfectCount));
		params.put(KeyParam.general.toString(), String.format(RESULT_VALUE_FORMAT, mTypeStatus[1].unansweredCount, mTypeStatus[1].reviewCount, mTypeStatus[1].perfectCount));
		
		put(params, UpdateResponse.class, new GsonRequest.OnResponse<UpdateResponse>() {
			@Override
			public void onResponse(UpdateResponse response) {
				onSuccess(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (error.networkResponse != null) {
					if (HttpURLConnection.HTTP_FORBIDDEN == error.networkResponse.statusCode && null != mDbErrorListener) {
						// db version check error
						mDbErrorListener.onError();
						return;
					}
				}
				onError(error);
			}
		});
	}

	public interface OnDbVersionError {
		public void onError();
	}
}
