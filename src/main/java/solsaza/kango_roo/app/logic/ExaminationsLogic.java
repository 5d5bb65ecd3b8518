/*
 * Reads exam statistics and question lists from the SQLite tables examinations, questions, results
 * and the three category levels. Most methods run one SQL statement through the inherited rawQuery
 * helper and turn the cursor rows into beans or arrays. Questions reach categories_1 by way of
 * categories_3 and categories_2. Answers are matched by a LEFT JOIN on results where results.type
 * equals the exam's test_year, so unanswered questions still appear with a NULL result_status.
 * Every method closes its cursor before returning, and nothing is kept between calls apart from
 * the DAO set in the constructor.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.Examination;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.bean.ExamBean;
import solsaza.kango_roo.app.bean.ExamCountBean;
import solsaza.kango_roo.app.bean.ExamCountByCategoryBean;
import solsaza.kango_roo.app.bean.ExamResultBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;

/*******************************************************************************
 * 試験 Logic
 */
public class ExaminationsLogic extends BaseLogic<Examination> {

    /***************************************************************************
     * 試験 Logicコンストラクタ
     */
    public ExaminationsLogic() {
        // Binds the inherited mDao field to the examinations DAO from the application's shared DAO
        // session.
        mDao = MyApplication.getDaoSession().getExaminationDao();
    }

    /***************************************************************************
     * 試験年度数を取得
     *
     * @return 試験年度数
     */
    public int loadYearCount() {
        // 試験年度数を取得
        String sql = "SELECT COUNT(DISTINCT SUBSTR(test_year,1,4)) AS count FROM examinations;";

        // Only the first four characters of test_year are counted, so two test_year values such as
        // 20151 and 20152 count as one year. The count stays 0 if the cursor has no row.
        int count = 0;
        Cursor cursor = rawQuery(sql);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return count;
    }

    /***************************************************************************
     * 問題種別ごと回答状況bean（必須・一般）を取得
     *
     * @param testYear 試験年度
     * @return 問題種別ごと回答状況bean
     */
    public QuestionTypeCountBean loadQuestionTypeCount(int testYear) {
        // Index 0 holds the count for category type 0 and index 1 the count for type 1, matching
        // the order of the two bean constructor arguments.
        int[] questionCount = loadQuestionCount(testYear);
        return new QuestionTypeCountBean(questionCount[0], questionCount[1]);
    }

    /***************************************************************************
     * 問題状況を取得
     *
     * @param testYear 試験年度
     * @return 問題状況
     */
    public int[] loadQuestionCount(int testYear) {
        // Both slots start at 0 and are overwritten only when the aggregate row is read. Over no
        // matching questions the SUM columns come back NULL.
        int[] questionCount = new int[2];

        // 問題種別ごとの問題数を取得
        String sql = "SELECT SUM(CASE categories_1.type WHEN 0 THEN 1 ELSE 0 END) AS required, "
                + "SUM(CASE categories_1.type WHEN 1 THEN 1 ELSE 0 END) AS general "
                + "FROM categories_1 "
                + "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id "
                + "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id "
                + "INNER JOIN questions ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN examinations ON questions.id_ = examinations.question_id "
                + "WHERE test_year = "
                + "?;";

        // testYear fills the single placeholder. Each question is counted once per examinations
        // row for that year.
        Cursor cursor = rawQuery(sql, testYear);

        if (cursor.moveToFirst()) {
            questionCount[0] = cursor.getInt(0);
            questionCount[1] = cursor.getInt(1);
        }

        cursor.close();

        return questionCount;
    }

