/*
 * Per-exam-year tally of question, answered and correct counts, with separate required and general
 * figures.
 */
package solsaza.kango_roo.app.bean;

public class ExamCountBean {
	public int testYear;
	public int displayTestYear;
	public String year;
	public int questionCount;
	public int answeredCount;
	public int correctCount;
	/**
	 * required, general and the two answered counts below are not set by the constructor and stay
	 * 0 until assigned directly.
	 */
	public int required;
	public int general;
	public int answeredRequiredCount;
	public int answeredGeneralCount;

	public ExamCountBean() {}
	public ExamCountBean(int testYear, int displayTestYear, String year, int questionCount, int answeredCount, int correctCount) {
		this.testYear = testYear;
		this.displayTestYear = displayTestYear;
		this.year = year;
		this.questionCount = questionCount;
		this.answeredCount = answeredCount;
		this.correctCount = correctCount;
	}
}
