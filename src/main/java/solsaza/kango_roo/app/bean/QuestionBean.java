/*
 * Holds a question's number, text and picture reference; QuestionInfoBean keeps a list of these as
 * previousQuestions.
 */
package solsaza.kango_roo.app.bean;

public class QuestionBean {
	public String number;
	public String question;
	public String question_picture;

	public QuestionBean() {}
	public QuestionBean(String number, String question, String question_picture) {
		this.number = number;
		this.question = question;
		this.question_picture = question_picture;
	}
}
