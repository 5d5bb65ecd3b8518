/*
 * Keeps a per-day, per-question-type count of perfectly answered questions in the summaries table
 * and turns it into day-by-day graph data. savePerfectCountPlus and savePerfectCountMinus first
 * call initData, which seeds any missing row for that date from the live question statuses. They
 * then shift the count by one only when the row for the given type already existed. loadGraph
 * picks a date range, then builds one TypeDetailBean for all types and one each for REQUIRED and
 * GENERAL. It combines the daily lists from loadSummaries with totals from QuestionsLogic and
 * answered counts from ResultHistoriesLogic.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.probsc.commons.utility.InfoUtil;

import solsaza.kango_roo.app.AppEnum.TypeQuestion;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.Summary;
import solsaza.kango_roo.app.SummaryDao;
import solsaza.kango_roo.app.bean.webview.DateDetailBean;
import solsaza.kango_roo.app.bean.webview.GraphBean;
import solsaza.kango_roo.app.bean.webview.TypeDetailBean;
import jp.probsc.commons.utility.DateUtil;

/**
 * 正解数の日別集計Logic
 */
public class SummariesLogic extends BaseLogic<Summary> {
    /**
     * Both loadSummaries queries name their columns with these exact names, because createDates
     * finds the columns by name.
     */
    private final String COLUMN_ANSWER_DATE = "answer_date";
    private final String COLUMN_PERFECT_COUNT = "perfect_count";

    /**
     * loadExportDate casts mDao to SummaryDao, so it has to be the summary DAO.
     */
    public SummariesLogic() {
        mDao = MyApplication.getDaoSession().getSummaryDao();
    }

    /**
     * <pre>
     * 日時文字列を日付文字列に変換する<br>
     * 例） 2025/02/05 00:00:00 → 2025-02-05
     * </pre>
     * 
     * @param dateTimeString 日時文字列
     * @return 内部用日付文字列
     */
    private String datetimeToDate(String dateTimeString) {
        // Keeps only the date part in yyyy-MM-dd form, which is the answer_date key every query
        // here matches on.
        return DateUtil.getString(DateUtil.parseLocalDateTime(dateTimeString), "yyyy-MM-dd");
    }

    /**
     * 正解数を保存する<br>
     * <pre>
     * 加算
     * 回答日付の正解数をプラスする。
     * </pre>
     * 
     * @param answerDatetime 回答日時
     * @param typeQuestion 種別
     */
    public void savePerfectCountPlus(String answerDatetime, TypeQuestion typeQuestion) {
        // All answers on one calendar day go to one row per type, whatever their time of day.
        final String answerDate = datetimeToDate(answerDatetime);
        // A freshly seeded row already holds the current count of perfect questions, so the
        // increment is skipped and the seeded value stands.
        if (initData(answerDate, typeQuestion)) {
            return;
        }
        // Relies on initData having made sure this row exists, so the UPDATE always finds one row
        // to change.
        final String sql = "UPDATE summaries SET perfect_count = perfect_count + 1, modified = ? WHERE answer_date = ? AND type = ?;";
        execSQL(sql, DateUtil.getTimestamp(), answerDate, typeQuestion.getId());
    }

    /**
     * 正解数を保存する<br>
     * <pre>
     * 減算
     * 回答日付の正解数をマイナスする。
     * </pre>
     * 
     * @param answerDatetime 回答日時
     * @param typeQuestion 種別
     */
    public void savePerfectCountMinus(String answerDatetime, TypeQuestion typeQuestion) {
        // Same flow as savePerfectCountPlus: the date is truncated and missing rows are seeded
        // first.
        final String answerDate = datetimeToDate(answerDatetime);
        // When the row for this type was just seeded from current statuses, no decrement is
        // applied on top of it.
        if (initData(answerDate, typeQuestion)) {
            return;
        }
        // Nothing here keeps the stored count from dropping below zero.
        final String sql = "UPDATE summaries SET perfect_count = perfect_count - 1, modified = ? WHERE answer_date = ? AND type = ?;";
        execSQL(sql, DateUtil.getTimestamp(), answerDate, typeQuestion.getId());
    }

