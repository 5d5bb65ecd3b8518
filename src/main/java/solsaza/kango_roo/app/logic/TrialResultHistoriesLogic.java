/*
 * Stores and reads per-question answer results for a past trial, held in trial_result_histories.
 * save(trialId, list) replaces all of a trial's rows. It orders answers by the trial's question
 * order from TrialsPastLogic, so insertion order (r.id_) matches question order. loadQuestions and
 * loadSituationTestNumber both rely on r.id_ to get that order back. load returns UNANSWERED when
 * no row exists for a question.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.AppEnum.TypeQuestion;
import solsaza.kango_roo.app.AppEnum.TypeResultStatus;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.TrialResultHistory;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.bean.TrialQuestionResultBean;
import solsaza.kango_roo.app.http.model.ExamAnswerBean;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 過去問・N回実績の回答結果のロジック<br>
 */
public class TrialResultHistoriesLogic extends BaseLogic<TrialResultHistory> {

    public TrialResultHistoriesLogic() {
        mDao = MyApplication.getDaoSession().getTrialResultHistoryDao();
    }

    /**
     * 過去問・N回実績情報を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @return 過去問・N回実績情報
     */
    public List<TrialQuestionResultBean> loadQuestions(int trialId) {
        // Rows come back in r.id_ order, which is the insertion order set by save.
        List<TrialQuestionResultBean> beans = new ArrayList<>();
        final String sql = "SELECT categories_1.type AS type, categories_3.title AS title3, "
            + "questions.id_ AS question_id, questions.question AS question, result_status, "
            // 配点: 種別0は1点、状況設定問題は2点、それ以外は1点
            + "CASE WHEN categories_1.type=0 THEN 1 WHEN questions.situation_id IS NOT NULL THEN 2 ELSE 1 END score "
            + "FROM trial_result_histories AS r INNER JOIN questions ON r.question_id = questions.id_ "
            + "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id "
            + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
            + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
            + "WHERE trial_id = ? ORDER BY r.id_;";
        // Column indexes 0–5 follow the SELECT list above. Changing the SELECT means changing
        // these getters too.
        try (Cursor cursor = rawQuery(sql, trialId)) {
            while (cursor.moveToNext()) {
                final TrialQuestionResultBean bean = new TrialQuestionResultBean();
                // 種別
                bean.typeQuestion = TypeQuestion.valueOf(cursor.getInt(0));
                // 第3カテゴリ名
                bean.category3Title = cursor.getString(1);
                // 問題ID
                bean.questionId = cursor.getLong(2);
                // 問題文
                bean.question = cursor.getString(3);
                // 回答結果状態（正解 不正解 未回答）
                bean.resultStatus = cursor.isNull(4) ? null : TypeResultStatus.valueOf(cursor.getInt(4));
                // 配点
                bean.score = cursor.getInt(5);
                beans.add(bean);
            }
            return beans;
        }
    }

    /**
     * 指定した問題の回答結果を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @param questionId 問題ID
     * @return 回答結果
     */
    public ResultBean load(int trialId, long questionId) {
        ResultBean bean = new ResultBean();
        // This default is what the caller gets when no row matches the trial and question.
        bean.resultStatus = TypeResultStatus.UNANSWERED;
        String sql = "SELECT answer, result_status, result_datetime FROM trial_result_histories WHERE trial_id = ? AND question_id = ?;";
        try (Cursor cursor = rawQuery(sql, trialId, questionId)) {
            if (cursor.moveToFirst()) {
                bean.answer = cursor.getString(0);
                bean.resultStatus = TypeResultStatus.valueOf(cursor.getInt(1));
                bean.resultDatetime = cursor.getString(2);
            }
        }
        return bean;
    }

    /**
     * 回答結果を保存する
     * 
     * @param trialId 過去問・N回実績ID
     * @param answerBeans 回答結果
     */
    public void save(int trialId, List<ExamAnswerBean> answerBeans) {
        // 回答結果の取得順を合わせる
        int[] questionIds = new TrialsPastLogic().loadQuestionIds(trialId);
        // Each answer is ranked by the index of its question_id in the trial's question list. An
        // id not in that list gets -1 and sorts first. The sort is stable, so ties keep their
        // order.
        Collections.sort(answerBeans, Comparator.comparingInt((answerBean) -> ArrayUtils.indexOf(questionIds, answerBean.question_id)));
        // Old rows are removed before inserting, so every save fully replaces the trial's results
        // and their id_ order.
        delete(trialId);
        // Inserting one by one in sorted order gives ascending id_ values that match question
        // order.
        for (ExamAnswerBean bean : answerBeans) {
            save(trialId, bean);
        }
    }

    /**
     * 過去問の回答結果を削除する
     * 
     * @param trialId 過去問・N回実績ID
     */
    public void delete(int trialId) {
        execSQL("DELETE FROM trial_result_histories WHERE trial_id = ?;", trialId);
    }

    /**
     * 過去問の回答結果を登録する
     * 
     * @param trialId 過去問・N回実績ID
     * @param answerBean 回答内容
     */
    public void save(int trialId, ExamAnswerBean answerBean) {
        final String sql = "INSERT INTO trial_result_histories(trial_id, question_id, answer, result_status, result_datetime, modified) VALUES(?, ?, ?, ?, ?, ?);";
        // correct_flag null is stored as a NULL status, 1 as CORRECT, and any other value as
        // INCORRECT. result_datetime is stored as an empty string.
        execSQL(sql, trialId, answerBean.question_id, answerBean.choices, answerBean.correct_flag == null ? null : answerBean.correct_flag == 1 ? TypeResultStatus.CORRECT.getId() : TypeResultStatus.INCORRECT.getId(), "", DateUtil.getTimestamp());
    }

    /**
     * 問題文情報を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @param questionId 問題ID
     * @return 問題文の回答を取得する番号
     */
    public int[] loadSituationTestNumber(int trialId, long questionId) {
        // For each row in the trial whose question shares the given question's situation_id, the
        // self-join counts the rows with id_ up to it. That count is the row's 1-based position in
        // the trial.
        final String sql = "SELECT COUNT(*) AS number FROM trial_result_histories AS a "
            + "INNER JOIN trial_result_histories AS b ON a.trial_id = b.trial_id AND a.id_ >= b.id_ "
            + "INNER JOIN questions AS q ON q.id_ = a.question_id "
            + "WHERE a.trial_id = ? AND q.situation_id = (SELECT situation_id from questions where id_ = ?) GROUP BY a.id_ ORDER BY a.id_;";
        try (Cursor cursor = rawQuery(sql, trialId, questionId)) {
            // 問題文情報
            int[] numbers = new int[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                numbers[i] = cursor.getInt(0);
            }
            return numbers;
        }
    }

    /**
     * 過去問・N回実績の回答結果をすべて削除する
     */
    public void delete() {
        execSQL("DELETE FROM trial_result_histories;");
    }

}
