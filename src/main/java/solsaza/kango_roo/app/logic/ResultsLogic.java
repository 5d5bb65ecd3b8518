/*
 * Keeps the results table as a working set of questions for each mode, keyed by a TypeWay id
 * stored in the type column. Each init method clears one mode and refills it with an INSERT ...
 * SELECT that picks questions from the question, category, status, examination or correct-rate
 * data. Screens then read the set back as ordered question-id arrays and record each answer with
 * an UPDATE keyed by type and question id. They also query counts, rates and scores over the same
 * rows. Most save variants also append a row through one of three history logic classes, so
 * results holds the current state while history accumulates. All SQL goes through the inherited
 * execSQL and rawQuery, with IN lists sized by makePlaceholders from the array lengths.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.Result;
import solsaza.kango_roo.app.ResultDao;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.bean.config.AnswerStatusCountBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;
import solsaza.kango_roo.app.utility.CalcUtil;

import org.apache.commons.lang3.ArrayUtils;

/**
 * For a given TypeWay, the init step must run before load and save, because save only updates rows
 * that init inserted; an UPDATE that matches no row writes nothing.
 */
public class ResultsLogic extends BaseLogic<Result> {

    public ResultsLogic() {
        // Binds the inherited mDao to the results DAO; loadExportDate casts it back to ResultDao
        // to read entities.
        mDao = MyApplication.getDaoSession().getResultDao();
    }

    /**
     * Rebuilds the CATEGORY set from the chosen level-3 categories and question statuses;
     * isRandomSort and isSituation are passed on to shape the query.
     */
    public void initUnitData(long[] category3Ids, int[] QuestionStatuses, boolean isRandomSort, boolean isSituation) {
        // Every init method deletes before inserting, so repeated calls replace the mode's rows
        // rather than appending to them.
        deleteByType(TypeWay.CATEGORY);
        createInitData(TypeWay.CATEGORY, category3Ids, QuestionStatuses, isRandomSort, isSituation);
    }

    public void initHistoryData(long questionId) {
        deleteByType(TypeWay.HISTORY);
        createInitData(TypeWay.HISTORY, questionId);
    }

    public void initIncorrectData(long questionId) {
        deleteByType(TypeWay.INCORRECT);
        createInitData(TypeWay.INCORRECT, questionId);
    }

    /**
     * Rebuilds INCORRECT from every matching question under the given top-category types; the
     * overload taking count caps how many are inserted.
     */
    public void initIncorrectData(int[] category1Types) {
        deleteByType(TypeWay.INCORRECT);
        createInitData(TypeWay.INCORRECT, category1Types);
    }

    public void initIncorrectData(int[] category1Types, int count) {
        deleteByType(TypeWay.INCORRECT);
        createInitData(TypeWay.INCORRECT, category1Types, count);
    }

    /**
     * Exam sets use the TypeWay id as the year value, which createExamInitData also matches
     * against examinations.test_year.
     */
    public void initExamData(TypeWay typeWay) {
        deleteByType(typeWay);
        createExamInitData(typeWay);
    }

    /**
     * Only constants built from a TypeCorrectRate carry one; for any other TypeWay,
     * getTypeCorrectRate returns null and the create step fails on it.
     */
    public void initCorrectRateData(TypeWay typeWay) {
        deleteByType(typeWay);
        createCorrectRateInitData(typeWay);
    }

    public void initSearchData(long questionId) {
        deleteByType(TypeWay.SEARCH);
        createInitData(TypeWay.SEARCH, questionId);
    }

    public void initChallengeData(long questionId) {
        deleteByType(TypeWay.CHALLENGE);
        createInitData(TypeWay.CHALLENGE, questionId);
    }

    public void initBookmarkData(long questionId) {
        deleteByType(TypeWay.BOOKMARK);
        createInitData(TypeWay.BOOKMARK, questionId);
    }


    /**
     * Removes every row of one mode, saved answers included, so answers recorded for that mode are
     * gone after the next init.
     */
    public void deleteByType(TypeWay typeWay) {
        String sql = "DELETE FROM results WHERE type = ?;";
        execSQL(sql, typeWay.getId());
    }