    /**
     * データを初期化する<br>
     * <pre>
     * 回答日付のレコードがない種別について、現在の正解済み数でレコードを作成する。
     * </pre>
     * 
     * @param answerDate 回答日付
     * @param typeQuestion 種別
     * @return true:指定種別のデータを新規作成した false:指定種別のデータは作成済み
     */
    private boolean initData(String answerDate, TypeQuestion typeQuestion) {
        // Becomes true only when the row for typeQuestion itself is inserted, not when rows for
        // other types are.
        boolean already = false;
        // Every type is checked, not only typeQuestion, so one save creates the day's rows for all
        // types at once.
        for (TypeQuestion type : TypeQuestion.values()) {
            // データが存在しているか確認する
            int count;
            // COUNT(*) always returns one row; moveToFirst is only a guard.
            try (Cursor cursor = rawQuery("SELECT COUNT(*) AS COUNT FROM summaries WHERE answer_date = ? AND type = ?;", answerDate, type.getId())) {
                count = 0;
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            }
            // データが未作成
            if (count == 0) {
                // 正解済み数を取得して登録する
                final String sql = "INSERT INTO summaries(answer_date, type, perfect_count, modified) VALUES (?, ?, "
                        + "(SELECT COUNT(DISTINCT statuses.id_) AS count FROM statuses "
                        + "INNER JOIN questions ON questions.id_ = statuses.id_ "
                        + "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id "
                        + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
                        + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
                        + "WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND questions.delete_flag = 0 "
                        + "AND categories_1.type = ? AND question_status = 2), ?);";
                // type.getId() is bound twice: once as the row's type and once for the
                // categories_1.type filter in the subquery. The seeded count covers undeleted
                // questions whose status is 2, counted per distinct status id.
                execSQL(sql, answerDate, type.getId(), type.getId(), DateUtil.getTimestamp());
                // The "already ||" part changes nothing, since already only ever goes from false
                // to true.
                if (already || type == typeQuestion) {
                    already = true;
                }
            }
        }
        return already;
    }

