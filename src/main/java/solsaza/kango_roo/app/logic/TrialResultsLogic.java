/*
 * Manages per-question answer rows in trial_results for the current trials. initData resets a
 * trial to one blank row per question, in the order from TrialsCurrentLogic. The answer-saving
 * save then fills a row in place, and loadCurrentQuestionId finds the first row still without a
 * result. The list save replaces a trial's rows with answers sorted into the same question order.
 * Other methods read the rows back in id_ order as question lists, situation positions and answer
 * beans, or delete them by trial, all at once, for trials missing from a list, or for trials
 * marked sent.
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
import solsaza.kango_roo.app.TrialResult;
import solsaza.kango_roo.app.TrialResultDao;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.bean.TrialQuestionResultBean;
import solsaza.kango_roo.app.http.model.ExamAnswerBean;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 過去問・N回実績の回答結果のロジック<br>
 */
public class TrialResultsLogic extends BaseLogic<TrialResult> {

    public TrialResultsLogic() {
        mDao = MyApplication.getDaoSession().getTrialResultDao();
    }

    /**
     * 回答結果の件数
     * 
     * @param trialId 過去問・N回実績ID
     * @return 回答結果の件数
     */
    public int loadCount(int trialId) {
        final String sql = "SELECT COUNT(*) AS count FROM trial_results WHERE trial_id = ?;";
        try (Cursor cursor = rawQuery(sql, trialId)) {
            // COUNT(*) yields one row; 0 is only the fallback if the cursor is empty.
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        }
    }

    /**
     * 回答結果を初期化する
     * <pre>
     * 既存の回答結果を削除し、問題ごとに未回答のレコードを作成する
     * </pre>
     * 
     * @param trialId 過去問・N回実績ID
     */
    public void initData(int trialId) {
        // Deleting first means repeated calls do not duplicate rows, and id_ order restarts from
        // the current question order.
        delete(trialId);
        int[] questionIds = new TrialsCurrentLogic().loadQuestionIds(trialId);
        // A null id array leaves the trial with no rows at all.
        if (questionIds != null) {
            for (int questionId : questionIds) {
                // One insert per id, in array order, so ascending id_ matches question order.
                createInitData(trialId, questionId);
            }
        }
    }

    /**
     * 過去問の回答を削除する
     * 
     * @param trialId 過去問・N回実績ID
     */
    public void delete(int trialId) {
        execSQL("DELETE FROM trial_results WHERE trial_id = ?;", trialId);
    }

    /**
     * 採点結果 初期登録用
     * 
     * @param trialId 過去問・N回実績ID
     * @param questionId 問題ID
     */
    private void createInitData(int trialId, int questionId) {
        // INSERT … SELECT inserts nothing when the question is missing or has delete_flag set, so
        // such questions silently get no row. answer and result_status are left unset, which marks
        // the row as unanswered.
        final String sql = "INSERT INTO trial_results(trial_id, question_id, modified) "
            + "SELECT ?, id_, ? FROM questions WHERE id_ = ? AND delete_flag = 0;";
        execSQL(sql, trialId, DateUtil.getTimestamp(), questionId);
    }

