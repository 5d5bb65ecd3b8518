/*
 * Stores results of finished exams in trials_past and serves them to list and detail views. update
 * replaces each server exam's row by deleting it and inserting it again, all inside one
 * transaction. load reads one row and adds the perfect scores and question count from
 * QuestionsLogic.loadScoreExcludeDeleted. loadLastModified gives the largest stored modified
 * string.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.TrialPast;
import solsaza.kango_roo.app.bean.TrialInfoBean;
import solsaza.kango_roo.app.bean.TrialPastBean;
import solsaza.kango_roo.app.http.model.ExamResultResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.greendao.database.Database;

public class TrialsPastLogic extends BaseLogic<TrialPast> {

    public TrialsPastLogic() {
        mDao = MyApplication.getDaoSession().getTrialPastDao();
    }

    public boolean hasTrialPast() {

        // LIMIT 1 limits the query to an existence check.
        final String sql = "SELECT id_ FROM trials_past LIMIT 1;";

        boolean ret = false;

        try (Cursor c = rawQuery(sql)) {
            ret = c.getCount() > 0;
        }

        return ret;
    }

    public TrialInfoBean load(int id) {

        final String sql = "SELECT title, start_datetime, end_datetime, question_count, time_limit, " +
                "question_list, db_version, score_required, score_general, result, " +
                "borderline_required, borderline_required_rate, borderline_general, " +
                "borderline_general_rate, average_general, rank, answerer_count, points, " +
                "score_general_distribution " +
                "FROM trials_past WHERE id_ = ?;";

        TrialInfoBean ret = null;

        try (Cursor c = rawQuery(sql, id)) {

            if(c.moveToFirst()) {

                // Unlike the current-trial load, nullable columns from index 9 on become null
                // instead of 0. result maps 1 to true, any other number to false, and NULL to
                // null.
                ret = new TrialInfoBean(
                        id,
                        c.getString(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getInt(4),
                        c.getString(5),
                        c.getInt(6),
                        c.getInt(7),
                        c.getInt(8),
                        (!c.isNull(9))  ? c.getInt(9) == 1 : null,
                        (!c.isNull(10)) ? c.getInt(10) : null,
                        (!c.isNull(11)) ? c.getInt(11) : null,
                        (!c.isNull(12)) ? c.getInt(12) : null,
                        (!c.isNull(13)) ? c.getInt(13) : null,
                        (!c.isNull(14)) ? c.getFloat(14) : null,
                        (!c.isNull(15)) ? c.getInt(15) : null,
                        (!c.isNull(16)) ? c.getInt(16) : null,
                        (!c.isNull(17)) ? c.getInt(17) : null,
                        (!c.isNull(18)) ? c.getString(18) : null
                        );
            }
        }

        // 満点の取得
        if(ret != null) {
            if(StringUtils.isNotEmpty(ret.question_list)) {
                QuestionsLogic logic = new QuestionsLogic();
                // Index 0 is the required perfect score and index 1 the general one. The third
                // value replaces the stored question_count.
                int[] scores = logic.loadScoreExcludeDeleted(ret.question_list);

                ret.score_perfect_required = scores[0];
                ret.score_perfect_general = scores[1];
                ret.question_count = scores[2];
            }

        }

        return ret;
    }

    public List<TrialPastBean> loadTitles() {

        List<TrialPastBean> ret = new ArrayList<>();

        // The newest trials come first, with id_ descending as the final tie-breaker.
        String sql = "SELECT id_, title, start_datetime, end_datetime, score_required, " +
                "score_general, result " +
                "FROM trials_past " +
                "ORDER BY start_datetime DESC, end_datetime DESC, id_ DESC;";

        try (Cursor c = rawQuery(sql)) {
            while (c.moveToNext()) {

                ret.add(new TrialPastBean(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getInt(4),
                        c.getInt(5),
                        (!c.isNull(6)) ? (c.getInt(6) == 1) : null));
            }
        }

        return ret;
    }

    public String loadLastModified() {

        // MAX on text compares lexically, so the modified values must sort as text in time order.
        // The result is null when the table is empty.
        final String sql = "SELECT MAX(modified) AS modified FROM trials_past;";

        String ret = null;

        try (Cursor c = rawQuery(sql)) {
            if (c.moveToFirst()) {
                ret = c.getString(0);
            }
        }

        return ret;
    }

    public void update(List<ExamResultResponse.Exam> exams) {

        Database db = mDao.getDatabase();

        try {
            db.beginTransaction();

            // Deleting before inserting turns save into a replace keyed on id. If any exam fails,
            // the error is logged and the transaction rolls back, keeping the previous rows.
            for(ExamResultResponse.Exam exam : exams) {

                delete(exam.id);

                save(exam);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "受けた模試情報更新エラー", e);
        } finally {
            db.endTransaction();
        }
    }

    public void delete(int id) {

        final String sql = "DELETE FROM trials_past WHERE id_ = ?;";

        execSQL(sql, id);
    }

    public void save(ExamResultResponse.Exam exam) {

        // The 21 placeholders follow the column list in order. Several server fields map to
        // differently named columns, such as score_compulsory to score_required, passed_flag to
        // result and participants to answerer_count.
        final String sql = "INSERT INTO trials_past(id_, title, start_datetime, end_datetime, " +
                "question_count, time_limit, question_list, db_version, score_required, score_general, " +
                "result, borderline_required, borderline_required_rate, borderline_general, " +
                "borderline_general_rate, average_general, rank, answerer_count, points, " +
                "score_general_distribution, modified) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

        execSQL(sql,
            exam.id,
            exam.name,
            exam.start_date,
            exam.end_date,
            exam.question_num,
            exam.time_limit,
            exam.questions,
            exam.db_version,
            exam.score_compulsory,
            exam.score_general,
            exam.passed_flag,
            exam.border_compulsory,
            exam.border_compulsory_percent,
            exam.border_general,
            exam.border_general_percent,
            exam.average_general,
            exam.rank,
            exam.participants,
            exam.point,
            exam.score_general_distribution,
            exam.modified
        );
    }

    public int[] loadQuestionIds(int id) {

        int[] ret = null;

        final String sql = "SELECT question_list FROM trials_past WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {
            if (c.moveToFirst()) {
                // This parses the same way as the current-trial version: empty tokens are dropped
                // and non-numeric ones become 0. The result is null when the id has no row.
                String[] questions = StringUtils.split(c.getString(0), ",");

                ret = new int[questions.length];

                for (int i = 0; i < questions.length; i++) {
                    ret[i] = NumberUtils.toInt(questions[i]);
                }
            }
        }

        return ret;
    }

    public void delete() {

        final String sql = "DELETE FROM trials_past;";

        execSQL(sql);
    }

    public String getTitle(int id) {

        // This runs the full load, including the perfect-score query, only to get the title.
        TrialInfoBean bean = load(id);

        return (bean == null) ? null : bean.title;
    }
}
