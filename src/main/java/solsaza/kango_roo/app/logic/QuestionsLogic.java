/*
 * Reads and updates question data with raw SQL through the inherited rawQuery and execSQL helpers,
 * after the constructor binds mDao to the application's question DAO. Most queries walk
 * categories_1 → categories_2 → categories_3 → questions and keep only rows whose delete_flag is 0
 * at each level. Status columns come from the statuses table, which shares its id_ with questions.
 * Each method opens a cursor, reads columns by position, and closes the cursor before returning,
 * so the select list and the index increments must stay in step. The detail loaders fill a
 * QuestionInfoBean from one row, then append earlier questions of the same situation to
 * previousQuestions, ordered by show order, exam test number or trial result id.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.Question;
import solsaza.kango_roo.app.Situation;
import solsaza.kango_roo.app.Status;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.bean.MoreExplanationBean;
import solsaza.kango_roo.app.bean.QuestionBean;
import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.bean.QuestionStatusCountBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;

/**
 * 問題データテーブル
 */

public class QuestionsLogic extends BaseLogic<Question> {

	/**
	 * Every query in this class runs through the inherited helpers, so the DAO is taken from the
	 * application-wide session once, at construction.
	 */
	public QuestionsLogic() {
		mDao = MyApplication.getDaoSession().getQuestionDao();
	}

	/**
	 * 各状態の問題の数を取得
	 * @return 各状態の問題の数
	 */
	public QuestionStatusCountBean loadQuestionStatus() {
		// An aggregate SELECT without GROUP BY yields one row, so moveToFirst normally succeeds;
		// if it does not, the bean keeps its initial counts.
		QuestionStatusCountBean statusCount = new QuestionStatusCountBean();

		// Each CASE turns one status value into 1 and others into 0, so each SUM counts matching
		// rows; no join is made here, so every statuses row counts, whatever the question's
		// delete_flag.
		Cursor cursor = rawQuery("SELECT" +
				" SUM(CASE question_status WHEN 0 THEN 1 ELSE 0 END) AS unanswered," +
				" SUM(CASE question_status WHEN 1 THEN 1 ELSE 0 END) AS review," +
				" SUM(CASE question_status WHEN 2 THEN 1 ELSE 0 END) AS perfect" +
				" FROM statuses" +
				";");
		if (cursor.moveToFirst()) {
			int index = 0;
			statusCount.unansweredCount = cursor.getInt(index++);
			statusCount.reviewCount = cursor.getInt(index++);
			statusCount.perfectCount = cursor.getInt(index);
		}
		cursor.close();
		return statusCount;
	}

	/**
	 * タイプ別の各状態の問題の数を取得
	 * @return タイプ別の各状態の問題の数
	 */
	public QuestionStatusCountBean[] loadQuestionStatusByType() {
		// Slot 0 holds the required type and slot 1 every other type; a slot with no matching rows
		// keeps its initial counts.
		QuestionStatusCountBean[] items = new QuestionStatusCountBean[2];
		for (int i = 0; i < 2; ++i) {
			items[i] = new QuestionStatusCountBean();
		}

		// The subquery splits each status into three 0/1 columns, and the outer SUMs add them per
		// top-level type over non-deleted rows only; for example, type 0 with statuses 0, 0 and 2
		// yields unanswered 2, review 0, perfect 1.
		Cursor cursor = rawQuery("SELECT categories_1.type AS type," +
				" SUM(unanswered) AS unanswered," +
				" SUM(review) AS review," +
				" SUM(perfect) AS perfect" +
				" FROM categories_1" +
				" INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id" +
				" INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id" +
				" INNER JOIN questions ON categories_3.id_ = questions.category_3_id" +
				" INNER JOIN (SELECT id_," +
				" CASE question_status WHEN 0 THEN 1 ELSE 0 END AS unanswered," +
				" CASE question_status WHEN 1 THEN 1 ELSE 0 END AS review," +
				" CASE question_status WHEN 2 THEN 1 ELSE 0 END AS perfect" +
				" FROM statuses) as statuses ON questions.id_ = statuses.id_" +
				" WHERE categories_1.delete_flag = 0" +
				" AND categories_2.delete_flag = 0" +
				" AND categories_3.delete_flag = 0" +
				" AND questions.delete_flag = 0" +
				" GROUP BY categories_1.type" +
				";");
		while (cursor.moveToNext()) {
			int index = 0;
			/* 問題タイプ（必修は 0、それ以外は 1） */
			int idx = cursor.getInt(index++) == AppEnum.TypeQuestion.REQUIRED.getId() ? 0 : 1;
			/* 未回答 */
			items[idx].unansweredCount = cursor.getInt(index++);
			/* 要復習 */
			items[idx].reviewCount = cursor.getInt(index++);
			/* 独学完成 */
			items[idx].perfectCount = cursor.getInt(index);
		}
		cursor.close();
		return items;
	}