    /**
     * 統計情報を取得する<br>
     * 
     * @return 統計
     */
    public GraphBean loadGraph() {
        final GraphBean bean = new GraphBean();
        // 表示開始日
        // 初回インストール日
        final Date firstInstallDate = InfoUtil.getFirstInstallDate(MyApplication.getInstance());
        // Converts the first-install Date to a local date in the device's time zone.
        LocalDate startDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(firstInstallDate.getTime()), ZoneId.systemDefault()).toLocalDate();
        // 最初の回答日
        LocalDate minDate = DateUtil.parseLocalDate(loadMinAnswerDate());
        // If the table is empty, loadMinAnswerDate returns null. The null check then leaves the
        // install date as the start.
        if (minDate != null && startDate.isAfter(minDate)) {
            // インストール日より前の回答日があれば、その日から表示する
            startDate = minDate;
        }
        // 終了日
        final LocalDate endDate = LocalDate.now();
        // 全体数
        final int[] summaries = new QuestionsLogic().loadQuestionCount();
        // 回答済み数
        final int[] answeredCounts = new ResultHistoriesLogic().loadAnsweredCount(DateUtil.getString(startDate, "yyyy-MM-dd"), DateUtil.getString(endDate, "yyyy-MM-dd"));
        // 統計
        bean.whole = new TypeDetailBean(loadSummaries(startDate, endDate), summaries[0], answeredCounts[0]);
        // The summary list, the total and the answered count all read index 1 here, so the three
        // must stay in step.
        bean.compulsory = new TypeDetailBean(loadSummaries(TypeQuestion.REQUIRED, startDate, endDate), summaries[1], answeredCounts[1]);
        bean.general = new TypeDetailBean(loadSummaries(TypeQuestion.GENERAL, startDate, endDate), summaries[2], answeredCounts[2]);
        return bean;
    }

    /**
     * 最初の集計日付を取得する
     * 
     * @return 最初の集計日付
     */
    public String loadMinAnswerDate() {
        // MIN over an empty table still returns one row holding NULL, so in that case result comes
        // back null.
        try (Cursor cursor = rawQuery("SELECT MIN(answer_date) FROM summaries;")) {
            String result = null;
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            return result;
        }
    }

    /**
     * 集計した回答内容を取得する。
     * 
     * @param startDate
     *            表示開始日
     * @param endDate 終了日
     * @return 集計した回答内容を取得する
     */
    public List<DateDetailBean> loadSummaries(LocalDate startDate, LocalDate endDate) {
        // Adds up all types per date, so each date gives one row in ascending order, as
        // createDates needs.
        final String sql = "SELECT answer_date, SUM(perfect_count) AS perfect_count FROM summaries GROUP BY answer_date ORDER BY answer_date;";
        try (Cursor cursor = rawQuery(sql)) {
            return createDates(cursor, startDate, endDate);
        }
    }

    /**
     * 集計した回答内容を取得する。
     * 
     * @param type 問題種別
     * @param startDate
     *            表示開始日
     * @param endDate 終了日
     * @return 集計した回答内容を取得する
     */
    public List<DateDetailBean> loadSummaries(final TypeQuestion type, LocalDate startDate, LocalDate endDate) {
        // One row per date for this type, in ascending order as createDates expects.
        final String sql = "SELECT answer_date, perfect_count FROM summaries WHERE type = ? ORDER BY answer_date;";
        try (Cursor cursor = rawQuery(sql, type.getId())) {
            return createDates(cursor, startDate, endDate);
        }
    }
    
    /**
     * 取得した集計から日ごとのデータを作成する
     * 
     * @param cursor {@link Cursor}
     * @param startDate 表示開始日
     * @param endDate 終了日
     * @return 日ごとの正解数のリスト
     */
    private List<DateDetailBean> createDates(Cursor cursor, final LocalDate startDate, final LocalDate endDate) {
        // LinkedHashMap keeps the days in calendar order. Each key is in yyyy-MM-dd form to match
        // answer_date, and each bean gets a yyyy/MM/dd label.
        final Map<String, DateDetailBean> maplist = new LinkedHashMap<>();
        // Both ends are included. A range from 2025-02-01 to 2025-02-04 gives four entries.
        for (LocalDate date = startDate; date.compareTo(endDate) <= 0; date = date.plusDays(1)) {
            maplist.put(DateUtil.getString(date, "yyyy-MM-dd"), new DateDetailBean(0, DateUtil.getString(date, "yyyy/MM/dd")));
        }
        // カーソルの解析
        final int answerDateIdx = cursor.getColumnIndex(COLUMN_ANSWER_DATE);
        final int perfectCountIdx = cursor.getColumnIndex(COLUMN_PERFECT_COUNT);
        // The cursor is walked in step with the day keys. It only moves on when its current row
        // matches the day, so rows must be sorted by date and use the same format.
        cursor.moveToFirst();
        // 集計のない日は前の日の正解数を引き継ぐ
        int count = 0;
        for (String key : maplist.keySet()) {
            // Example: rows 02-02 → 5 and 02-04 → 7 over 02-01 to 02-04 give 0, 5, 5, 7. The 02-03
            // day carries forward the 5.
            if (!cursor.isAfterLast() && key.equals(cursor.getString(answerDateIdx))) {
                count = cursor.getInt(perfectCountIdx);
                cursor.moveToNext();
            }
            // 正解数を設定する
            maplist.get(key).count = count;
        }
        return new ArrayList<>(maplist.values());
    }

    @Override
    public List<Summary> loadExportDate() {
        // The columns are selected in the order readEntity reads them, starting at offset 0.
        try (Cursor cursor = rawQuery("SELECT id_, answer_date, type, perfect_count, modified FROM summaries;")) {
            final List<Summary> beans = new ArrayList<>();
            while (cursor.moveToNext()) {
                final Summary bean = ((SummaryDao) mDao).readEntity(cursor, 0);
                beans.add(bean);
            }
            return beans;
        }
    }

}
