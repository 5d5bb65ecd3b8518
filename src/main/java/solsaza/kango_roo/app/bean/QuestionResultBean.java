/*
 * Serializable base holding a question's id, type, category label, text and result status;
 * HistoryBean, SearchResultBean and TrialQuestionResultBean extend it.
 */
package solsaza.kango_roo.app.bean;

import java.io.Serializable;

import solsaza.kango_roo.app.AppEnum;

public class QuestionResultBean implements Serializable {
	public long questionId;
	public AppEnum.TypeQuestion typeQuestion;
	public String category3Title;
	public String question;
	public AppEnum.TypeResultStatus resultStatus;
	public String displayId;
}