	/**
	 * 指定IDの問題情報を取得
	 * @param id 問題ID
	 * @return 問題情報
	 */
	public QuestionInfoBean loadQuestion(long id) {
		// If no row matches the id, the first block is skipped and the bean keeps its initial
		// fields, but the second query still runs and may add nothing.
		QuestionInfoBean info = new QuestionInfoBean();

		// The number column is the question's 1-based position within its situation among
		// non-deleted questions, by show_order; with show orders 10, 20 and 30, the question at 20
		// gets 2. With no situation the equality never holds, the count is 0, and NULLIF makes it
		// NULL. The INNER JOIN on statuses drops a question that has no statuses row.
		Cursor cursor = rawQuery("SELECT" +
				" a.id_ AS id_," +
				" situation_id," +
				" situation," +
				" NULLIF((SELECT COUNT(*) FROM questions AS b WHERE b.situation_id = a.situation_id AND b.show_order <= a.show_order AND b.delete_flag = 0),0) AS number," +
				" question," +
				" question_picture," +
				" explanation," +
				" year," +
				" number_flag," +
				" question_status," +
				" result_status," +
				" app_correct_rate," +
				" display_id," +
				" (bookmarks.question_id IS NOT NULL)  AS bookmark," +
				" picture," +
				" page_type," +
				" page_number," +
				" page_number_explanation" +
				" FROM questions AS a" +
				" LEFT JOIN situations ON a.situation_id = situations.id_" +
				" INNER JOIN statuses ON a.id_ = statuses.id_" +
				" LEFT JOIN bookmarks ON a.id_ = bookmarks.question_id" +
				" WHERE a.id_ = ?" +
				";",
				id);
		if (cursor.moveToFirst()) {
			Question question = new Question();
			Situation situation = new Situation();
			Status status = new Status();

			/* 列 1 (situation_id) は問題と状況設定の両方に使う */
			int index = 1;
			question.setId_(id);
			// The same column is read twice, as int for the question and as long for the
			// situation, and index advances only after the second read.
			question.setSituation_id(cursor.getInt(index));

			situation.setId_(cursor.getLong(index++));
			situation.setSituation(cursor.getString(index++));

			// Read as a string so a NULL position from NULLIF reaches the question without being
			// turned into a number.
			question.setNumber(cursor.getString(index++));
			question.setQuestion(cursor.getString(index++));
			question.setQuestion_picture(cursor.getString(index++));
			question.setExplanation(cursor.getString(index++));
			question.setYear(cursor.getString(index++));
			question.setNumber_flag(toBoolean(cursor.getInt(index++)));
			status.setQuestion_status(cursor.getInt(index++));
			status.setResult_status(cursor.getInt(index++));

			// The ternary reads index twice, so the advance happens on its own line; isNull keeps
			// a missing rate as null instead of 0.
			question.setApp_correct_rate(cursor.isNull(index) ? null : cursor.getFloat(index));
			index++;

			question.setDisplay_id(cursor.getString(index++));

			// The bookmark expression is 1 when a bookmarks row joined and 0 when the LEFT JOIN
			// found none.
			boolean bookmarked = (cursor.getInt(index++) == 1);

			situation.setPicture(cursor.getString(index++));

			question.setPage_type(cursor.isNull(index) ? null : cursor.getInt(index));
			index++;
			question.setPage_number(cursor.isNull(index) ? null : cursor.getInt(index));
			index++;
			question.setPage_number_explanation(cursor.isNull(index) ? null : cursor.getInt(index));

			info.question = question;
			info.situation = situation;
			info.status = status;
			info.bookmarked = bookmarked;
		}
		cursor.close();

		// Lists the non-deleted questions of the same situation with a smaller show_order, each
		// with its position computed as above, in ascending order; a target at position 3 yields
		// rows numbered 1 and 2. With a NULL situation the join matches nothing, so the list stays
		// empty.
		cursor = rawQuery("SELECT" +
				" (SELECT COUNT(*) FROM questions AS b WHERE b.situation_id = a.situation_id AND b.show_order <= a.show_order AND b.delete_flag = 0) AS number," +
				" question," +
				" question_picture" +
				" FROM questions AS a" +
				" INNER JOIN (SELECT situation_id,  show_order from questions where id_ = ?) AS q ON a.situation_id = q.situation_id" +
				" WHERE a.show_order < q.show_order" +
				" AND a.delete_flag = 0" +
				" ORDER BY a.show_order" +
				";",
				id);
		while (cursor.moveToNext()) {
			// Constructor arguments follow the select order: position, question text, question
			// picture.
			QuestionBean qb = new QuestionBean(cursor.getString(0), cursor.getString(1), cursor.getString(2));
			info.previousQuestions.add(qb);
		}
		cursor.close();
		return info;
	}

