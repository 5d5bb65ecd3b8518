/*
 * A search hit: a question result plus its year label.
 */
package solsaza.kango_roo.app.bean;

import solsaza.kango_roo.app.AppEnum;

public class SearchResultBean extends QuestionResultBean {
	public String year;

	public SearchResultBean() {}
	/**
	 * Fills every inherited field except displayId, which stays null; this subclass does not
	 * redeclare Serializable but inherits it.
	 */
	public SearchResultBean(AppEnum.TypeQuestion typeQuestion, String category3Title, long questionId, String question, AppEnum.TypeResultStatus resultStatus, String year) {
		this.typeQuestion = typeQuestion;
		this.category3Title = category3Title;
		this.questionId = questionId;
		this.question = question;
		this.resultStatus = resultStatus;
		this.year = year;
	}
}