    /**
     * A question is included only if it joins a statuses row and both category levels and is not
     * flagged deleted. With isSituation set, only questions with a situation_id are kept. The
     * ORDER BY fixes insertion order, which loadQuestionIds later replays through id_: either a
     * random shuffle, or category-2, then category-3, then question show_order.
     */
    private void createInitData(TypeWay typeWay, long[] category3Ids, int[] QuestionStatuses, boolean isRandomSort, boolean isSituation) {
        StringBuilder sql = new StringBuilder()
                .append("INSERT INTO results(type, question_id, modified) ")
                .append("SELECT ?, questions.id_, ? ")
                .append("FROM questions ")
                .append("INNER JOIN statuses ON questions.id_ = statuses.id_ ")
                .append("INNER JOIN categories_3 ON category_3_id = categories_3.id_ ")
                .append("INNER JOIN categories_2 ON category_2_id = categories_2.id_ ")
                .append("WHERE questions.delete_flag = 0 ")
                .append("AND category_3_id IN (")
                .append(makePlaceholders(category3Ids.length)).append(") ")
                .append("AND question_status IN (")
                .append(makePlaceholders(QuestionStatuses.length)).append(") ")
                .append(isSituation ? "AND situation_id NOT NULL " : "")
                .append(isRandomSort ? "ORDER BY RANDOM()" : "ORDER BY categories_2.show_order ASC, categories_3.show_order ASC, questions.show_order ASC")
                .append(";");
        // Arguments bind in placeholder order: type id, timestamp, then the category3Ids list,
        // then the statuses list. Swapping the two arrays would filter categories by status
        // values.
        execSQL(sql.toString(), typeWay.getId(), DateUtil.getTimestamp(), category3Ids, QuestionStatuses);
    }

    /**
     * Inserts at most one row: the question with that id. Nothing is inserted if the question is
     * flagged deleted or absent, and loadQuestionIds then returns an empty array. HISTORY,
     * INCORRECT, SEARCH, CHALLENGE and BOOKMARK share this form.
     */
    private void createInitData(TypeWay typeWay, long questionId) {
        String sql = "INSERT INTO results" +
                "(type, question_id, modified) " +
                "SELECT ?, id_, ? " +
                "FROM questions " +
                "WHERE delete_flag = 0 " +
                "AND id_ = ?;";
        execSQL(sql, typeWay.getId(), DateUtil.getTimestamp(), questionId);
    }

    /**
     * Picks questions whose statuses.result_status is 2 and whose top-category type is in
     * category1Types. A row is skipped if any of the four joined levels is flagged deleted, and
     * the order is random.
     */
    private void createInitData(TypeWay typeWay, int[] category1Types) {
        String sql = "INSERT INTO results(type, question_id, modified) " +
                "SELECT ?, questions.id_, ? " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN statuses ON questions.id_ = statuses.id_ " +
                "WHERE categories_1.delete_flag = 0 " +
                "AND categories_2.delete_flag = 0 " +
                "AND categories_3.delete_flag = 0 " +
                "AND questions.delete_flag = 0 " +
                "AND result_status = 2 " +
                "AND categories_1.type IN (" + makePlaceholders(category1Types.length) + ") " +
                "ORDER BY RANDOM();";
        execSQL(sql, typeWay.getId(), DateUtil.getTimestamp(), category1Types);
    }

    /**
     * Same selection as the previous overload, capped by LIMIT. count binds the last placeholder,
     * so it must follow category1Types in the call. For example, with 30 matching questions and
     * count 10, ten random ones are inserted.
     */
    private void createInitData(TypeWay typeWay, int[] category1Types, int count) {
        String sql = "INSERT INTO results(type, question_id, modified) " +
                "SELECT ?, questions.id_, ? " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN statuses ON questions.id_ = statuses.id_ " +
                "WHERE categories_1.delete_flag = 0 " +
                "AND categories_2.delete_flag = 0 " +
                "AND categories_3.delete_flag = 0 " +
                "AND questions.delete_flag = 0 " +
                "AND result_status = 2 " +
                "AND categories_1.type IN (" + makePlaceholders(category1Types.length) + ") " +
                "ORDER BY RANDOM() LIMIT ?;";
        execSQL(sql, typeWay.getId(), DateUtil.getTimestamp(), category1Types, count);
    }

