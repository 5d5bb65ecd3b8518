/*
 * Keeps the local trials_current table of running exams in step with server responses and serves
 * its rows to the screens. A sync calls update with the server's id list, which prunes, inserts
 * and flags rows in one transaction; loadNoDetailsIds then finds rows still lacking a title so
 * updateDetail can fill them. Submission uses loadUnsentIds, and updateResult stores the server
 * scores and calls TrialResultsLogic.delete with each record id. Listing and counting queries keep
 * a trial visible until 20 minutes after its end, the same grace getRemainingTimeToSend adds. All
 * SQL runs through BaseLogic's rawQuery and execSQL against the DAO set in the constructor.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.TrialCurrent;
import solsaza.kango_roo.app.TrialCurrentDao;
import solsaza.kango_roo.app.bean.TrialCurrentBean;
import solsaza.kango_roo.app.bean.TrialInfoBean;
import solsaza.kango_roo.app.http.model.ExamDetailResponse;
import solsaza.kango_roo.app.http.model.ExamListResponse;
import solsaza.kango_roo.app.http.model.ExamRecordResponse;
import jp.probsc.commons.utility.DateUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.greendao.database.Database;

public class TrialsCurrentLogic extends BaseLogic<TrialCurrent> {

    /**
     * mDao must be set here, because update reads mDao.getDatabase() and loadExportDate casts it
     * to TrialCurrentDao.
     */
    public TrialsCurrentLogic() {
        mDao = MyApplication.getDaoSession().getTrialCurrentDao();
    }

    public List<TrialCurrentBean> loadTitles() {

        List<TrialCurrentBean> ret = new ArrayList<>();

        // The cutoff is formatted to the minute so that it compares as text with the 16-character
        // substr in the SQL. Both sides then share the form "yyyy-MM-dd HH:mm".
        String thresholdDatetime = DateUtil.getString(LocalDateTime.now(), "yyyy-MM-dd HH:mm");

        // The LEFT JOIN keeps trials with no answers, and COUNT(r.id_) counts only matched rows,
        // so those trials get 0. The title filter hides bare rows from createNotExists that
        // updateDetail has not filled. The time filter keeps a trial listed until 20 minutes after
        // its end: an end of 10:00 becomes 10:20, so the trial shows while now is before 10:20. A
        // NULL end_datetime makes datetime() NULL, which drops the row.
        String sql = "SELECT c.id_, title, start_datetime, end_datetime, COUNT(r.id_) AS count, " +
                "next_flag, send_flag " +
                "FROM trials_current c " +
                "LEFT JOIN trial_results r " +
                "ON c.id_ = r.trial_id " +
                "WHERE title IS NOT NULL " +
                "AND substr(datetime(end_datetime, '+20 minutes'), 1, 16) > ? " +
                "GROUP BY c.id_, title, start_datetime, end_datetime, next_flag, send_flag " +
                "ORDER BY start_datetime, end_datetime, c.title; ";

        try (Cursor c = rawQuery(sql, thresholdDatetime)) {
            while (c.moveToNext()) {

                // Indexes follow the SELECT order. The two flags are stored as integers, and only
                // 1 reads as true.
                TrialCurrentBean bean = new TrialCurrentBean(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getInt(4),
                        c.getInt(5) == 1,
                        c.getInt(6)  == 1);

                ret.add(bean);
            }
        }

        return ret;
    }

    /**
     * Returns null when no row has this id. The nullable score columns fall back to 0.
     */
    public TrialInfoBean load(int id) {

        TrialInfoBean ret = null;

        String sql = "SELECT title, start_datetime, end_datetime, question_count, time_limit, " +
                "question_list, db_version, score_required, score_general " +
                "FROM trials_current " +
                "WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {

            if(c.moveToFirst()) {

                ret = new TrialInfoBean(
                        id,
                        c.getString(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getInt(4),
                        c.getString(5),
                        c.getInt(6),
                        (!c.isNull(7)) ? c.getInt(7) : 0,
                        (!c.isNull(8)) ? c.getInt(8) : 0);
            }
        }

        // 満点の取得
        if(ret != null) {
            // Perfect scores come from QuestionsLogic.loadScore over the comma list: index 0 is
            // required and index 1 is general. With an empty list they keep the bean's defaults.
            if(StringUtils.isNotEmpty(ret.question_list)) {
                QuestionsLogic logic = new QuestionsLogic();
                int[] scores = logic.loadScore(ret.question_list);

                ret.score_perfect_required = scores[0];
                ret.score_perfect_general = scores[1];
            }
        }

        return ret;
    }

    public String getTitle(int id) {
        // This runs the full load, including the perfect-score query, just to read the title.
        TrialInfoBean bean = load(id);

        return (bean == null) ? null : bean.title;
    }

    public boolean loadSendFlag(int id) {

        // This stays false when no row has the id.
        boolean ret = false;

        String sql = "SELECT send_flag FROM trials_current WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {
            if (c.moveToFirst()) {
                ret = (c.getInt(0) == 1);
            }
        }

        return ret;
    }

    public int[] loadQuestionIds(int id) {

        int[] ret = null;

        String sql = "SELECT question_list FROM trials_current WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {
            if (c.moveToFirst()) {

                // StringUtils.split drops empty tokens, and NumberUtils.toInt turns non-numeric
                // text into 0. For example, "12,,7" gives {12, 7}. The result is null when no row
                // exists.
                String[] questions = StringUtils.split(c.getString(0), ",");

                ret = new int[questions.length];

                for (int i = 0; i < questions.length; i++) {
                    ret[i] = NumberUtils.toInt(questions[i]);
                }
            }
        }

        return ret;
    }

    /**
     * Both scores are recomputed from trial_results through correlated subqueries keyed on
     * trials_current.id_, counting only answers with result_status 1. Required gives 1 point per
     * answer where the joined type is 0. General gives 2 points per answer with a situation_id and
     * 1 otherwise, where type is 1: three correct general answers, one with a situation, give 4.
     * IFNULL stores 0 instead of NULL when nothing matches.
     */
    public void updateScore(int id) {

        String sql = "UPDATE trials_current " +
                "SET score_required = (SELECT IFNULL(SUM(1),0) AS required FROM trial_results AS r INNER JOIN questions ON r.question_id = questions.id_ INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id WHERE trial_id = trials_current.id_ AND result_status = 1 AND type = 0), " +
                "score_general = (SELECT IFNULL(SUM(CASE WHEN situation_id IS NOT NULL THEN 2 ELSE 1 END),0) AS general FROM trial_results AS r INNER JOIN questions ON r.question_id = questions.id_ INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id WHERE trial_id = trials_current.id_ AND result_status = 1 AND type = 1) " +
                "WHERE id_ = ?;";

        execSQL(sql, id);
    }

    public int[] loadElapsed(int id) {

        // The result is {time limit in seconds, elapsed}, and stays {0, 0} when no row exists.
        int[] ret = {0,0};

        String sql = "SELECT time_limit, elapsed FROM trials_current WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {
            if (c.moveToFirst()) {
                // time_limit is stored in minutes, so 90 becomes 5400.
                ret[0] = (!c.isNull(0)) ? c.getInt(0) * 60 : 0;
                ret[1] = (!c.isNull(1)) ? c.getInt(1) : 0;
            }
        }

        return ret;
    }

    public void updateElapsed(int id, int second) {

        String sql = "UPDATE trials_current SET elapsed = ? WHERE id_ = ?;";

        // This overwrites elapsed with the caller's value; nothing is added to the stored value.
        execSQL(sql, second, id);
    }

    public LocalDateTime loadEndDatetime(int id) {

        LocalDateTime ret = null;

        String sql = "SELECT end_datetime FROM trials_current WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {
            if (c.moveToFirst()) {
                // This stays null when no row has the id.
                ret = DateUtil.parseLocalDateTime(c.getString(0));
            }
        }

        return ret;
    }

    public long getRemainingTime(int id) {

        long ret = 0;

        LocalDateTime endDatetime = loadEndDatetime(id);

        // A missing or unparsed end time yields 0 rather than a negative value.
        if(endDatetime == null) {
            ret = 0;
        } else {
            // The result is in milliseconds and turns negative once the end time has passed.
            ret = ChronoUnit.MILLIS.between(LocalDateTime.now(), endDatetime);
        }

        return ret;
    }

    public long getRemainingTimeToSend(int id) {

        // This adds the same 20-minute grace used in the SQL filters. A trial that ended 5 minutes
        // ago gives -300000 + 1200000 = 900000 ms.
        return getRemainingTime(id) + TimeUnit.MINUTES.toMillis(20);
    }

    public void delete() {

        String sql = "DELETE FROM trials_current;";

        execSQL(sql);
    }

    public void deleteNotExists(int[] ids) {

        // One placeholder is made per id. update only calls this with a non-empty list, so the IN
        // list is never empty there.
        String placeholders = makePlaceholders(ids.length);

        String sql = "DELETE FROM trials_current WHERE id_ NOT IN " +
                "(" + placeholders + ");";

        execSQL(sql, (Object)ids);
    }

    public void createNotExists(int[] ids) {

        // OR IGNORE leaves existing rows and their scores alone. New ids get a row holding only
        // id_, and its NULL title marks it for loadNoDetailsIds.
        String sql = "INSERT OR IGNORE INTO trials_current (id_) VALUES (?);";

        for(int id : ids) {

            execSQL(sql, id);
        }
    }

    public int[] loadNoDetailsIds() {

        int[] ret = null;

        String sql = "SELECT id_ FROM trials_current " +
                "WHERE title IS NULL;";

        try (Cursor c = rawQuery(sql)) {

            // The array is sized from getCount before iterating, so it is empty rather than null
            // when nothing matches.
            ret = new int[c.getCount()];

            int i = 0;
            while(c.moveToNext()) {
                ret[i] = c.getInt(0);
                i++;
            }
        }

        return ret;
    }

    public void updateDetail(List<ExamDetailResponse.Exam> exams) {

        for(ExamDetailResponse.Exam exam : exams) {
            updateDetail(exam);
        }
    }

    public void updateDetail(ExamDetailResponse.Exam exam) {

        // Only the descriptive columns change; elapsed, scores and both flags stay as they were.
        String sql = "UPDATE trials_current SET " +
                "title = ?, start_datetime = ?, end_datetime = ?, question_count = ?, " +
                "time_limit = ?, question_list = ?, db_version = ? " +
                "WHERE id_ = ?;";

        execSQL(sql, exam.name, exam.start_date, exam.end_date,
                exam.question_num, exam.time_limit, exam.questions, exam.db_version, exam.id);
    }

    public int[] loadUnsentIds() {

        int[] ret = null;

        // Rows whose send_flag is NULL do not match = 0, so they are not returned.
        String sql = "SELECT id_ FROM trials_current " +
                "WHERE send_flag = 0;";

        try (Cursor c = rawQuery(sql)) {

            ret = new int[c.getCount()];

            int i = 0;
            while(c.moveToNext()) {
                ret[i] = c.getInt(0);
                i++;
            }
        }

        return ret;
    }

    public void updateResult(List<ExamRecordResponse.Record> records) {

        TrialResultsLogic resultsLogic = new TrialResultsLogic();

        // The records are not wrapped in a transaction, so a failure part-way leaves the earlier
        // records already stored.
        for(ExamRecordResponse.Record record : records) {

            updateResult(record);

            resultsLogic.delete(record.id);
        }
    }

    public void updateResult(ExamRecordResponse.Record record) {

        // The server's score_compulsory goes into score_required. Setting send_flag to 1 removes
        // the row from loadUnsentIds.
        String sql = "UPDATE trials_current " +
                "SET score_required = ?, score_general = ?, send_flag = 1 " +
                "WHERE id_ = ?;";

        execSQL(sql, record.score_compulsory, record.score_general, record.id);
    }

    public int[] loadScores(int id) {

        // The result is {required, general}, and stays {0, 0} when no row has the id.
        int[] ret = new int[2];

        String sql = "SELECT score_required, score_general FROM trials_current " +
                "WHERE id_ = ?;";

        try (Cursor c = rawQuery(sql, id)) {
            if (c.moveToFirst()) {
                ret[0] = c.getInt(0);
                ret[1] = c.getInt(1);
            }
        }

        return ret;
    }

    public void updateSendFlag(int id) {

        String sql = "UPDATE trials_current SET send_flag = 1 WHERE id_ = ?;";

        execSQL(sql, id);
    }

    /**
     * 送信済みのものの経過時間・得点をクリアし、未送信に戻す
     */
    public void clearSentScore() {

        // Rows with send_flag 0 are untouched. The cleared rows show up again in loadUnsentIds.
        String sql = "UPDATE trials_current " +
                "SET elapsed = NULL, score_required = NULL, score_general = NULL, " +
                "send_flag = 0 " +
                "WHERE send_flag = 1;";

        execSQL(sql);
    }

    public int loadTrialNumber() {

        int ret = 0;

        // This counts trials not flagged as next that are still inside the 20-minute window.
        // Unlike loadTitles, it does not require a title.
        String sql = "SELECT COUNT(*) FROM trials_current " +
                "WHERE next_flag = 0 " +
                "AND substr(datetime(end_datetime, '+20 minutes'), 1, 16) > ?;";

        String threshold_date = DateUtil.getString(LocalDateTime.now(), "yyyy-MM-dd HH:mm");

        try (Cursor c = rawQuery(sql, threshold_date)) {
            if (c.moveToFirst()) {
                ret = c.getInt(0);
            }
        }

        return ret;
    }

    public LocalDate loadNextDate() {

        LocalDate ret = null;

        // MIN returns a single row even when nothing matches, with a NULL value, hence the isNull
        // check below.
        String sql = "SELECT MIN(start_datetime) AS start_datetime " +
                "FROM trials_current " +
                "WHERE next_flag = 1;";

        String start_datetime = null;

        try (Cursor c = rawQuery(sql)) {
            if (c.moveToFirst()) {

                if (!c.isNull(0)) {
                    start_datetime = c.getString(0);
                }
            }
        }

        if (start_datetime != null) {
            // start_datetime must be exactly "yyyy-MM-dd HH:mm" for this pattern to parse. Only
            // the date part is kept.
            ret = LocalDate.parse(start_datetime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        }

        return ret;
    }

    public void update(List<ExamListResponse.ExamId> exams) {
        // A null or empty list clears both this table and the trial results, outside any
        // transaction.
        if(exams != null && !exams.isEmpty()) {

            Database db = mDao.getDatabase();

            try {
                db.beginTransaction();

                int[] ids = new int[exams.size()];

                for (int i = 0; i < exams.size(); i++) {
                    ids[i] = exams.get(i).id;
                }

                // Rows and results for ids the server no longer sends are removed first. Then
                // missing ids are inserted, and every listed id gets its next_flag.
                deleteNotExists(ids);

                TrialResultsLogic resultsLogic = new TrialResultsLogic();
                resultsLogic.deleteNotExists(ids);

                createNotExists(ids);

                for (ExamListResponse.ExamId exam : exams) {

                    updateNextFlag(exam.id, exam.next_flag);
                }

                // This is reached only if every statement succeeded. If anything throws, the error
                // is logged and endTransaction rolls back the whole sync.
                db.setTransactionSuccessful();

            } catch (Exception e) {
                solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "開催中模試更新エラー", e);
            } finally {
                db.endTransaction();
            }
        } else {
            //全削除
            delete();

            TrialResultsLogic resultsLogic = new TrialResultsLogic();
            resultsLogic.delete();
        }
    }

    public void updateNextFlag(int id, int flag) {

        String sql = "UPDATE trials_current SET next_flag = ? WHERE id_ = ?;";

        execSQL(sql, flag, id);
    }

    @Override
    public List<TrialCurrent> loadExportDate() {

        // readEntity reads columns by position from offset 0, so the SELECT list must keep the
        // DAO's property order.
        TrialCurrentDao dao = (TrialCurrentDao) mDao;

        String sql = "SELECT id_, title, start_datetime, end_datetime, question_count, " +
                "time_limit, question_list, db_version, elapsed, score_required, " +
                "score_general, next_flag, send_flag " +
                "FROM trials_current;";

        List<TrialCurrent> ret = new ArrayList();

        try (Cursor c = rawQuery(sql)) {
            while (c.moveToNext()) {
                ret.add(dao.readEntity(c, 0));
            }
        }

        return ret;
    }
}
