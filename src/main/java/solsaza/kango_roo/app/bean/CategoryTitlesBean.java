/*
 * Holds number and title pairs for three category levels and formats each pair into one label
 * through a shared helper.
 */
package solsaza.kango_roo.app.bean;

import android.text.TextUtils;

public class CategoryTitlesBean {

	public String number1;
	public String number2;
	public String number3;
	public String title1;
	public String title2;
	public String title3;

	public String getCategory1Title() {
		return getTitle(number1, title1);
	}

	public String getCategory2Title() {
		return getTitle(number2, title2);
	}

	public String getCategory3Title() {
		return getTitle(number3, title3);
	}

	/**
	 * A null or empty number returns the title alone; otherwise the result is the number, a space,
	 * then the title.
	 */
	private String getTitle(String number, String title) {
		return !TextUtils.isEmpty(number) ? String.format("%s %s", number, title) : title;
	}
}