    /**
     * The type column is filled from test_year rather than from a bound value. This works only
     * while each exam TypeWay id equals the test_year stored for it: EXAM_2010 binds 2010 and
     * inserts rows with type 2010. Rows are inserted in am_pm, then test_number order.
     */
    private void createExamInitData(TypeWay typeWay) {
        String sql = "INSERT INTO results" +
                "(type, question_id, modified) " +
                "SELECT test_year, " +
                "question_id, ? " +
                "FROM examinations " +
                "WHERE test_year = ? " +
                "ORDER BY am_pm, test_number;";
        execSQL(sql, DateUtil.getTimestamp(), typeWay.getId());
    }

    /**
     * The rate band is half-open, app_correct_rate >= lower and < upper. With limits 20 and 40, a
     * question at 20 is taken and one at 40 is not. The REQUIRED branch takes type-0 top
     * categories. Every other question type takes type-1 top categories and also requires the
     * question to appear in examinations.
     */
    private void createCorrectRateInitData(TypeWay typeWay) {

        CorrectRateLogic.TypeCorrectRate typeCorrectRate = typeWay.getTypeCorrectRate();
        String sql;
        if (typeCorrectRate.getTypeQuestion() == AppEnum.TypeQuestion.REQUIRED) {
            sql = "INSERT INTO results(type, question_id, modified) " +
                    "SELECT ?, questions.id_, ? " +
                    "FROM categories_1 " +
                    "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                    "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                    "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                    "WHERE questions.delete_flag = 0 " +
                    "AND categories_1.type = 0 " +
                    "AND app_correct_rate >= ? " +
                    "AND app_correct_rate < ? " +
                    "ORDER BY RANDOM();";
        } else {
            sql = "INSERT INTO results(type, question_id, modified) " +
                    "SELECT ?, questions.id_, ? " +
                    "FROM categories_1 " +
                    "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                    "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                    "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                    "WHERE questions.delete_flag = 0 " +
                    "AND categories_1.type = 1 " +
                    "AND app_correct_rate >= ? " +
                    "AND app_correct_rate < ? " +
                    "AND questions.id_ IN " +
                    "(SELECT question_id FROM examinations) " +
                    "ORDER BY RANDOM();";
        }
        execSQL(sql, typeWay.getId(), DateUtil.getTimestamp(),
                typeCorrectRate.getLowerLimit(), typeCorrectRate.getUpperLimit());
    }


    /**
     * Returns question ids in id_ order, which follows the order the init step inserted rows, as
     * long as id_ grows with each insert; the random or show-order sorting chosen there is kept.
     * The array is sized from getCount before the loop, so i stays in range, and an empty set
     * gives a zero-length array.
     */
    public long[] loadQuestionIds(TypeWay typeWay) {

        String sql = "SELECT question_id " +
                "FROM results " +
                "WHERE results.type = ? " +
                "ORDER BY results.id_ ASC;";

        Cursor c = rawQuery(sql, typeWay.getId());
        long[] questionIds = new long[c.getCount()];
        int i = 0;
        while (c.moveToNext()) {
            questionIds[i] = c.getLong(0);
            i++;
        }
        c.close();
        return questionIds;
    }

    /**
     * Like the one-argument form, but keeps only rows whose result_status is still NULL, meaning
     * no save has touched them since init. It also keeps only questions under the given
     * top-category types.
     */
    public long[] loadQuestionIds(TypeWay typeWay, int[] category1Types) {

        String sql = "SELECT question_id " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN results ON questions.id_ = results.question_id " +
                "WHERE results.type = ? " +
                "AND result_status IS NULL " +
                "AND categories_1.type IN (" + makePlaceholders(category1Types.length) + ") " +
                "ORDER BY results.id_ ASC;";

        Cursor c = rawQuery(sql, typeWay.getId(), category1Types);
        long[] questionIds = new long[c.getCount()];
        int i = 0;
        while (c.moveToNext()) {
            questionIds[i] = c.getLong(0);
            i++;
        }
        c.close();
        return questionIds;
    }