    /**
     * 問題IDの配列を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @return 問題IDの配列
     */
    public long[] loadQuestionIds(int trialId) {
        // id_ order is the order rows were inserted by initData or save.
        final String sql = "SELECT question_id FROM trial_results WHERE trial_id = ? ORDER BY id_ ASC;";
        try (Cursor cursor = rawQuery(sql, trialId)) {
            long[] questionIds = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                questionIds[i] = cursor.getLong(0);
            }
            return questionIds;
        }
    }

    /**
     * 現在の問題IDを取得する
     * 
     * @param trialId trialsテーブルのID
     * @return 問題ID
     */
    public Long loadCurrentQuestionId(int trialId) {
        // Picks the lowest-id_ row with no result_status, which is the first unanswered question
        // in trial order.
        final String sql = "SELECT question_id FROM trial_results WHERE id_  = (SELECT MIN(id_) FROM trial_results WHERE trial_id = ? AND result_status IS NULL);";
        try (Cursor cursor = rawQuery(sql, trialId)) {
            // Stays null when every row has a status or the trial has no rows.
            Long questionId = null;
            while (cursor.moveToNext()) {
                questionId = cursor.getLong(0);
            }
            return questionId;
        }
    }

    /**
     * 問題文情報を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @param questionId 問題ID
     * @return 問題文の回答を取得する番号
     */
    public int[] loadSituationTestNumber(int trialId, long questionId) {
        // Same self-join as in TrialResultHistoriesLogic: each matching row gets its 1-based
        // position within the trial.
        final String sql = "SELECT COUNT(*) AS number FROM trial_results AS a "
            + "INNER JOIN trial_results AS b ON a.trial_id = b.trial_id AND a.id_ >= b.id_ "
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
     * 指定した問題の回答結果を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @param questionId 問題ID
     * @return 過去問の回答
     */
    public ResultBean load(int trialId, long questionId) {
        ResultBean bean = new ResultBean();
        // Returned as UNANSWERED when no row exists for this trial and question.
        bean.resultStatus = TypeResultStatus.UNANSWERED;
        String sql = "SELECT answer, result_status, result_datetime FROM trial_results WHERE trial_id = ? AND question_id = ?;";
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
     * 回答状況を保存する（通常解答）<br>
     * 
     * @param resultDatetime 解答確定日時
     * @param trialId 過去問・N回実績ID
     * @param questionId 問題ID
     * @param answer 選択された選択肢
     * @param resultStatus 回答結果状態
     */
    public void save(String resultDatetime, int trialId, long questionId, String answer, TypeResultStatus resultStatus) {
        // Updates a row created by initData. If no row exists for the trial and question, nothing
        // is stored.
        final String sql = "UPDATE trial_results SET answer = ?, result_status = ?, result_datetime = ? WHERE trial_id = ? AND question_id = ?;";
        execSQL(sql, answer, resultStatus.getId(), resultDatetime, trialId, questionId);
    }

    /**
     * 過去問・N回実績情報を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @return 過去問・N回実績情報
     */
    public List<TrialQuestionResultBean> loadQuestions(int trialId) {
        List<TrialQuestionResultBean> beans = new ArrayList<>();
        // Unlike the history version, no score column is selected, so bean.score is not set here.
        final String sql = "SELECT categories_1.type AS type, categories_3.title AS title3, "
            + "questions.id_ AS question_id, questions.question AS question, result_status "
            + " FROM trial_results AS r INNER JOIN questions ON r.question_id = questions.id_ "
            + "INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id "
            + "INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id "
            + "INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id "
            + "WHERE trial_id = ? ORDER BY r.id_;";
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
                beans.add(bean);
            }
            return beans;
        }
    }

    /**
     * 過去問・N回実績の回答結果をすべて削除する
     */
    public void delete() {
        execSQL("DELETE FROM trial_results;");
    }

    /**
     * 過去問・N回実績リストに存在しない回答結果をすべて削除する
     * 
     * @param trialIds 最新の過去問・N回実績リストの過去問・N回実績ID
     */
    public void deleteNotExists(int[] trialIds) {
        final String sql = "DELETE FROM trial_results WHERE trial_id NOT IN ("
                + makePlaceholders(trialIds.length) + ");";
        // The ids are bound one per placeholder, so the placeholder count must equal
        // trialIds.length.
        execSQL(sql, trialIds);
    }
    
    /**
     * 回答結果を保存する
     * 
     * @param trialId 過去問・N回実績ID
     * @param answerBeans 回答結果
     */
    public void save(int trialId, List<ExamAnswerBean> answerBeans) {
        // 回答結果の取得順を合わせる
        int[] questionIds = new TrialsCurrentLogic().loadQuestionIds(trialId);
        // Answers are ordered by their question_id's index in the current trial's id list. Unknown
        // ids get -1 and go first, and the stable sort keeps ties in their given order.
        Collections.sort(answerBeans, Comparator.comparingInt((answerBean) -> ArrayUtils.indexOf(questionIds, answerBean.question_id)));
        // The trial's old rows are removed so the inserts below fully replace them.
        delete(trialId);
        for (ExamAnswerBean bean : answerBeans) {
            save(trialId, bean);
        }
    }

    /**
     * 過去問の回答結果を登録する
     * 
     * @param trialId 過去問・N回実績ID
     * @param answerBean 回答内容
     */
    public void save(int trialId, ExamAnswerBean answerBean) {
        final String sql = "INSERT INTO trial_results(trial_id, question_id, answer, result_status, result_datetime, modified) VALUES(?, ?, ?, ?, ?, ?);";
        // correct_flag null gives a NULL status (unanswered), 1 gives CORRECT, and anything else
        // gives INCORRECT. result_datetime is stored as an empty string.
        execSQL(sql, trialId, answerBean.question_id, answerBean.choices, answerBean.correct_flag == null ? null : answerBean.correct_flag == 1 ? TypeResultStatus.CORRECT.getId() : TypeResultStatus.INCORRECT.getId(), "", DateUtil.getTimestamp());
    }

    /**
     * 過去問の回答結果を取得する
     * 
     * @param trialId 過去問・N回実績ID
     * @return 過去問の回答
     */
    public List<ExamAnswerBean> load(int trialId) {
        List<ExamAnswerBean> beans = new ArrayList<>();
        // There is no ORDER BY, so the row order here is up to SQLite.
        try (Cursor cursor = rawQuery("SELECT question_id, answer, result_status FROM trial_results WHERE trial_id = ?;", trialId)) {
            while (cursor.moveToNext()) {
                ExamAnswerBean bean = new ExamAnswerBean();
                // 正解でも不正解でもない場合はnull
                Boolean correctFlg = null;
                // Any status other than CORRECT or INCORRECT also leaves correctFlg null, just
                // like a NULL column.
                if (!cursor.isNull(2)) {
                    TypeResultStatus resultStatus = TypeResultStatus.valueOf(cursor.getInt(2));
                    if (TypeResultStatus.CORRECT == resultStatus) {
                        correctFlg = true;
                    } else if (TypeResultStatus.INCORRECT == resultStatus) {
                        correctFlg = false;
                    }
                }
                bean.set(cursor.getInt(0), cursor.getString(1), correctFlg);
                beans.add(bean);
            }
            return beans;
        }
    }
    
    /**
     * 送信済みの過去問・N回実績の回答内容をすべて削除します
     * <pre>
     * サーバ送信済みの回答内容を削除する
     * </pre>
     */
    public void deleteSentResults() {
        // Only rows whose trial is marked send_flag = 1 in trials_current are removed. Unsent
        // trials keep their answers.
        final String sql = "DELETE FROM trial_results WHERE trial_id IN " +
                "(SELECT id_ FROM trials_current WHERE send_flag = 1);";
        execSQL(sql);
    }

    @Override
    public List<TrialResult> loadExportDate() {
        // The columns are selected in the order readEntity reads them from offset 0.
        try (Cursor cursor = rawQuery("SELECT id_, trial_id, question_id, answer, result_status, result_datetime, modified FROM trial_results;")) {
            final List<TrialResult> beans = new ArrayList<>();
            while (cursor.moveToNext()) {
                final TrialResult bean = ((TrialResultDao) mDao).readEntity(cursor, 0);
                beans.add(bean);
            }
            return beans;
        }
    }
}