    /***************************************************************************
     * 試験回を取得
     *
     * @param questionId 問題ID
     * @param testYear 試験年度
     * @return 試験回
     */
    public ExamBean loadExamination(int testYear, long questionId) {
        // 試験回を取得
        String sql = "SELECT year, am_pm, test_number, SUBSTR(test_year,1,4) AS display_test_year "
                + "FROM examinations "
                + "WHERE test_year = "
                + "?"
                + " AND question_id = "
                + "?;";

        // Stays null when no examinations row matches both the year and the question.
        ExamBean exam = null;

        Cursor cursor = rawQuery(sql, testYear, questionId);

        if (cursor.moveToFirst()) {
            // Columns are read out of select order: year text first, then display_test_year
            // (column 3), am_pm (column 1) and test_number (column 2). This is the parameter order
            // of this ExamBean constructor.
            exam = new ExamBean(cursor.getString(0), cursor.getInt(3), cursor.getInt(1), cursor.getInt(2));
        }

        cursor.close();

        return exam;
    }

    /***************************************************************************
     * 試験回を取得
     *
     * @param questionId 問題ID
     * @param testYear 試験年度
     * @return 試験回
     */
    public String getYear(int testYear, long questionId) {
        // 試験回を取得
        ExamBean examBean = loadExamination(testYear,questionId);

        // Reads year from the bean that loadExamination builds for the same pair of arguments.
        return examBean.year;
    }

    /***************************************************************************
     * 解答状況一覧を取得
     *
     * @return 回ごとの回答状況bean
     */
    public List<ExamCountBean> loadResults() {
        // Returns one row per test_year and year group. The LEFT JOIN on results keeps unanswered
        // questions, so count covers all questions while answered counts only non-NULL
        // result_status. Required points give 1 per correct type-0 answer. General points give 2
        // per correct type-1 answer whose question has a situation_id and 1 otherwise, so a group
        // with two correct general answers, one of them tied to a situation, scores 3. Rows are
        // sorted by display year descending, then by test_year descending.
        String sql = "SELECT e.test_year, SUBSTR(test_year,1,4) AS display_test_year, e.year AS year, COUNT(q.id_) as count, COUNT(r.result_status) as answered, "
                + "SUM(CASE WHEN c1.type = 0 AND r.result_status IS NOT NULL THEN 1 ELSE 0 END) AS required_answered, "
                + "SUM(CASE WHEN c1.type = 1 AND r.result_status IS NOT NULL THEN 1 ELSE 0 END) AS general_answered, "
                + "SUM(CASE WHEN c1.type = 0 AND r.result_status = 1 THEN 1 ELSE 0 END) AS required_points, "
                + "SUM(CASE WHEN c1.type = 1 AND r.result_status = 1 AND situation_id IS NOT NULL THEN 2 WHEN c1.type = 1 AND r.result_status = 1 "
                + "AND situation_id IS NULL THEN 1 ELSE 0 END) AS general_points "
                + "FROM examinations AS e "
                + "INNER JOIN questions AS q ON q.id_ = e.question_id "
                + "LEFT JOIN results AS r ON r.question_id = e.question_id AND r.type = e.test_year "
                + "INNER JOIN categories_3 AS c3 ON c3.id_ = q.category_3_id "
                + "INNER JOIN categories_2 AS c2 ON c2.id_ = c3.category_2_id "
                + "INNER JOIN categories_1 AS c1 ON c1.id_ = c2.category_1_id "
                + "GROUP BY test_year, e.year "
                + "ORDER BY display_test_year DESC, test_year DESC;";

        List<ExamCountBean> list = new ArrayList<ExamCountBean>();

        Cursor cursor = rawQuery(sql);

        while (cursor.moveToNext()) {
            ExamCountBean bean = new ExamCountBean();

            // Fields are read by column position, so any change to the select list must be
            // mirrored here.
            bean.testYear = cursor.getInt(0);
            bean.displayTestYear = cursor.getInt(1);
            bean.year = cursor.getString(2);
            bean.questionCount = cursor.getInt(3);
            bean.answeredCount = cursor.getInt(4);
            bean.answeredRequiredCount = cursor.getInt(5);
            bean.answeredGeneralCount = cursor.getInt(6);
            bean.required = cursor.getInt(7);
            bean.general = cursor.getInt(8);

            list.add(bean);
        }

        cursor.close();

        return list;
    }