    /**
     * When the requested statuses include UNANSWERED, rows never saved (result_status NULL) are
     * returned too, because init leaves result_status empty. So {UNANSWERED} returns both rows
     * saved as unanswered and rows not yet visited.
     */
    public long[] loadCorrectRateQuestionIds(TypeWay typeWay, int[] statuses) {

        String sql;
        if (ArrayUtils.contains(statuses, AppEnum.TypeResultStatus.UNANSWERED.getId())) {
            sql = "SELECT question_id" +
                    " FROM results WHERE type = ? " +
                    "AND (result_status IN (" + makePlaceholders(statuses.length) + ") OR result_status IS NULL) " +
                    "ORDER BY id_ ASC;";
        } else {
            sql = "SELECT question_id" +
                    " FROM results WHERE type = ? " +
                    "AND result_status IN (" + makePlaceholders(statuses.length) + ") " +
                    "ORDER BY id_ ASC;";
        }
        Cursor c = rawQuery(sql, typeWay.getId(), statuses);
        long[] questionIds = new long[c.getCount()];
        int i = 0;
        while (c.moveToNext()) {
            questionIds[i] = c.getLong(0);
            i++;
        }
        c.close();
        return questionIds;

    }


    /**
     * Writes the answer into the set row, then appends a general history entry; both use the same
     * modified string as their timestamp.
     */
    public void saveNormal(String modified, TypeWay typeWay, long questionId, String answer, AppEnum.TypeResultStatus resultStatus) {
        save(modified, typeWay, questionId, answer, resultStatus);


        ResultHistoriesLogic resultHistoriesLogic = new ResultHistoriesLogic();
        resultHistoriesLogic.save(questionId, resultStatus, modified);
    }

    /**
     * The exam history save receives typeWay as well as the question and status.
     */
    public void saveExam(String modified, TypeWay typeWay, long questionId, String answer, AppEnum.TypeResultStatus resultStatus) {
        save(modified, typeWay, questionId, answer, resultStatus);

        ExaminationResultHistoriesLogic examinationResultHistoriesLogic = new ExaminationResultHistoriesLogic();
        examinationResultHistoriesLogic.save(typeWay, questionId, resultStatus, modified);
    }

    /**
     * Unlike the general history call, the correct-rate history save also receives the answer
     * text.
     */
    public void saveCorrectRate(String modified, TypeWay typeWay, long questionId, String answer, AppEnum.TypeResultStatus resultStatus) {
        save(modified, typeWay, questionId, answer, resultStatus);

        CorrectRateResultHistoriesLogic correctRateResultHistoriesLogic = new CorrectRateResultHistoriesLogic();
        correctRateResultHistoriesLogic.save(questionId, answer, resultStatus, modified);
    }

    /**
     * Defaults isSaveHistory to true, which makes it behave like saveNormal.
     */
    public void saveChallenge(String modified, TypeWay typeWay, long questionId, String answer, AppEnum.TypeResultStatus resultStatus) {
        saveChallenge(modified, typeWay, questionId, answer, resultStatus, true);
    }

    /**
     * With isSaveHistory false, only the results row changes.
     */
    public void saveChallenge(String modified, TypeWay typeWay, long questionId, String answer, AppEnum.TypeResultStatus resultStatus, boolean isSaveHistory) {
        save(modified, typeWay, questionId, answer, resultStatus);

        if (isSaveHistory) {
            ResultHistoriesLogic resultHistoriesLogic = new ResultHistoriesLogic();
            resultHistoriesLogic.save(questionId, resultStatus, modified);
        }
    }

    /**
     * Matches on both type and question_id, so a question held in several modes is updated only in
     * this one. result_datetime takes the caller's modified value.
     */
    private void save(String modified, TypeWay typeWay, long questionId, String answer, AppEnum.TypeResultStatus resultStatus) {
        String sql = "UPDATE results SET answer = ?, result_status = ?, result_datetime = ? " +
                "WHERE type = ? AND question_id = ?;";
        execSQL(sql, answer, resultStatus.getId(), modified, typeWay.getId(), questionId);
    }

