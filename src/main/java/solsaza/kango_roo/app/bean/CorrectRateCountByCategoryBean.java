/*
 * Holds the question, answered and correct counts for one category, with a label built from the
 * number and title.
 */
package solsaza.kango_roo.app.bean;

import android.text.TextUtils;

public class CorrectRateCountByCategoryBean {
	public long id;
	public String number;
	public String title;
	public int questionCount;
	public int answeredCount;
	public int correctCount;

	public CorrectRateCountByCategoryBean() {}
	/**
	 * The boxed id is unboxed into the primitive field, so a null id throws NullPointerException.
	 */
	public CorrectRateCountByCategoryBean(Long id, String number, String title, int questionCount, int answeredCount, int correctCount) {
		this.id = id;
		this.number = number;
		this.title = title;
		this.questionCount = questionCount;
		this.answeredCount = answeredCount;
		this.correctCount = correctCount;
	}

	public String getTitle() {
		return TextUtils.isEmpty(number) ? title : String.format("%s %s", number, title);
	}
}