    /***************************************************************************
     * 解答状況を取得
     *
     * @param testYear 試験年度
     * @return 回ごとの回答状況bean
     */
    public ExamCountBean loadResults(int testYear) {
        // 回ごとの回答状況bean オブジェクト生成
        String sql = "SELECT test_year, year, count, IFNULL(r.answered,0) AS answered, IFNULL(r.correct,0) AS correct, SUBSTR(test_year,1,4) AS display_test_year "
                + "FROM (SELECT test_year, year, COUNT(question_id) AS count "
                + "FROM examinations "
                + "WHERE test_year = "
                + "?"
                + " GROUP BY test_year, year) AS q "
                + "LEFT JOIN (SELECT type, COUNT(result_status) AS answered, SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct "
                + "FROM results "
                + "WHERE type = "
                + "?"
                + " GROUP BY type) AS r "
                + "ON q.test_year = r.type;";

        // Subquery q counts the questions for the given year, and subquery r counts the answers
        // and correct answers stored under that year in results. The LEFT JOIN plus IFNULL turns a
        // year with no answers into answered 0 and correct 0. bean stays null when the year has no
        // examinations rows.
        ExamCountBean bean = null;

        // testYear is passed twice because the statement has two placeholders, one in each
        // subquery.
        Cursor cursor = rawQuery(sql, testYear, testYear);

        if (cursor.moveToFirst()) {
            // The constructor takes test_year, display_test_year (column 5), year, question count,
            // answered and correct, in that order.
            bean = new ExamCountBean(cursor.getInt(0),
                    cursor.getInt(5),
                    cursor.getString(1),
                    cursor.getInt(2),
                    cursor.getInt(3),
                    cursor.getInt(4));
        }

        cursor.close();

        return bean;
    }

    /***************************************************************************
     * 試験問題結果を取得
     *
     * @param testYear 試験年度
     * @return 試験問題結果
     */
    public ArrayList<ExamResultBean> loadQuestions(int testYear) {
        // 問題一覧を取得
        String sql = "SELECT categories_1.type AS type, categories_3.title AS title3, questions.id_ AS question_id, questions.question AS question, am_pm, test_number, e.year AS year, result_status "
                + "FROM examinations AS e "
                + "INNER JOIN questions ON e.question_id = questions.id_ "
                + "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
                + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
                + "LEFT JOIN results ON e.test_year = results.type AND e.question_id = results.question_id "
                + "WHERE e.test_year = ? "
                + "ORDER BY am_pm, test_number;";

        // Holds one bean per examinations row of the year, ordered by am_pm and then test_number.
        ArrayList<ExamResultBean> list = new ArrayList<ExamResultBean>();

        Cursor cursor = rawQuery(sql, testYear);

        while (cursor.moveToNext()) {
            ExamResultBean bean = new ExamResultBean();

            bean.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(0));
            bean.category3Title = cursor.getString(1);
            bean.questionId = cursor.getLong(2);
            bean.question = cursor.getString(3);
            bean.amPm = AppEnum.TypeAmPm.valueOf(cursor.getInt(4));
            bean.testNumber = cursor.getInt(5);
            bean.year = cursor.getString(6);
            // result_status comes from the LEFT JOIN, so it is NULL for a question without a
            // stored result. The column is read with getInt and mapped through
            // TypeResultStatus.valueOf.
            bean.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(7));
            // test_year is not selected, so the bean takes it from the argument, which the WHERE
            // clause already fixes.
            bean.testYear = testYear;