    /**
     * Saves a null answer with UNANSWERED status through saveNormal. Because result_datetime gets
     * set, the row then counts in loadAnsweredCount.
     */
    public void saveUnanswered(String modified, TypeWay typeWay, long questionId) {
        saveNormal(modified, typeWay, questionId, null, AppEnum.TypeResultStatus.UNANSWERED);
    }

    /**
     * Writes only a correct-rate history entry and leaves results untouched, so result_status
     * there stays as it was, or NULL if the row was never saved.
     */
    public void saveCorrectRateUnanswered(String modified, TypeWay typeWay, long questionId) {
        CorrectRateResultHistoriesLogic correctRateResultHistoriesLogic = new CorrectRateResultHistoriesLogic();
        correctRateResultHistoriesLogic.save(questionId, null, AppEnum.TypeResultStatus.UNANSWERED, modified);
    }

    /**
     * Starts from UNANSWERED with a null answer and datetime, which is what callers get when no
     * row matches the type and question.
     */
    public ResultBean load(TypeWay typeWay, long questionId) {
        ResultBean result = new ResultBean();
        result.resultStatus = AppEnum.TypeResultStatus.UNANSWERED;

        String sql = "SELECT " +
                "answer, " +
                "result_status, " +
                "result_datetime" +
                " FROM results" +
                " WHERE type = ?" +
                " AND question_id = ?;";

        Cursor c = rawQuery(sql, typeWay.getId(), questionId);

        if (c.moveToFirst()) {
            result.answer = c.getString(0);
            // Converts the stored status number back through TypeResultStatus.valueOf.
            result.resultStatus = AppEnum.TypeResultStatus.valueOf(Integer.valueOf(c.getInt(1)));
            result.resultDatetime = c.getString(2);
        }
        c.close();

        return result;
    }


    /**
     * Combines the results row with the newest correct-rate history entry for the question
     * (highest id_). The comma join with a one-row subquery means that with no history entry the
     * query returns no row, and the bean stays UNANSWERED.
     */
    public ResultBean loadCorrectRate(TypeWay typeWay, long questionId) {
        ResultBean resultBean = new ResultBean();
        resultBean.resultStatus = AppEnum.TypeResultStatus.UNANSWERED;

        String sql = "SELECT answer, results.result_status, " +
                "result_datetime, history.result_status " +
                "FROM results, (SELECT result_status FROM correct_rate_result_histories " +
                "WHERE question_id = ? " +
                "ORDER BY id_ DESC LIMIT 1) AS history " +
                "WHERE type = ? " +
                "AND question_id = ?;";
        Cursor c = rawQuery(sql, questionId, typeWay.getId(), questionId);
        // A row whose results.result_status is NULL, meaning never saved, is also left as
        // unanswered.
        if (c.moveToFirst() && !c.isNull(1)) {

            AppEnum.TypeResultStatus resultStatus = AppEnum.TypeResultStatus.valueOf(Integer.valueOf(c.getInt(1)));
            AppEnum.TypeResultStatus historyResultStatus = AppEnum.TypeResultStatus.valueOf(Integer.valueOf(c.getInt(3)));

            // The reported status comes from history, not from results. The answer is filled only
            // if that latest history entry is not UNANSWERED; the datetime is filled only if the
            // results status is not UNANSWERED. Example: a correct saveCorrectRate followed by
            // saveCorrectRateUnanswered leaves history at UNANSWERED, so the answer is dropped but
            // the earlier datetime stays.
            if (historyResultStatus != AppEnum.TypeResultStatus.UNANSWERED) {
                resultBean.answer = c.getString(0);
            }
            resultBean.resultStatus = historyResultStatus;
            if (resultStatus != AppEnum.TypeResultStatus.UNANSWERED) {
                resultBean.resultDatetime = c.getString(2);
            }
        }
        c.close();
        return resultBean;
    }

