/*
 * Computes answer statistics for questions grouped by their stored app_correct_rate, using the
 * bands defined by the nested TypeCorrectRate enum. Each query walks the category chain
 * categories_1 → categories_2 → categories_3 → questions and left-joins results, so unanswered
 * questions still count. loadResultsByType returns one summary row per question type over that
 * type's whole band span. The loadResultsByCorrectRate overloads return either every band of one
 * question type or a single band, picking the required or general query by question type. The
 * general queries also keep only questions listed in examinations.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.AppEnum.TypeQuestion;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CorrectRateCountBean;
import solsaza.kango_roo.app.bean.CorrectRateCountByCategoryBean;

import org.apache.commons.lang3.ArrayUtils;

/**
 * <div>
 * 「正解率」に関するロジック
 * </div>
 */
public class CorrectRateLogic extends CorrectRateResultHistoriesLogic {
	
	/**
	 * <div>
	 * 分野別の結果を取得
	 * </div>
	 * 
	 * @return List<CorrectRateCountByCategoryBean>
	 */
	public List<CorrectRateCountByCategoryBean> loadResultsByType() {
		// Each UNION ALL half is an aggregate without GROUP BY, so it yields one row even when no
		// question matches, and SUM then gives NULL. COUNT(*) counts every joined question row,
		// COUNT(result_status) only rows with a joined result, and the CASE sum only status 1.
		// BETWEEN 100 AND 199 and BETWEEN 200 AND 299 match band ids whose hundreds digit is 1 or
		// 2, since band ids are (question type id + 1) * 100 + rate.
		List<CorrectRateCountByCategoryBean> list = new ArrayList<CorrectRateCountByCategoryBean>();

		// 必修
		// 一般
		String sql =
				"SELECT " +
					"categories_1.type AS type, " +
					"COUNT(*) AS count, " +
					"COUNT(result_status) AS answered, " +
					"SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct " +
				"FROM categories_1 " +
					"INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
					"INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
					"INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
					"LEFT JOIN results ON results.type BETWEEN 100 AND 199 AND questions.id_ = results.question_id " +
				"WHERE " +
					"questions.delete_flag = 0 AND " +
					"categories_1.type = 0 AND " +
					"? <= app_correct_rate AND app_correct_rate < ? " +
			    "UNION ALL " +
			    "SELECT " +
					"categories_1.type AS type, " +
					"COUNT(*) AS count, " +
					"COUNT(result_status) AS answered, " +
					"SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct " +
				"FROM categories_1 " +
					"INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
					"INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
					"INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
					"LEFT JOIN results ON results.type BETWEEN 200 AND 299 AND questions.id_ = results.question_id " +
				"WHERE " +
					"questions.delete_flag = 0 AND " +
					"categories_1.type = 1 AND " +
					"? <= app_correct_rate AND app_correct_rate < ? AND " + 
							"questions.id_ IN (SELECT question_id FROM examinations) " +
			    "ORDER BY type;";
		// The four arguments fill the placeholders in order, required span first, then general.
		// They use each type's overall span; for required that is 0.80 (lowest lower limit) to 1.1
		// (highest upper limit), so a rate of 1.0 is still included.
		Cursor cursor = rawQuery(
				sql,
				TypeCorrectRate.getLowerLimit(TypeQuestion.REQUIRED),
				TypeCorrectRate.getUpperLimit(TypeQuestion.REQUIRED),
				TypeCorrectRate.getLowerLimit(TypeQuestion.GENERAL),
				TypeCorrectRate.getUpperLimit(TypeQuestion.GENERAL));
		while (cursor.moveToNext()) {
			CorrectRateCountByCategoryBean numBean = new CorrectRateCountByCategoryBean();
			// Column 0 is categories_1.type, which serves both as the bean id and as the key for
			// looking up the title resource.
			int type = cursor.getInt(0);
			numBean.id = type;
			numBean.title = MyApplication.getInstance().getString(TypeQuestion.valueOf(Integer.valueOf(type)).getTitleResId());
			numBean.questionCount = cursor.getInt(1);
			numBean.answeredCount = cursor.getInt(2);
			numBean.correctCount = cursor.getInt(3);
			list.add(numBean);
		}
		cursor.close();
		
		return list;
	}

	/**
	 * <div>
	 * 正解率別の結果を取得
	 * </div>
	 * 
	 * @param type 問題種別
	 * @return List<CorrectRateCountBean>
	 */
	public List<CorrectRateCountBean> loadResultsByCorrectRate(TypeQuestion type) {
		// Any type other than REQUIRED, including null, takes the general branch.
		if (type == TypeQuestion.REQUIRED) {
			// 必修
			return loadRequiredResultsByCorrectRate();
		} else {
			// 一般
			return loadGeneralResultsByCorrectRate();
		}
	}

