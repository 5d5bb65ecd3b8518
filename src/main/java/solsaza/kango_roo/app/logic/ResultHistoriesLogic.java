/*
 * Stores and queries a learner's answer history with raw SQL via BaseLogic's rawQuery and execSQL,
 * reading the all_result_histories source for listings and counts and writing result_histories
 * directly. Answers go in through save or saveTrial, which also updates the question's status
 * through QuestionsLogic. For upload, loadSendTarget tags unsent rows with a caller-chosen send
 * status and returns them. The caller then passes that same status to updateSendStatusDone to mark
 * them sent (-1), or to clearSendStatus to reset them to 0 for a later retry.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;
import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.ResultHistory;
import solsaza.kango_roo.app.ResultHistoryDao;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.http.model.ExamAnswerBean;
import solsaza.kango_roo.app.http.model.ResultHistoryBean;

public class ResultHistoriesLogic extends BaseLogic<ResultHistory> {
    public ResultHistoriesLogic() {
        mDao = MyApplication.getDaoSession().getResultHistoryDao();
    }

    /**
     * 結果履歴から1件抽出。（既存データの有無を確認したいだけなので、countできればよい。）
     *
     * @return true: 結果履歴あり。 false: nothing
     */
    public boolean hasResultHistory() {
        // LIMIT 1 caps the cursor at zero or one row, so nothing beyond one row is read.
        Cursor cursor = rawQuery("SELECT id_ FROM all_result_histories LIMIT 1;");
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * 結果保存。
     *
     * @param questionId     問題ID
     * @param resultStatus   結果ステータス
     * @param resultDatetime 結果日時
     */
    public void save(long questionId, AppEnum.TypeResultStatus resultStatus, String resultDatetime) {
        // The result time is also written as modified, so a new row's two timestamps are equal.
        execSQL("INSERT INTO result_histories(question_id, result_status, result_datetime, modified) VALUES(?, ?, ?, ?);", questionId, resultStatus.getId(), resultDatetime, resultDatetime);
    }

    /**
     * 模試結果をローカルに保存。
     *
     * @param answers 回答
     */
    public void saveTrial(List<ExamAnswerBean> answers) {
        // One timestamp is taken before the loop so every answer of a trial exam shares the same
        // result_datetime.
        String resultDatetime = DateUtil.getTimestamp();
        for (ExamAnswerBean answer : answers) {
            // Unanswered entries (null correct_flag) are skipped; a flag of 1 means correct, and
            // any other value is recorded as incorrect.
            if (answer.correct_flag != null) {
                AppEnum.TypeResultStatus resultStatus = answer.correct_flag == 1 ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT;

                // 結果履歴に保存
                save(answer.question_id, resultStatus, resultDatetime);

                // 問題の結果ステータスを更新
                QuestionsLogic logic = new QuestionsLogic();
                logic.saveResultStatus(resultDatetime, answer.question_id, resultStatus);
            }
        }
    }

    /**
     * すべての結果履歴から一覧を取得。
     * 上位100件まで取得。
     *
     * @return List<HistoryBean>
     */
    public List<HistoryBean> load() {
        List<HistoryBean> historyBeanList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        // The column order here fixes the cursor indices 0 to 7 read below, so adding or moving a
        // column means updating those reads.
        sb.append("SELECT all_result_histories.type AS history_type");
        sb.append(", all_result_histories.id_ AS id_");
        sb.append(", categories_1.type AS type");
        sb.append(", categories_3.title AS title3");
        sb.append(", questions.id_ AS question_id");
        sb.append(", questions.question AS question");
        sb.append(", result_status");
        sb.append(", result_datetime");
        sb.append(" FROM all_result_histories");
        // Inner joins drop any history whose question or category chain is missing, and the
        // delete_flag filters drop deleted ones, before the 100-row limit applies.
        sb.append(" INNER JOIN questions ON all_result_histories.question_id = questions.id_");
        sb.append(" INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id");
        sb.append(" INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id");
        sb.append(" INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id");
        sb.append(" WHERE categories_1.delete_flag = 0");
        sb.append(" AND categories_2.delete_flag = 0");
        sb.append(" AND categories_3.delete_flag = 0");
        sb.append(" AND questions.delete_flag = 0");
        // id_ breaks ties between rows with the same timestamp, such as a whole trial saved in one
        // call, so the newest insert comes first.
        sb.append(" ORDER BY result_datetime DESC, id_ DESC LIMIT 100;");

        Cursor cursor = rawQuery(sb.toString());

        while (cursor.moveToNext()) {
            HistoryBean bean = new HistoryBean();

            bean.historyType = cursor.getInt(0);
            bean.historyId = cursor.getLong(1);
            bean.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(2));
            bean.category3Title = cursor.getString(3);
            bean.questionId = cursor.getLong(4);
            bean.question = cursor.getString(5);
            bean.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(6));
            bean.resultDatetime = cursor.getString(7);

            historyBeanList.add(bean);
        }
        cursor.close();

        return historyBeanList;
    }

    /**
     * 問題の前回結果ステータスを取得。
     *
     * @param questionId 問題ID
     * @return 前回結果ステータス
     */
    public AppEnum.TypeResultStatus loadLastResultStatus(long questionId) {
        // OFFSET 1 skips the newest row, which is the answer just saved, and returns the one
        // before it. With answers at 10:00 and 10:05, the 10:00 status is returned. Null comes
        // back when the question has fewer than two results.
        Cursor cursor = rawQuery("SELECT result_status FROM all_result_histories WHERE question_id = ? ORDER BY result_datetime DESC LIMIT 1 OFFSET 1;", questionId);

        AppEnum.TypeResultStatus lastResultStatus = cursor.moveToFirst() ? AppEnum.TypeResultStatus.valueOf(cursor.getInt(0)) : null;

        cursor.close();
        return lastResultStatus;
    }

    /**
     * 結果ステータスの取得。
     *
     * @param id   結果履歴ID
     * @return 結果ステータス
     */
    public AppEnum.TypeResultStatus loadResultStatus(long id) {
        // Unlike the other lookups, this one reads only result_histories, so ids from other
        // history types are not found and yield null.
        Cursor cursor = rawQuery("SELECT result_status FROM result_histories WHERE id_ = ?;", id);

        AppEnum.TypeResultStatus resultStatus = cursor.moveToFirst() ? AppEnum.TypeResultStatus.valueOf(cursor.getInt(0)) : null;

        cursor.close();
        return resultStatus;
    }

    /**
     * 結果日時の取得。
     *
     * @param historyType 履歴種別
     * @param id          履歴種別毎の結果履歴ID
     * @return 結果日時
     */
    public String loadResultDatetime(int historyType, long id) {
        // The type is part of the filter because an id_ identifies a row only within its history
        // type. Being an int, it is concatenated as a plain number, while id is bound.
        String sql = "SELECT result_datetime FROM all_result_histories WHERE type = " + historyType + " AND id_ = ?;";
        Cursor cursor = rawQuery(sql, id);

        String resultDatetime = cursor.moveToFirst() ? cursor.getString(0) : null;

        cursor.close();
        return resultDatetime;
    }

    /**
     * 回答数の取得。
     *
     * @param date1 日付開始
     * @param date2 日付終了
     * @return 回答数 { 全体、必修、一般 }
     */
    public int[] loadAnsweredCount(String date1, String date2) {
        // COUNT(DISTINCT question_id) counts a question answered several times in the range once.
        // The two CASE columns split that count by categories_1.type, 0 and 1, and rows with
        // result_status 0 are left out.
        String sql = "SELECT COUNT(DISTINCT question_id) AS count, COUNT(DISTINCT (CASE categories_1.type WHEN 0 THEN question_id ELSE null END)) AS required, COUNT(DISTINCT (CASE categories_1.type WHEN 1 THEN question_id ELSE null END)) AS general FROM categories_1 INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id INNER JOIN questions ON categories_3.id_ = questions.category_3_id INNER JOIN all_result_histories ON questions.id_ = all_result_histories.question_id WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND questions.delete_flag = 0 AND result_status != 0 AND result_datetime BETWEEN ? AND ?;";
        // The bounds compare as text. " 99:99:99" sorts after any real time on date2, so the whole
        // end day is included. For example, "2x 23:59:59" is still BETWEEN the bounds for the same
        // date prefix.
        Cursor cursor = rawQuery(sql, date1 + " 00:00:00", date2 + " 99:99:99");

        // Index 0 is the total, 1 the type-0 count and 2 the type-1 count. All stay 0 if no row is
        // returned.
        int[] count = new int[3];

        if (cursor.moveToFirst()) {
            count[0] = cursor.getInt(0);
            count[1] = cursor.getInt(1);
            count[2] = cursor.getInt(2);
        }
        cursor.close();

        return count;
    }


    /**
     * 送信対象データを取得。
     * 送信対象: result_histories, examination_result_histories
     *
     * @param sendStatus 送信ステータス
     * @param limit      取得上限
     * @return ResultHistoryBeanリスト
     */
    public List<ResultHistoryBean> loadSendTarget(int sendStatus, int limit) {
        // Up to limit unsent result_histories rows are tagged first, then every row of both tables
        // carrying sendStatus is read.
        updateSendTarget(sendStatus, limit);

        List<ResultHistoryBean> resultHistoryBeanList = loadSendTarget(sendStatus);
        // When result_histories alone falls short, the shortfall is tagged in
        // examination_result_histories and both tables are read again. With limit 100 and 60 rows
        // found, 40 examination rows are requested.
        if (resultHistoryBeanList.size() < limit) {
            /*
             * result_historiesの送信対象が足りなかったらexamination_result_historiesからも取得
             */
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "result_histories 取得データ件数: " + resultHistoryBeanList.size());

            ExaminationResultHistoriesLogic logic = new ExaminationResultHistoriesLogic();
            logic.updateSendTarget(sendStatus, limit - resultHistoryBeanList.size());

            resultHistoryBeanList = loadSendTarget(sendStatus);
        }

        return resultHistoryBeanList;
    }

    /**
     * 送信対象データを送信ステータス"送信対象"に更新。
     *
     * @param newSendStatus 新しい送信ステータス
     * @param limit         取得上限
     */
    private void updateSendTarget(int newSendStatus, int limit) {
        // The subquery chooses at most limit ids. It has no ORDER BY, so which unsent rows are
        // picked is not fixed. Rows already holding another non -1 status can be re-tagged.
        String sql = "UPDATE result_histories SET send_status = ?, modified = ? WHERE id_ IN (SELECT id_ FROM result_histories WHERE send_status <> -1 LIMIT ?);";
        execSQL(sql, newSendStatus, DateUtil.getTimestamp(), limit);
    }

    /**
     * result_histories, examination_result_historiesから送信データを取得。
     *
     * @param newSendStatus 送信ステータス
     * @return ResultHistoryBeanリスト
     */
    private List<ResultHistoryBean> loadSendTarget(int newSendStatus) {
        List<ResultHistoryBean> resultHistoryBeanList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        // result_histories rows get a constant type 0 so they can be told apart from examination
        // rows, which carry their own type. UNION ALL keeps every row from both tables.
        sb.append("SELECT 0 AS type, question_id, result_status, result_datetime");
        sb.append(" FROM result_histories WHERE send_status = ?");
        sb.append(" UNION ALL");
        sb.append(" SELECT type, question_id, result_status, result_datetime");
        sb.append(" FROM examination_result_histories WHERE send_status = ?;");

        // The same status is bound twice, once for each half of the union.
        Cursor cursor = rawQuery(sb.toString(), newSendStatus, newSendStatus);

        while (cursor.moveToNext()) {
            resultHistoryBeanList.add(new ResultHistoryBean(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getInt(2),
                    cursor.getString(3)));
        }
        cursor.close();

        return resultHistoryBeanList;
    }

    /**
     * 送信ステータスを"送信完了"に更新。
     *
     * @param oldSendStatus 既存の送信ステータス
     */
    public void updateSendStatusDone(int oldSendStatus) {
        // Only result_histories is updated here. Rows that are not tagged with oldSendStatus keep
        // their status.
        String sql = "UPDATE result_histories SET send_status = -1, modified = ? WHERE send_status = ?;";
        execSQL(sql, DateUtil.getTimestamp(), oldSendStatus);
    }

    /**
     * 送信ステータスを"未送信"に更新。
     *
     * @param oldSendStatus 既存の送信ステータス
     */
    public void clearSendStatus(int oldSendStatus) {
        // Resetting to 0 makes these rows eligible again for the next loadSendTarget.
        String sql = "UPDATE result_histories SET send_status = 0, modified = ? WHERE send_status = ?;";
        execSQL(sql, DateUtil.getTimestamp(), oldSendStatus);
    }

    /**
     * 未送信のデータ件数。
     *
     * @return 件数
     */
    public int loadUnsentDataCount() {
        // Each subquery yields one row, so the implicit join gives a single row holding their sum.
        // Rows tagged but not yet confirmed count as unsent.
        String sql = "SELECT (c1 + c2) AS count FROM (SELECT COUNT(id_) AS c1 FROM result_histories WHERE send_status <> -1), (SELECT COUNT(id_) AS c2 FROM examination_result_histories WHERE send_status <> -1);";
        Cursor cursor = rawQuery(sql);

        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;

        cursor.close();
        return count;
    }

    @Override
    public List<ResultHistory> loadExportDate() {
        Cursor cursor = rawQuery("SELECT id_, question_id, result_status, result_datetime, modified, send_status FROM result_histories;");
        List<ResultHistory> histories = new ArrayList<>();
        while (cursor.moveToNext()) {
            // readEntity maps columns from offset 0, so the SELECT list must keep the DAO's column
            // order.
            histories.add(((ResultHistoryDao) mDao).readEntity(cursor, 0));
        }
        cursor.close();
        return histories;
    }
}
