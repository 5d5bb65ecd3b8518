/*
 * A question result carrying an extra int score for trial data.
 */
package solsaza.kango_roo.app.bean;

public class TrialQuestionResultBean extends QuestionResultBean {
	public int score;
}