	/**
	 * <div>
	 * 正解率別の結果を取得
	 * </div>
	 * 
	 * @param type 正解率種別
	 * @return CorrectRateCountBean
	 */
	public CorrectRateCountBean loadResultsByCorrectRate(TypeCorrectRate type) {
		// type must be non-null, because its question type is read before branching.
		if (type.getTypeQuestion() == TypeQuestion.REQUIRED) {
			// 必修
			return loadRequiredResultsByCorrectRate(type);
		} else {
			// 一般
			return loadGeneralResultsByCorrectRate(type);
		}
	}

	/**
	 * <div>
	 * 正解率別の結果を取得
	 * </div>
	 * 
	 * @return List<CorrectRateCountBean>
	 */
	private List<CorrectRateCountBean> loadRequiredResultsByCorrectRate() {
		List<CorrectRateCountBean> list = new ArrayList<CorrectRateCountBean>();
		// Bands come back in declaration order, so the list runs from the 95% band down to the 80%
		// band. A null bean is skipped rather than added.
		for (TypeCorrectRate type : TypeCorrectRate.values(TypeQuestion.REQUIRED)) {
			CorrectRateCountBean numBean = loadRequiredResultsByCorrectRate(type);
			if (numBean != null) {
				list.add(numBean);
			}
		}
		return list;
	}

	/**
	 * <div>
	 * 正解率別の結果を取得
	 * </div>
	 * 
	 * @return List<CorrectRateCountBean>
	 */
	private List<CorrectRateCountBean> loadGeneralResultsByCorrectRate() {
		List<CorrectRateCountBean> list = new ArrayList<CorrectRateCountBean>();
		// Same as the required loop, but over the six general bands, from 95% down to 70%.
		for (TypeCorrectRate type : TypeCorrectRate.values(TypeQuestion.GENERAL)) {
			CorrectRateCountBean numBean = loadGeneralResultsByCorrectRate(type);
			if (numBean != null) {
				list.add(numBean);
			}
		}
		return list;
	}

	/**
	 * <div>
	 * 正解率別の結果を取得
	 * </div>
	 * 
	 * @param type 正解率
	 * @return CorrectRateCountBean
	 */
	private CorrectRateCountBean loadRequiredResultsByCorrectRate(TypeCorrectRate type) {
		// Unlike loadResultsByType, results are joined only where results.type equals this band's
		// id. The answered and correct counts therefore reflect only answers recorded under this
		// band. Questions are kept when lower ≤ app_correct_rate < upper; for REQUIRED_2 that is
		// 0.90 to just below 0.95.
		CorrectRateCountBean numBean = null;
		String sql =
				"SELECT " +
					"COUNT(*) AS count, " + 
					"COUNT(result_status) AS answered, " + 
					"SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct " +
				"FROM categories_1 " +
					"INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
					"INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
					"INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
					"LEFT JOIN results ON results.type = ? AND questions.id_ = results.question_id " +
				"WHERE " +
					"questions.delete_flag = 0 AND " +
					"categories_1.type = 0 AND " +
					"? <= app_correct_rate AND app_correct_rate < ?;";
		// The argument order follows the placeholders: band id for the join first, then the lower
		// and upper limits.
		Cursor cursor = rawQuery(
				sql,
				type.getId(),
				type.getLowerLimit(),
				type.getUpperLimit());
		// numBean stays null only if the cursor has no first row.
		if (cursor.moveToFirst()) {
			numBean = new CorrectRateCountBean();
			numBean.type = type;
			numBean.questionCount = cursor.getInt(0);
			numBean.answeredCount = cursor.getInt(1);
			numBean.correctCount = cursor.getInt(2);
		}
		cursor.close();
		
		return numBean;
	}

	/**
	 * <div>
	 * 正解率別の結果を取得
	 * </div>
	 * 
	 * @param type 正解率
	 * @return CorrectRateCountBean
	 */
	private CorrectRateCountBean loadGeneralResultsByCorrectRate(TypeCorrectRate type) {
		CorrectRateCountBean numBean = null;
		// Same as the required query except for categories_1.type = 1 and the extra condition that
		// the question appears in examinations.
		String sql =
				"SELECT " +
					"COUNT(*) AS count, " + 
					"COUNT(result_status) AS answered, " + 
					"SUM(CASE result_status WHEN 1 THEN 1 ELSE 0 END) AS correct " +
				"FROM categories_1 " +
					"INNER JOIN categories_2 ON categories_1.id_ = categories_2.category_1_id " +
					"INNER JOIN categories_3 ON categories_2.id_ = categories_3.category_2_id " +
					"INNER JOIN questions ON categories_3.id_ = questions.category_3_id " +
					"LEFT JOIN results ON results.type = ? AND questions.id_ = results.question_id " +
				"WHERE " +
					"questions.delete_flag = 0 AND " +
					"categories_1.type = 1 AND " +
					"? <= app_correct_rate AND app_correct_rate < ? AND " +
						"questions.id_ IN (SELECT question_id FROM examinations);";
		Cursor cursor = rawQuery(
				sql,
				type.getId(),
				type.getLowerLimit(),
				type.getUpperLimit());
		if (cursor.moveToFirst()) {
			numBean = new CorrectRateCountBean();
			numBean.type = type;
			numBean.questionCount = cursor.getInt(0);
			numBean.answeredCount = cursor.getInt(1);
			numBean.correctCount = cursor.getInt(2);
		}
		cursor.close();
		
		return numBean;
	}

