/*
 * Carries one category with its question total and its unanswered, review and perfect counts, and
 * builds a display label from the number and title.
 */
package solsaza.kango_roo.app.bean;

import android.text.TextUtils;

public class CategoryBean {
	public Long id;
	public String number;
	public String title;
	public int questionCount;
	public int unansweredCount;
	public int reviewCount;
	public int perfectCount;

	public CategoryBean() {}
	public CategoryBean(Long id, String number, String title, int questionCount, int unansweredCount, int reviewCount, int perfectCount) {
		this.id = id;
		this.number = number;
		this.title = title;
		this.questionCount = questionCount;
		this.unansweredCount = unansweredCount;
		this.reviewCount = reviewCount;
		this.perfectCount = perfectCount;
	}

	/**
	 * A null or empty number yields the bare title; otherwise "1" and "Basics" give "1 Basics".
	 */
	public String getTitle() {
		return TextUtils.isEmpty(number) ? title : String.format("%s %s", number, title);
	}
}