	/**
	 * 問題の状態を保存する
	 * @param now 現在日時
	 * @param id 保存する問題のID
	 * @param status 問題状態タイプ
	 */
	public void saveQuestionStatus(String now, long id, AppEnum.TypeQuestionStatus status) {
		// Only question_status and modified change; result_status and result_datetime are left as
		// they were.
		execSQL("UPDATE statuses SET question_status = ?, modified = ? WHERE id_ = ?;",
				status.getId(),
				now,
				id);
	}

	/**
	 * 指定のIDの問題タイプ取得
	 * @param id 問題ID
	 * @return 問題タイプ
	 */
	public AppEnum.TypeQuestion loadTypeQuestion(long id) {
		// The lookup and all its filters live in loadType; this method only maps the raw type id
		// through AppEnum.TypeQuestion.valueOf.
		return AppEnum.TypeQuestion.valueOf(loadType(id));
	}

	public int loadType(long id) {
		// Stays -1 when the question is missing, flagged deleted, or sits under any deleted
		// category level.
		int result = -1;

		Cursor cursor = rawQuery("SELECT categories_1.type AS type" +
				" FROM questions" +
				" INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id" +
				" INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id" +
				" INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id" +
				" WHERE categories_1.delete_flag = 0" +
				" AND categories_2.delete_flag = 0" +
				" AND categories_3.delete_flag = 0" +
				" AND questions.delete_flag = 0" +
				" AND questions.id_ = ?" +
				";",
				id);
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * 問題の数を取得
	 * @return {全問数, 必修問題の数, 一般・状況設定問題の数}
	 */
	public int[] loadQuestionCount() {
		// Result order is {total, type 0 count, type 1 count}; a type other than 0 or 1 adds only
		// to the total.
		int[] rtn = new int[3];
		Cursor cursor = rawQuery("SELECT COUNT(*) AS count," +
				" SUM(CASE type WHEN 0 THEN 1 ELSE 0 END) AS required," +
				" SUM(CASE type WHEN 1 THEN 1 ELSE 0 END) AS general" +
				" FROM categories_1" +
				" INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id" +
				" INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id" +
				" INNER JOIN questions ON categories_3.id_ = questions.category_3_id" +
				" WHERE categories_1.delete_flag = 0" +
				" AND categories_2.delete_flag = 0" +
				" AND categories_3.delete_flag = 0" +
				" AND questions.delete_flag = 0" +
				";");
		if (cursor.moveToFirst()) {
			int index = 0;
			rtn[index++] = cursor.getInt(0);
			rtn[index++] = cursor.getInt(1);
			rtn[index++] = cursor.getInt(2);
		}
		cursor.close();
		return rtn;
	}

	/**
	 * 問題の結果ステータスを保存する
	 * @param now 現在日時
	 * @param id 保存する問題のID
	 * @param status 問題状態タイプ
	 */
	public void saveResultStatus(String now, long id, AppEnum.TypeResultStatus status) {
		// The CASE moves an unanswered question (0) to status 1 on its first result and leaves 1
		// or 2 unchanged; a question at 2 stays 2. The same now value fills both result_datetime
		// and modified.
		execSQL("UPDATE statuses" +
				" SET question_status = CASE WHEN question_status = 0 THEN 1 ELSE question_status END," +
				" result_status = ?," +
				" result_datetime = ?," +
				" modified = ?" +
				" WHERE id_ = ? ;",
				status.getId(),
				now,
				now,
				id);
	}

	/**
	 * 誤答集用のデータを取得
	 * @return 履歴データ
	 */
	public List<HistoryBean> loadForIncorrect() {
		List<HistoryBean> list = new ArrayList<>();
		// Only rows with result_status 2 are returned, newest result_datetime first as stored;
		// because statuses joins questions on id_, the first and fourth columns carry the same id.
		Cursor cursor = rawQuery("SELECT statuses.id_ AS id_, categories_1.type AS type, categories_3.title AS title3, questions.id_ AS question_id, questions.question AS question, result_status, result_datetime FROM statuses" +
				" INNER JOIN questions ON statuses.id_ = questions.id_" +
				" INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id" +
				" INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id" +
				" INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id" +
				" WHERE categories_1.delete_flag = 0" +
				" AND categories_2.delete_flag = 0" +
				" AND categories_3.delete_flag = 0" +
				" AND questions.delete_flag = 0" +
				" AND result_status = 2" +
				" ORDER BY result_datetime DESC" +
				";");
		while (cursor.moveToNext()) {
			HistoryBean data = new HistoryBean();
			int index = 0;
			// Taken from statuses.id_, which the join makes equal to questionId.
			data.historyId = cursor.getLong(index++);
			data.typeQuestion = AppEnum.TypeQuestion.valueOf(cursor.getInt(index++));
			data.category3Title = cursor.getString(index++);
			data.questionId = cursor.getLong(index++);
			data.question = cursor.getString(index++);
			data.resultStatus = AppEnum.TypeResultStatus.valueOf(cursor.getInt(index++));
			data.resultDatetime = cursor.getString(index);
			list.add(data);
		}
		cursor.close();
		return list;
	}

	/**
	 * 学習モード開始待ち用の必修と一般・状況設定の問題数を取得
	 * @return 必修と一般・状況の問題数
	 */
	public QuestionTypeCountBean loadQuestionTypeCount() {
		// Reuses loadQuestionCount and drops the total at index 0, keeping the type 0 and type 1
		// counts.
		int[] count = loadQuestionCount();
		QuestionTypeCountBean ret = new QuestionTypeCountBean(count[1], count[2]);
		return ret;
	}

	/**
	 * 指定IDの問題設定を取得
	 * @param id 対象とする問題のID
	 * @return 問題設定
	 */
	private QuestionInfoBean loadQuestionInfo(long id) {
		QuestionInfoBean info = new QuestionInfoBean();

		// Unlike loadQuestion, statuses is LEFT JOINed, no position or result_status is selected,
		// delete_flag is read instead of filtered, and previousQuestions is left for the caller to
		// fill.
		Cursor cursor = rawQuery("SELECT" +
				" a.id_ AS id_," +
				" situation_id," +
				" situation," +
				" question," +
				" question_picture," +
				" explanation," +
				" year," +
				" number_flag," +
				" question_status," +
				" app_correct_rate," +
				" display_id," +
				" (bookmarks.question_id IS NOT NULL) AS bookmark," +
				" delete_flag," +
				" picture," +
				" page_type," +
				" page_number," +
				" page_number_explanation" +
				" FROM questions AS a" +
				" LEFT JOIN situations ON a.situation_id = situations.id_" +
				" LEFT JOIN statuses ON a.id_ = statuses.id_" +
				" LEFT JOIN bookmarks ON a.id_ = bookmarks.question_id" +
				" WHERE a.id_ = ?" +
				";",
				id);
		if (cursor.moveToFirst()) {
			Question question = new Question();
			Situation situation = new Situation();
			Status status = new Status();

			/* 列 1 (situation_id) は問題と状況設定の両方に使う */
			int index = 1;
			question.setId_(id);
			question.setSituation_id(cursor.getInt(index));

			situation.setId_(cursor.getLong(index++));
			situation.setSituation(cursor.getString(index++));

			question.setQuestion(cursor.getString(index++));
			question.setQuestion_picture(cursor.getString(index++));
			question.setExplanation(cursor.getString(index++));
			question.setYear(cursor.getString(index++));
			question.setNumber_flag(toBoolean(cursor.getInt(index++)));
			status.setQuestion_status(cursor.getInt(index++));
			question.setApp_correct_rate(cursor.isNull(index) ? null : cursor.getFloat(index));
			index++;
			question.setDisplay_id(cursor.getString(index++));

			// Unlike loadQuestion, the bookmark flag goes through toBoolean rather than a
			// comparison with 1.
			boolean bookmarked = toBoolean(cursor.getInt(index++));

			// The stored delete flag is copied onto the question, so callers can tell a deleted
			// question from a live one.
			question.setDelete_flag(toBoolean(cursor.getInt(index++)));

			situation.setPicture(cursor.getString(index++));

			question.setPage_type(cursor.isNull(index) ? null : cursor.getInt(index));
			index++;
			question.setPage_number(cursor.isNull(index) ? null : cursor.getInt(index));
			index++;
			question.setPage_number_explanation(cursor.isNull(index) ? null : cursor.getInt(index));

			info.question = question;
			info.situation = situation;
			info.status = status;
			info.bookmarked = bookmarked;
		}
		cursor.close();
		return info;
	}

	/**
	 * 指定IDの問題等の設定を取得
	 * @param year 試験年度
	 * @param id 対象とする問題のID
	 * @return 問題設定
	 */
	public QuestionInfoBean loadExamQuestion(int year, long id) {
		// Subquery a lists every question on that year's exam with its test number, and q gives
		// the target's situation and test number; rows sharing the situation with a lower test
		// number follow in order. A target at 45 whose situation also holds 43 and 44 gets two
		// beans numbered 43 and 44. The bound values are year, year, id, in placeholder order.
		QuestionInfoBean info = loadQuestionInfo(id);

		/* 同じ状況設定の問題を取得 */
		Cursor cursor = rawQuery("SELECT a.test_number AS test_number, question, question_picture" +
				" FROM" +
				" (SELECT questions.*, test_number FROM  examinations INNER JOIN questions ON question_id = questions.id_ WHERE test_year = ?) AS a" +
				" INNER JOIN (SELECT situation_id, test_number FROM  examinations INNER JOIN questions ON question_id = questions.id_ WHERE test_year = ? AND question_id = ?) AS q ON a.situation_id = q.situation_id" +
				" WHERE a.test_number < q.test_number" +
				" ORDER BY a.test_number" +
				";",
				year, year, id
		);
		while (cursor.moveToNext()) {
			QuestionBean qb = new QuestionBean(cursor.getString(0), cursor.getString(1), cursor.getString(2));
			info.previousQuestions.add(qb);
		}
		cursor.close();
		return info;
	}

	/**
	 * 指定IDの問題等の設定を取得
	 * @param trialId 試験ID
	 * @param id 対象とする問題のID
	 * @return 問題設定
	 */
	public QuestionInfoBean loadTrialQuestion(int trialId, long id) {
		// Defaults to the trial_results variant.
		return loadTrialQuestion(trialId, id, true);
	}

	/**
	 * 指定IDの問題等の設定を取得
	 * @param trialId 試験ID
	 * @param id 対象とする問題のID
	 * @param reevaluation true なら trial_results、false なら trial_result_histories を参照
	 * @return 問題設定
	 */
	public QuestionInfoBean loadTrialQuestion(int trialId, long id, boolean reevaluation) {
		// Both SQL texts differ only in the table name. Row a is the target's result in the trial;
		// b covers the trial's earlier rows whose question shares the target's situation; c,
		// joined on c.id_ ≤ b.id_ and grouped by b, makes COUNT the 1-based position of b in the
		// trial by id. With trial rows 101–105, the target at 105 and earlier situation rows at
		// 103 and 104, the numbers are 3 and 4.
		QuestionInfoBean info = loadQuestionInfo(id);

		/* 同じ状況設定の問題を取得 */
		final String sql = reevaluation ?
				"SELECT COUNT(*) AS number, question, question_picture" +
						" FROM (SELECT id_, trial_id, question_id FROM trial_results WHERE trial_id = ? AND question_id = ?) AS a" +
						" INNER JOIN trial_results AS b ON a.trial_id = b.trial_id" +
						" INNER JOIN trial_results AS c ON b.trial_id = c.trial_id AND b.id_ >= c.id_" +
						" INNER JOIN questions AS q ON q.id_ = b.question_id AND q.situation_id = (SELECT situation_id from questions where id_ = a.question_id)" +
						" WHERE b.id_ < a.id_" +
						" GROUP BY b.id_" +
						" ORDER BY b.id_" +
						";"
				:
				"SELECT COUNT(*) AS number, question, question_picture" +
						" FROM (SELECT id_, trial_id, question_id FROM trial_result_histories WHERE trial_id = ? AND question_id = ?) AS a" +
						" INNER JOIN trial_result_histories AS b ON a.trial_id = b.trial_id" +
						" INNER JOIN trial_result_histories AS c ON b.trial_id = c.trial_id AND b.id_ >= c.id_" +
						" INNER JOIN questions AS q ON q.id_ = b.question_id AND q.situation_id = (SELECT situation_id from questions where id_ = a.question_id)" +
						" WHERE b.id_ < a.id_" +
						" GROUP BY b.id_" +
						" ORDER BY b.id_" +
						";"
		;
		// Both placeholders sit in subquery a: trial id first, then question id.
		Cursor cursor = rawQuery(sql, trialId, id);
		while (cursor.moveToNext()) {
			QuestionBean qb = new QuestionBean(cursor.getString(0), cursor.getString(1), cursor.getString(2));
			info.previousQuestions.add(qb);
		}
		cursor.close();
		return info;
	}

	/**
	 * 指定IDの問題が存在し削除されていないかどうかを返す
	 * @param id チェックするID
	 * @return 問題が存在し削除されていないかどうか
	 */
	public boolean exists(long id) {
		// COUNT returns one row even when nothing matches, so a missing or deleted question gives
		// false through count 0.
		boolean bRet = false;
		Cursor cursor = rawQuery("SELECT COUNT(*) AS count" +
				" FROM questions" +
				" WHERE id_ = ?" +
				" AND delete_flag = 0" +
				";",
				id);
		if (cursor.moveToFirst()) {
			int count = 0;
			count = cursor.getInt(0);
			bRet = count > 0;
		}
		cursor.close();
		return bRet;
	}

	/**
	 * 正解の得点を取得
	 * @param inIds カンマ区切りの問題ID
	 * @return 得点
	 */
	public int[] loadScore(String inIds) {
		// inIds is placed straight into the IN list, so it must be a comma-separated list of
		// numeric ids. Type 0 questions add 1 to the first score; others add 2 when they have a
		// situation and 1 otherwise. Ids for one type 0, one situation and one plain question
		// yield {1, 3}. Deleted questions count here, and an id repeated in the list still matches
		// its row once. IFNULL turns an empty match into 0.
		int[] rtn = new int[2];
		Cursor cursor = rawQuery("SELECT IFNULL(SUM(CASE WHEN type=0 THEN 1 ELSE 0 END),0) AS required, IFNULL(SUM(CASE WHEN type=0 THEN 0 WHEN situation_id IS NOT NULL THEN 2 ELSE 1 END),0) AS general" +
				" FROM questions" +
				" INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id" +
				" INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id" +
				" INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id" +
				" WHERE questions.id_ IN (" + inIds + ")" +
				";");
		if (cursor.moveToFirst()) {
			rtn[0] = cursor.getInt(0);
			rtn[1] = cursor.getInt(1);
		}
		cursor.close();
		return rtn;
	}

	/**
	 * 正解の得点を取得
	 * 削除済みの問題は除外
	 * 0  … 必修点
	 * 1  … 一般点
	 * 2  … 問題件数
	 * @param inIds カンマ区切りの問題ID
	 * @return 得点
	 */
	public int[] loadScoreExcludeDeleted(String inIds) {
		int[] rtn = new int[3];
		// Same scoring as loadScore, restricted to non-deleted questions, with the number of
		// matched questions as a third value.
		Cursor cursor = rawQuery("SELECT IFNULL(SUM(CASE WHEN type=0 THEN 1 ELSE 0 END),0) AS required, IFNULL(SUM(CASE WHEN type=0 THEN 0 WHEN situation_id IS NOT NULL THEN 2 ELSE 1 END),0) AS general, COUNT(questions.id_) AS count" +
				" FROM questions" +
				" INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id" +
				" INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id" +
				" INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id" +
				" WHERE questions.delete_flag = 0" +
				" AND questions.id_ IN (" + inIds + ")" +
				";");
		if (cursor.moveToFirst()) {
			rtn[0] = cursor.getInt(0);
			rtn[1] = cursor.getInt(1);
			rtn[2] = cursor.getInt(2);
		}
		cursor.close();
		return rtn;
	}

	/**
	 * 指定のカテゴリーと問題状態の問題数を返す
	 * @param categoryIds 取得対象となるカテゴリーID
	 * @param statuses 取得対象となる問題の状態
	 * @param isWithSituation 状況設定問題のみに限定するかどうか
	 * @return 問題数
	 */
	public int loadQuestionCount(long[] categoryIds, int[] statuses, boolean isWithSituation) {
		int count = 0;
		// One placeholder group is built for each array, so categoryIds and statuses must be bound
		// in that order; with isWithSituation set, the extra condition keeps only questions that
		// have a situation.
		StringBuilder sb = new StringBuilder()
				.append("SELECT COUNT(*) AS count")
				.append(" FROM questions")
				.append(" INNER JOIN statuses ON questions.id_ = statuses.id_")
				.append(" WHERE delete_flag = 0")
				.append(" AND category_3_id IN (")
				.append(makePlaceholders(categoryIds.length))
				.append(") AND question_status IN (")
				.append(makePlaceholders(statuses.length))
				.append(")")
				.append(isWithSituation ? "AND situation_id NOT NULL " : "")
				.append(";");
		// The arrays are passed in the same order as their placeholder groups appear in the SQL.
		Cursor cursor = rawQuery(sb.toString(), categoryIds, statuses);
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * 補足説明一覧取得
	 * @param questionId 問題のID
	 * @return 補足説明一覧
	 */
	public List<MoreExplanationBean> loadMoreExplanations(long questionId) {
		// Rows come back in show_order, and the list is presized to the cursor's row count.
		Cursor cursor = rawQuery("SELECT type, value FROM more_explanations WHERE question_id = ? ORDER BY show_order ASC;", questionId);
		List<MoreExplanationBean> list = new ArrayList<MoreExplanationBean>(cursor.getCount());
		while (cursor.moveToNext()) {
			list.add(new MoreExplanationBean(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}

	/**
	 * 状況設定ありの問題が存在するかどうかを返す
	 * @param categoryIds カテゴリーIDリスト
	 * @return true … ある
	 */
	public boolean hasSituation(long[] categoryIds) {
		boolean bRet = false;
		// Counts non-deleted questions that have a situation in the given third-level categories;
		// any count above zero returns true.
		Cursor cursor = rawQuery("SELECT COUNT(*) AS count" +
				" FROM questions" +
				" WHERE delete_flag = 0" +
				" AND situation_id NOT NULL" +
				" AND category_3_id IN (" + makePlaceholders(categoryIds.length) + ")" +
				";",
				new Object[]{categoryIds});
		if (cursor.moveToFirst()) {
			int count = 0;
			count = cursor.getInt(0);
			bRet = count > 0;
		}
		cursor.close();
		return bRet;
	}
}
