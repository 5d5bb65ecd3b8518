/*
 * Counts of unanswered, review and perfect questions, each defaulting to 0.
 */
package solsaza.kango_roo.app.bean;

public class QuestionStatusCountBean {
	public int unansweredCount;
	public int reviewCount;
	public int perfectCount;
}
