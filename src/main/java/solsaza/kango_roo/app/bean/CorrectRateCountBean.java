/*
 * Holds the question, answered and correct counts for one correct-rate type from CorrectRateLogic;
 * no rate is stored, only the raw counts.
 */
package solsaza.kango_roo.app.bean;

import solsaza.kango_roo.app.logic.CorrectRateLogic;

public class CorrectRateCountBean {
	public CorrectRateLogic.TypeCorrectRate type;
	public int questionCount;
	public int answeredCount;
	public int correctCount;

	public CorrectRateCountBean() {}
	public CorrectRateCountBean(CorrectRateLogic.TypeCorrectRate type, int questionCount, int answeredCount, int correctCount) {
		this.type = type;
		this.questionCount = questionCount;
		this.answeredCount = answeredCount;
		this.correctCount = correctCount;
	}
}
