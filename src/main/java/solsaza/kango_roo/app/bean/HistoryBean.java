/*
 * Extends the shared question result with a history id, a history type and a result timestamp for
 * one past answer.
 */
package solsaza.kango_roo.app.bean;

import java.io.Serializable;

import solsaza.kango_roo.app.AppEnum;

/**
 * QuestionResultBean is Serializable as well, so its fields are written and read back with these.
 */
public class HistoryBean extends QuestionResultBean implements Serializable {
	public int historyType;
	public long historyId;
	public String resultDatetime;

	public HistoryBean() {}
	/**
	 * Sets every inherited field except displayId, which stays null, and leaves historyType at 0.
	 */
	public HistoryBean(long historyId, AppEnum.TypeQuestion typeQuestion, String category3Title, long questionId, String question, AppEnum.TypeResultStatus resultStatus, String resultDatetime) {
		this.historyId = historyId;
		this.typeQuestion = typeQuestion;
		this.category3Title = category3Title;
		this.questionId = questionId;
		this.question = question;
		this.resultStatus = resultStatus;
		this.resultDatetime = resultDatetime;
	}
}
