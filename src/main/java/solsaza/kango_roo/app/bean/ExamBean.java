/*
 * Describes one exam sitting by its year label, display year, am/pm code and test number.
 */
package solsaza.kango_roo.app.bean;

import solsaza.kango_roo.app.AppEnum;

public class ExamBean {
	public String year;
	public int displayTestYear;
	public int amPm;
	public int testNumber;

	public ExamBean() {}
	public ExamBean(String year, int displayTestYear, int amPm, int testNumber) {
		this.year = year;
		this.displayTestYear = displayTestYear;
		this.amPm = amPm;
		this.testNumber = testNumber;
	}

	/**
	 * The numeric amPm code is turned into its label by AppEnum.TypeAmPm.titleOf.
	 */
	public String getAmPmTitle() {
		return AppEnum.TypeAmPm.titleOf(amPm);
	}
}
