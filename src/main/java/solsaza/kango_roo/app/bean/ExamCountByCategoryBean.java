/*
 * Holds the question, answered and correct counts for one category within exam data, plus a label
 * built from the number and title.
 */
package solsaza.kango_roo.app.bean;

import android.text.TextUtils;

public class ExamCountByCategoryBean {
	public long id;
	public String number;
	public String title;
	public int questionCount;
	public int answeredCount;
	public int correctCount;

	public ExamCountByCategoryBean() {}
	/**
	 * A null id throws NullPointerException when it is unboxed into the primitive long field.
	 */
	public ExamCountByCategoryBean(Long id, String number, String title, int questionCount, int answeredCount, int correctCount) {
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
