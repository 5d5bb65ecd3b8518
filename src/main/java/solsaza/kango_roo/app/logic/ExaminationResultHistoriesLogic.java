/*
 * Stores examination answer results and tracks their sending through send_status. updateSendTarget
 * tags up to limitNum rows not yet done with a caller-chosen status. updateSendStatusDone turns
 * rows carrying that status into -1 (done), and clearSendStatus returns them to 0. Each update
 * also stamps modified with the current timestamp, and loadExportDate reads every row as a DAO
 * entity.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.ExaminationResultHistory;
import solsaza.kango_roo.app.ExaminationResultHistoryDao;
import solsaza.kango_roo.app.MyApplication;

/**
 * <div>
 * 「結果履歴」に関するロジック
 * </div>
 */
public class ExaminationResultHistoriesLogic extends BaseLogic<ExaminationResultHistory> {
	
	/**
	 * <div>
	 * コンストラクタ
	 * </div>
	 */
	public ExaminationResultHistoriesLogic() {
		// loadExportDate casts mDao to ExaminationResultHistoryDao, so it must be that DAO.
		mDao = MyApplication.getDaoSession().getExaminationResultHistoryDao();
	}
	
	/**
	 * <div>
	 * 送信予定フラグ更新
	 * </div>
	 * 
	 * @param newSendStatus 送信状態
	 * @param limitNum 件数上限
	 */
	public void updateSendTarget(int newSendStatus, int limitNum) {
		// The subquery picks at most limitNum ids among rows not marked -1 and has no ORDER BY, so
		// which rows are picked is up to SQLite. Rows already tagged with another status remain
		// eligible.
		execSQL("UPDATE examination_result_histories SET send_status = ?, modified = ? WHERE id_ IN " +
				"(SELECT id_ FROM examination_result_histories WHERE send_status <> -1 LIMIT ?);", newSendStatus, DateUtil.getTimestamp(), limitNum);
	}

	/**
	 * <div>
	 * 送信状態更新
	 * </div>
	 * 
	 * @param sendStatus 送信状態
	 */
	public void updateSendStatusDone(int sendStatus) {
		// -1 is the value updateSendTarget skips, so these rows are never picked again.
		execSQL("UPDATE examination_result_histories SET send_status = -1, modified = ? WHERE send_status = ?;", DateUtil.getTimestamp(), sendStatus);
	}

	/**
	 * <div>
	 * 送信状態クリア
	 * </div>
	 * 
	 * @param sendStatus 送信状態
	 */
	public void clearSendStatus(int sendStatus) {
		// Resetting to 0 leaves these rows eligible for the next updateSendTarget call.
		execSQL("UPDATE examination_result_histories SET send_status = 0, modified = ? WHERE send_status = ?;", DateUtil.getTimestamp(), sendStatus);
	}

	/**
	 * <div>
	 * 結果データを保存
	 * </div>
	 * 
	 * @param typeWay 型
	 * @param questionId 問題ID
	 * @param status 結果状態
	 * @param datetime 日時
	 */
	public void save(ResultsLogic.TypeWay typeWay, long questionId, AppEnum.TypeResultStatus status, String datetime) {
		// 保存(通信フラグは初期値で OK)
		execSQL(
				"INSERT INTO examination_result_histories(type, question_id, result_status, result_datetime, modified) " +
					"VALUES(?, ?, ?, ?, ?);", 
				typeWay.getId(), 
				questionId, 
				status.getId(), 
				datetime, 
				datetime);
	}

	@Override
	public List<ExaminationResultHistory> loadExportDate() {
		Cursor cursor = rawQuery(
				"SELECT id_, type, question_id, result_status, result_datetime, send_status, modified " +
					"FROM examination_result_histories;");
		List<ExaminationResultHistory> list = new ArrayList<ExaminationResultHistory>();
		while (cursor.moveToNext()) {
			// The SELECT column order must match what readEntity expects, starting at offset 0.
			list.add(((ExaminationResultHistoryDao)mDao).readEntity(cursor, 0));
		}
		cursor.close();
		
		return list;
	}

}