            list.add(bean);
        }

        cursor.close();

        return list;
    }

    /***************************************************************************
     * 問題種別ごと 回答状況一覧を取得
     *
     * @return 分類1ごとの回答状況bean
     */
    public List<ExamCountByCategoryBean> loadResultsByType() {
        // 問題種別ごと 回答状況一覧を取得
        String sql = "SELECT categories_1.type AS type, COUNT(*) AS count, COUNT(result_status) AS answered, "
                + "SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct "
                + "FROM categories_1 "
                + "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id "
                + "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id "
                + "INNER JOIN questions ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN examinations AS e ON questions.id_ = e.question_id "
                + "LEFT JOIN results ON e.test_year = results.type AND e.question_id = results.question_id "
                + "GROUP BY categories_1.type "
                + "ORDER BY categories_1.type;";

        // COUNT(*) counts examinations rows, so a question used in several test years is counted
        // once per year. Answered and correct count only the rows that have a matching result for
        // that year.
        List<ExamCountByCategoryBean> list = new ArrayList<ExamCountByCategoryBean>();

        Cursor cursor = rawQuery(sql);

        while (cursor.moveToNext()) {
            ExamCountByCategoryBean exam = new ExamCountByCategoryBean();

            // 追加情報を設定
            int type = cursor.getInt(0);
            // id holds the category type, not a row id. The title is the string resource that
            // TypeQuestion gives for that type.
            exam.id = type;
            exam.title = MyApplication.getInstance().getString(AppEnum.TypeQuestion.valueOf(type).getTitleResId());
            exam.questionCount = cursor.getInt(1);
            exam.answeredCount = cursor.getInt(2);
            exam.correctCount = cursor.getInt(3);

            list.add(exam);
        }

        cursor.close();

        return list;
    }

    /***************************************************************************
     * 分類1ごと 解答状況一覧を取得
     *
     * @param type 問題種別
     * @return 分類1ごとの回答状況bean
     */
    public List<ExamCountByCategoryBean> loadResultsByCategory1(int type) {
        // 分類1ごと 回答状況一覧を取得
        String sql = "SELECT categories_1.id_ AS id_, categories_1.number AS number, categories_1.title AS title, COUNT(*) AS count, COUNT(result_status) AS answered, "
                + "SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct "
                + "FROM categories_1 "
                + "INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id "
                + "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id "
                + "INNER JOIN questions ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN examinations AS e ON questions.id_ = e.question_id "
                + "LEFT JOIN results ON e.test_year = results.type AND e.question_id = results.question_id "
                + "WHERE categories_1.type = ? "
                + "GROUP BY categories_1.id_, categories_1.number, categories_1.title "
                + "ORDER BY categories_1.show_order;";

        // Uses the same counting as loadResultsByType, restricted to one category type, grouped
        // per categories_1 row and sorted by show_order.
        List<ExamCountByCategoryBean> list = new ArrayList<ExamCountByCategoryBean>();

        Cursor cursor = rawQuery(sql, type);

        while (cursor.moveToNext()) {
            ExamCountByCategoryBean exam = new ExamCountByCategoryBean();

            exam.id = cursor.getLong(0);
            exam.number = cursor.getString(1);
            exam.title = cursor.getString(2);
            exam.questionCount = cursor.getInt(3);
            exam.answeredCount = cursor.getInt(4);
            exam.correctCount = cursor.getInt(5);

            list.add(exam);
        }

        cursor.close();

        return list;
    }

    /***************************************************************************
     * 分類2ごと 回答状況一覧を取得
     *
     * @param id 分類1の ID
     * @return 分類2ごとの回答状況bean
     */
    public List<ExamCountByCategoryBean> loadResultsByCategory2(long id) {
        String sql = "SELECT categories_2.id_ AS id_, categories_2.number AS number, categories_2.title AS title, COUNT(*) AS count, COUNT(result_status) AS answered, "
                + "SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct "
                + "FROM categories_2 "
                + "INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id "
                + "INNER JOIN questions ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN examinations AS e ON questions.id_ = e.question_id "
                + "LEFT JOIN results ON e.test_year = results.type AND e.question_id = results.question_id "
                + "WHERE categories_2.category_1_id = ? "
                + "GROUP BY categories_2.id_, categories_2.number, categories_2.title "
                + "ORDER BY categories_2.show_order;";

        // Narrows to the categories_2 rows under one categories_1 id, grouped per categories_2 row
        // and sorted by show_order. Counts follow the same per-test-year rule as the other
        // category methods.
        List<ExamCountByCategoryBean> list = new ArrayList<ExamCountByCategoryBean>();

        Cursor cursor = rawQuery(sql, id);

        while (cursor.moveToNext()) {
            ExamCountByCategoryBean exam = new ExamCountByCategoryBean();

            exam.id = cursor.getLong(0);
            exam.number = cursor.getString(1);
            exam.title = cursor.getString(2);
            exam.questionCount = cursor.getInt(3);
            exam.answeredCount = cursor.getInt(4);
            exam.correctCount = cursor.getInt(5);

            list.add(exam);
        }

        cursor.close();

        return list;
    }

    /***************************************************************************
     * 回答状況一覧を取得
     *
     * @param id 分類2の ID
     * @return 試験問題結果
     */
    public ArrayList<ExamResultBean> loadQuestions(long id) {
        // 問題一覧を取得
        String sql = "SELECT categories_1.type AS type, categories_3.title AS title3, questions.id_ AS question_id, questions.question AS question, questions.year AS year, result_status, e.test_year AS test_year "
                + "FROM examinations AS e "
                + "INNER JOIN questions ON e.question_id = questions.id_ "
                + "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id "
                + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
                + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
                + "LEFT JOIN results ON e.test_year = results.type AND e.question_id = results.question_id "
                + "WHERE categories_3.category_2_id = ? "
                + "ORDER BY categories_3.show_order, questions.show_order, SUBSTR(e.test_year,1,4), e.test_year;";

        // Rows cover every examinations entry for questions under the given categories_2 id, so
        // one question appears once per test year. They are sorted by categories_3 order, question
        // order, display year and test_year.
        ArrayList<ExamResultBean> list = new ArrayList<ExamResultBean>();

        Cursor cursor = rawQuery(sql, id);

        while (cursor.moveToNext()) {
            ExamResultBean bean = new ExamResultBean();

            bean.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(0));
            bean.category3Title = cursor.getString(1);
            bean.questionId = cursor.getLong(2);
            bean.question = cursor.getString(3);
            // year here comes from questions.year, unlike loadQuestions(int), which reads e.year.
            bean.year = cursor.getString(4);
            bean.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(5));
            // test_year is read per row because the rows span several years.
            bean.testYear = cursor.getInt(6);

            list.add(bean);
        }

        cursor.close();

        return list;
    }

    /***************************************************************************
     * 事例で同じ問題のテスト番号一覧を取得
     *
     * @param testYear 試験年度
     * @param questionId 問題ID
     * @return テスト番号一覧
     */
    public int[] loadSituationTestNumber(int testYear, long questionId) {
        // テストの一覧を取得
        String sql = "SELECT test_number "
                + "FROM  examinations "
                + "INNER JOIN questions ON question_id = questions.id_ "
                + "WHERE test_year = ? "
                + "AND situation_id IN ("
                + "SELECT situation_id "
                + "FROM  examinations "
                + "INNER JOIN questions ON question_id = questions.id_ "
                + "WHERE test_year = ? "
                + "AND question_id = ?) "
                + "ORDER BY test_number;";

        // The subquery finds the situation_id of the given question in that test year. The outer
        // query returns, in ascending order, the test numbers of every question in the same year
        // that shares it, the given question included. A question with a NULL situation_id matches
        // nothing and gives an empty array. testYear fills two placeholders.
        Cursor cursor = rawQuery(sql, testYear, testYear, questionId);

        // The array is sized from the row count before iterating, so i never passes its end.
        int[] testNumbers = new int[cursor.getCount()];
        int i = 0;

        while (cursor.moveToNext()) {
            testNumbers[i++] = cursor.getInt(0);
        }

        cursor.close();

        return testNumbers;
    }
}