    /**
     * Counts the mode's rows with result_status 1. The zero default only applies if the cursor has
     * no first row.
     */
    public int loadCorrectCount(TypeWay typeWay) {

        String sql = "SELECT COUNT(*) AS count FROM results " +
                "WHERE type = ? " +
                "AND result_status = 1;";
        Cursor c = rawQuery(sql, typeWay.getId());
        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

    /**
     * Counts rows with a result_datetime, which save sets for any status, UNANSWERED included.
     * Rows touched only by saveCorrectRateUnanswered are not counted.
     */
    public int loadAnsweredCount(TypeWay typeWay) {

        String sql = "SELECT COUNT(*) AS count FROM results " +
                "WHERE type = ? " +
                "AND result_datetime IS NOT NULL;";
        Cursor c = rawQuery(sql, typeWay.getId());
        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

    /**
     * Runs the two count queries and passes correct first, then answered, to CalcUtil; for 7
     * correct out of 10 answered, it passes 7 and 10.
     */
    public int getCorrectRate(TypeWay TypeWay) {
        return CalcUtil.getCorrectRate(loadCorrectCount(TypeWay), loadAnsweredCount(TypeWay));
    }

    public BigDecimal getDecimalCorrectRate(TypeWay TypeWay) {
        return CalcUtil.getDecimalCorrectRate(loadCorrectCount(TypeWay), loadAnsweredCount(TypeWay));
    }

    /**
     * Splits answered rows by top-category type: 0 goes to required, 1 to general, and any other
     * type to neither. Here "answered" means result_status is set, unlike loadAnsweredCount, which
     * tests result_datetime. IFNULL turns the NULL SUM over zero rows into 0.
     */
    public QuestionTypeCountBean loadAnsweredCountByQuestionType(TypeWay TypeWay) {
        QuestionTypeCountBean questionTypeCountBean = new QuestionTypeCountBean();

        String sql = "SELECT IFNULL(SUM(CASE categories_1.type WHEN 0 THEN 1 ELSE 0 END),0) AS required, " +
                "IFNULL(SUM(CASE categories_1.type WHEN 1 THEN 1 ELSE 0 END),0) AS general " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN results ON questions.id_ = results.question_id " +
                "WHERE result_status IS NOT NULL " +
                "AND results.type = ?;";
        Cursor c = rawQuery(sql, TypeWay.getId());
        if (c.moveToFirst()) {
            questionTypeCountBean.required = c.getInt(0);
            questionTypeCountBean.general = c.getInt(1);
        }
        c.close();
        return questionTypeCountBean;
    }

    /**
     * Same split, restricted to rows with result_status 1.
     */
    public QuestionTypeCountBean loadCorrectCountByQuestionType(TypeWay TypeWay) {
        QuestionTypeCountBean questionTypeCountBean = new QuestionTypeCountBean();

        String sql = "SELECT IFNULL(SUM(CASE categories_1.type WHEN 0 THEN 1 ELSE 0 END),0) AS required, " +
                "IFNULL(SUM(CASE categories_1.type WHEN 1 THEN 1 ELSE 0 END),0) AS general " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN results ON questions.id_ = results.question_id " +
                "WHERE result_status = 1 " +
                "AND results.type = ?;";
        Cursor c = rawQuery(sql, TypeWay.getId());
        if (c.moveToFirst()) {
            questionTypeCountBean.required = c.getInt(0);
            questionTypeCountBean.general = c.getInt(1);
        }
        c.close();
        return questionTypeCountBean;
    }


    /**
     * 配点を取得
     */
    public QuestionTypeCountBean loadPerfectScoreByQuestionType(TypeWay typeWay) {
        QuestionTypeCountBean questionTypeCountBean = new QuestionTypeCountBean();

        // Weights each answered row. A type-0 question adds 1 to required and 0 to general; any
        // other question adds 2 to general if it has a situation_id, otherwise 1. For example, 3
        // required rows, 2 situation rows and 1 plain general row give required 3 and general 5.
        String sql = "SELECT IFNULL(SUM(CASE WHEN categories_1.type = 0 THEN 1 ELSE 0 END),0) AS required, " +
                "IFNULL(SUM(CASE WHEN categories_1.type = 0 THEN 0 " +
                "WHEN situation_id IS NOT NULL THEN 2 ELSE 1 END),0) AS general " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN results ON questions.id_ = results.question_id " +
                "WHERE result_status IS NOT NULL " +
                "AND results.type = ?;";

        Cursor c = rawQuery(sql, typeWay.getId());

        if (c.moveToFirst()) {
            questionTypeCountBean.required = c.getInt(0);
            questionTypeCountBean.general = c.getInt(1);
        }
        c.close();
        return questionTypeCountBean;
    }

    /**
     * 得点を取得
     */
    public QuestionTypeCountBean loadScoreByQuestionType(TypeWay typeWay) {

        QuestionTypeCountBean questionTypeCountBean = new QuestionTypeCountBean();

        // Same weighting as the maximum-score query, but only over rows with result_status 1. With
        // the rows above and one situation question wrong, general scores 3 out of 5.
        String sql = "SELECT IFNULL(SUM(CASE WHEN categories_1.type = 0 THEN 1 ELSE 0 END),0) AS required, " +
                "IFNULL(SUM(CASE WHEN categories_1.type = 0 THEN 0 " +
                "WHEN situation_id IS NOT NULL THEN 2 ELSE 1 END),0) AS general " +
                "FROM categories_1 " +
                "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
                "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
                "INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
                "INNER JOIN results ON questions.id_ = results.question_id " +
                "WHERE result_status = 1 " +
                "AND results.type = ?;";

        Cursor c = rawQuery(sql, typeWay.getId());

        if (c.moveToFirst()) {
            questionTypeCountBean.required = c.getInt(0);
            questionTypeCountBean.general = c.getInt(1);
        }
        c.close();
        return questionTypeCountBean;
    }

    /**
     * Fills answered from result_datetime and correct from status 1, using the same two queries as
     * the single-count methods.
     */
    public AnswerStatusCountBean loadAnswerStatusCount(TypeWay typeWay) {

        AnswerStatusCountBean answerStatusCountBean = new AnswerStatusCountBean();
        answerStatusCountBean.answered = loadAnsweredCount(typeWay);
        answerStatusCountBean.correct = loadCorrectCount(typeWay);
        return answerStatusCountBean;
    }

    /**
     * Counts every row of the mode whatever its status, which is the set size produced by init.
     */
    public int loadCount(TypeWay typeWay) {
        String sql = "SELECT COUNT(*) AS count FROM results " +
                "WHERE type = ?;";
        Cursor c = rawQuery(sql, typeWay.getId());
        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

    /**
     * Finds the TypeWay by the rate type's numeric id. valueOf returns the first constant with
     * that id, or null, and a null fails at getId in loadCount.
     */
    public int loadCount(CorrectRateLogic.TypeCorrectRate typeCorrectRate) {
        return loadCount(TypeWay.valueOf(typeCorrectRate));
    }

    public int loadQuestionCount(CorrectRateLogic.TypeCorrectRate typeWay, int[] statuses) {
        return loadQuestionCount(TypeWay.valueOf(typeWay), statuses);
    }

    /**
     * Follows the same UNANSWERED rule as loadCorrectRateQuestionIds. Including that status also
     * counts never-saved NULL rows, so the count equals the length of the array that method
     * returns for the same arguments.
     */
    private int loadQuestionCount(TypeWay typeWay, int[] statuses) {

        String sql;
        if (ArrayUtils.contains(statuses, AppEnum.TypeResultStatus.UNANSWERED.getId())) {
            sql = "SELECT COUNT(*) AS count FROM results WHERE results.type = ? " +
                    "AND (result_status IN (" + makePlaceholders(statuses.length) + ") OR " +
                    "results.result_status IS NULL);";
        } else {
            sql = "SELECT COUNT(*) AS count FROM results WHERE results.type = ? " +
                    "AND result_status IN (" + makePlaceholders(statuses.length) + ");";
        }
        Cursor c = rawQuery(sql, typeWay.getId(), statuses);

        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

    /**
     * Reads every results row across all modes. readEntity reads the cursor by position from
     * offset 0, so the order of the column list decides which value lands in which field.
     */
    @Override
    public List<Result> loadExportDate() {
        String sql = "SELECT " +
                "id_, " +
                "type, " +
                "question_id, " +
                "answer, " +
                "result_status, " +
                "result_datetime, " +
                "modified" +
                " FROM results;";

        Cursor c = rawQuery(sql);
        List<Result> entities = new ArrayList<>();

        while (c.moveToNext()) {
            entities.add(((ResultDao) mDao).readEntity(c, 0));
        }
        c.close();
        return entities;
    }

    /**
     * These are the mode keys stored in results.type. valueOf returns the first constant in
     * declaration order whose id matches. EXAM_ANALYSIS and CORRECT_RATE share -1, so -1 resolves
     * to EXAM_ANALYSIS; TRIAL keeps the default 0, so 0 resolves to CATEGORY.
     */
    public enum TypeWay {
        CATEGORY(0),
        HISTORY(1),
        INCORRECT(2),
        SEARCH(3),
        CHALLENGE(4),
        BOOKMARK(5),
        EXAM_2001(2001),
        EXAM_2002(2002),
        EXAM_2003(2003),
        EXAM_2004(2004),
        EXAM_2005(2005),
        EXAM_2006(2006),
        EXAM_2007(2007),
        EXAM_2008(2008),
        EXAM_2009(2009),
        EXAM_2010(2010),
        EXAM_2011(2011),
        EXAM_2012(2012),
        EXAM_2013(2013),
        EXAM_2014(2014),
        EXAM_2014_2(20142),
        EXAM_2015(2015),
        EXAM_2016(2016),
        EXAM_2017(2017),
        EXAM_2018(2018),
        EXAM_2019(2019),
        EXAM_2020(2020),
        EXAM_2021(2021),
        EXAM_2022(2022),
        EXAM_2023(2023),
        EXAM_ANALYSIS(-1),
        CORRECT_RATE(-1),
        /**
         * These constants take their id and rate band from TypeCorrectRate. They are the only ones
         * for which isTypeCorrectRate returns true.
         */
        CORRECT_RATE_REQUIRED_1(CorrectRateLogic.TypeCorrectRate.REQUIRED_1),
        CORRECT_RATE_REQUIRED_2(CorrectRateLogic.TypeCorrectRate.REQUIRED_2),
        CORRECT_RATE_REQUIRED_3(CorrectRateLogic.TypeCorrectRate.REQUIRED_3),
        CORRECT_RATE_REQUIRED_4(CorrectRateLogic.TypeCorrectRate.REQUIRED_4),
        CORRECT_RATE_GENERAL_1(CorrectRateLogic.TypeCorrectRate.GENERAL_1),
        CORRECT_RATE_GENERAL_2(CorrectRateLogic.TypeCorrectRate.GENERAL_2),
        CORRECT_RATE_GENERAL_3(CorrectRateLogic.TypeCorrectRate.GENERAL_3),
        CORRECT_RATE_GENERAL_4(CorrectRateLogic.TypeCorrectRate.GENERAL_4),
        CORRECT_RATE_GENERAL_5(CorrectRateLogic.TypeCorrectRate.GENERAL_5),
        CORRECT_RATE_GENERAL_6(CorrectRateLogic.TypeCorrectRate.GENERAL_6),
        TRIAL;

        private int id;
        private CorrectRateLogic.TypeCorrectRate typeCorrectRate;

        TypeWay(int id) {
            this.id = id;
        }

        TypeWay(CorrectRateLogic.TypeCorrectRate typeCorrectRate) {
            this.typeCorrectRate = typeCorrectRate;
            this.id = typeCorrectRate.getId();
        }

        /**
         * Leaves id at 0 and typeCorrectRate null.
         */
        TypeWay() {
        }

        public int getId() {
            return id;
        }

        public CorrectRateLogic.TypeCorrectRate getTypeCorrectRate() {
            return typeCorrectRate;
        }

        public boolean isTypeCorrectRate() {
            return typeCorrectRate != null;
        }


        /**
         * Scans all constants in order. A null input or an unknown id returns null rather than
         * throwing.
         */
        public static TypeWay valueOf(Integer zukeiType) {

            if (zukeiType != null) {
                for (TypeWay value : values()) {
                    if (value.getId() == zukeiType.intValue()) {
                        return value;
                    }
                }
            }
            return null;
        }

        /**
         * Boxes the rate type's id and reuses the numeric lookup, with the same first-match and
         * null results.
         */
        public static TypeWay valueOf(CorrectRateLogic.TypeCorrectRate typeCorrectRate) {

            return valueOf(Integer.valueOf(typeCorrectRate.getId()));

        }

    }
}
