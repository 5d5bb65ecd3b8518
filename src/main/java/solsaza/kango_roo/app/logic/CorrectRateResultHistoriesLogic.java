/*
 * Reads and writes the correct_rate_result_histories table. save inserts one answer record, and
 * hasResultHistory checks whether any record exists. load() lists the newest records with their
 * question and category details, load(long) fetches one record's answer and status, and
 * loadExportDate turns every row into a DAO entity. The constructor's DAO choice is shared with
 * CorrectRateLogic, which extends this class.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.CorrectResultHistory;
import solsaza.kango_roo.app.CorrectResultHistoryDao;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.bean.ResultBean;

/**
 * <div>
 * 「正解率結果履歴」に関するロジック
 * </div>
 */
public class CorrectRateResultHistoriesLogic extends BaseLogic<CorrectResultHistory> {
	
	/**
	 * <div>
	 * コンストラクタ
	 * </div>
	 */
	public CorrectRateResultHistoriesLogic() {
		// mDao has to be the CorrectResultHistoryDao, because loadExportDate casts it to that
		// type.
		mDao = MyApplication.getDaoSession().getCorrectResultHistoryDao();
	}
	
	/**
	 * <div>
	 * 結果履歴データを保存
	 * </div>
	 * 
	 * @param questionId 問題ID
	 * @param answer 解答
	 * @param status 結果状態
	 * @param datetime 日時
	 */
	public void save(long questionId, String answer, AppEnum.TypeResultStatus status, String datetime) {
		// 保存
		execSQL(
				"INSERT INTO correct_rate_result_histories(question_id, answer, result_status, result_datetime, modified) " +
					"VALUES(?, ?, ?, ?, ?);", 
				questionId, 
				answer, 
				status.getId(), 
				datetime, 
				datetime);
	}

	/**
	 * <div>
	 * 解答履歴の存在確認
	 * </div>
	 * 
	 * @return 履歴有無(履歴あり:true/履歴なし:false)
	 */
	public boolean hasResultHistory() {
		// 検索
		Cursor cursor = rawQuery("SELECT id_ FROM correct_rate_result_histories LIMIT 1;");
		// With LIMIT 1 the count can only be 0 or 1.
		boolean result = cursor.getCount() > 0;
		cursor.close();
		return result;
	}
	
	/**
	 * <div>
	 * 結果履歴データを取得
	 * </div>
	 * 
	 * @return List<HistoryBean>
	 */
	public ArrayList<HistoryBean> load() {
		ArrayList<HistoryBean> list = new ArrayList<HistoryBean>();
		// The joins climb from history to categories_1 so that a row is dropped when its question
		// or any category level is flagged deleted. Rows are ordered newest first by
		// result_datetime and capped at 100.
		String baseSql = 
				"SELECT " +
					"correct_rate_result_histories.id_ AS id_, " + 
					"categories_1.type AS type, " + 
					"categories_3.title AS title3, " + 
					"questions.id_ AS question_id, " + 
					"questions.question AS question, " +
					"result_status, " +
					"result_datetime " +
				"FROM correct_rate_result_histories " + 
					"INNER JOIN questions ON correct_rate_result_histories.question_id = questions.id_ " + 
					"INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id " +
					"INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id " +
					"INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id " +
				"WHERE " + 
					"categories_1.delete_flag = 0 AND " + 
					"categories_2.delete_flag = 0 AND " + 
					"categories_3.delete_flag = 0 AND " + 
					"questions.delete_flag = 0 " + 
				"ORDER BY result_datetime DESC " +
				"LIMIT 100;";
		String sql = baseSql;
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			HistoryBean bean = new HistoryBean();
			bean.historyId = cursor.getLong(0);
			// The cursor indexes follow the SELECT list order: id, type, title3, question_id,
			// question, result_status, result_datetime.
			bean.typeQuestion = AppEnum.TypeQuestion.valueOf(Integer.valueOf(cursor.getInt(1)));
			bean.category3Title = cursor.getString(2);
			bean.questionId = cursor.getLong(3);
			bean.question = cursor.getString(4);
			bean.resultStatus = AppEnum.TypeResultStatus.valueOf(Integer.valueOf(cursor.getInt(5)));
			bean.resultDatetime = cursor.getString(6);
			list.add(bean);
		}
		cursor.close();
		
		return list;
	}

	/**
	 * <div>
	 * 結果履歴データを取得
	 * </div>
	 * 
	 * @param historyId 履歴ID
	 * @return ResultBean
	 */
	public ResultBean load(long historyId) {
		ResultBean result = new ResultBean();
		// When no row has this id, the bean is returned as UNANSWERED, with answer and datetime
		// left unset.
		result.resultStatus = AppEnum.TypeResultStatus.UNANSWERED;
		
		Cursor cursor = rawQuery(
				"SELECT answer, result_status, result_datetime " +
					"FROM correct_rate_result_histories " +
					"WHERE id_ = ?;",
				historyId);
		if (cursor.moveToFirst()) {
			result.answer = cursor.getString(0);
			result.resultStatus = AppEnum.TypeResultStatus.valueOf(Integer.valueOf(cursor.getInt(1)));
			result.resultDatetime = cursor.getString(2);
		}
		cursor.close();
		
		return result;
	}

	@Override
	public List<CorrectResultHistory> loadExportDate() {
		Cursor cursor = rawQuery(
				"SELECT id_, question_id, answer, result_status, result_datetime, send_status, modified " +
					"FROM correct_rate_result_histories;");
		List<CorrectResultHistory> list = new ArrayList<CorrectResultHistory>();
		while (cursor.moveToNext()) {
			// readEntity reads from column offset 0, so the SELECT list above must follow the
			// column order the DAO expects.
			list.add(((CorrectResultHistoryDao)mDao).readEntity(cursor, 0));
		}
		cursor.close();
		
		return list;
	}

}