	/**
	 * <div>
	 * 正解率種別
	 * </div>
	 */
	public static enum TypeCorrectRate {
		/**
		 * Arguments are question type, title resource, whole-number rate, lower limit (inclusive)
		 * and upper limit (exclusive). Each band's upper limit equals the next band's lower limit,
		 * so bands do not overlap. The top band ends at 1.1 so that a rate of exactly 1.0 falls
		 * inside it. Rates below 0.80 for required, or below 0.70 for general, fall in no band.
		 */
		REQUIRED_1 (AppEnum.TypeQuestion.REQUIRED, R.string.correct_rate_1, 95, 0.95f, 1.1f),
		REQUIRED_2 (AppEnum.TypeQuestion.REQUIRED, R.string.correct_rate_2, 90, 0.90f, 0.95f),
		REQUIRED_3 (AppEnum.TypeQuestion.REQUIRED, R.string.correct_rate_3, 85, 0.85f, 0.90f),
		REQUIRED_4 (AppEnum.TypeQuestion.REQUIRED, R.string.correct_rate_4, 80, 0.80f, 0.85f),
		GENERAL_1 (AppEnum.TypeQuestion.GENERAL, R.string.correct_rate_1, 95, 0.95f, 1.1f),
		GENERAL_2 (AppEnum.TypeQuestion.GENERAL, R.string.correct_rate_2, 90, 0.90f, 0.95f),
		GENERAL_3 (AppEnum.TypeQuestion.GENERAL, R.string.correct_rate_3, 85, 0.85f, 0.90f),
		GENERAL_4 (AppEnum.TypeQuestion.GENERAL, R.string.correct_rate_4, 80, 0.80f, 0.85f),
		GENERAL_5 (AppEnum.TypeQuestion.GENERAL, R.string.correct_rate_5, 75, 0.75f, 0.80f),
		GENERAL_6 (AppEnum.TypeQuestion.GENERAL, R.string.correct_rate_6, 70, 0.70f, 0.75f);
		
		private AppEnum.TypeQuestion type;
		private int id;
		private int titleResId;
		private float lowerLimit;
		private float upperLimit;
		
		private TypeCorrectRate(AppEnum.TypeQuestion type, int titleResId, int rate, float lowerLimit, float upperLimit) {
			this.type = type;
			// Example: a question type with id 0 and rate 95 gives (0 + 1) * 100 + 95 = 195. This
			// id is also the results.type value the band queries join on.
			id = (type.getId() + 1) * 100 + rate;
			this.titleResId = titleResId;
			this.lowerLimit = lowerLimit;
			this.upperLimit = upperLimit;
		}
		
		public AppEnum.TypeQuestion getTypeQuestion() {
			return type;
		}
		
		public int getId() {
			return id;
		}
		
		public int getTitleResId() {
			return titleResId;
		}
		
		public float getLowerLimit() {
			return lowerLimit;
		}
		
		public float getUpperLimit() { 
			return upperLimit;
		}
		
		/**
		 * Looks up a band by linear search over all constants. It returns null for a null id or an
		 * id that matches no band. It overloads rather than replaces the String-based valueOf.
		 */
		public static TypeCorrectRate valueOf(Integer id) {
			if (id != null) {
				for (TypeCorrectRate type : values()) {
					if (type.getId() == id) {
						return type;
					}
				}
			}
			return null;
		}
		
		public static TypeCorrectRate[] values(TypeQuestion type) {
			// ArrayUtils.add returns a new, longer array on each call, so the result keeps
			// declaration order. It is empty when no band has the given type.
			TypeCorrectRate[] types = new TypeCorrectRate[]{};
			for (TypeCorrectRate t : TypeCorrectRate.values()) {
				if (t.type == type) {
					types = ArrayUtils.add(types, t);
				}
			}
			return types;
		}
		
		public static float getLowerLimit(TypeQuestion type) {
			// -1 marks "nothing found yet". The first matching band sets the value, and later
			// bands replace it only if they are lower, giving the minimum, e.g. 0.70 for general.
			// It returns -1 when the type has no bands.
			float lowerLimit = -1F;
			for (TypeCorrectRate rate : TypeCorrectRate.values()) {
				if (rate.type == type &&
					(lowerLimit < 0 || (lowerLimit > rate.getLowerLimit()))) {
					lowerLimit = rate.getLowerLimit();
				}
			}
			return lowerLimit;
		}
		
		public static float getUpperLimit(TypeQuestion type) {
			// Keeps the largest upper limit among the type's bands (1.1 for both types). It stays
			// -1 when the type has no bands.
			float upperLimit = -1F;
			for (TypeCorrectRate rate : TypeCorrectRate.values()) {
				if (rate.type == type &&
					upperLimit < rate.getUpperLimit()) {
					upperLimit = rate.getUpperLimit();
				}
			}
			return upperLimit;
		}

	}
}
