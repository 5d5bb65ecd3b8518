/*
 * Holds one answer: question id, choices text, and a correctness flag stored as 1, 0 or null.
 */
package solsaza.kango_roo.app.http.model;

public class ExamAnswerBean {
	public int question_id;
	public String choices;
	public Integer correct_flag;

	public void set(int question_id, String choices, Boolean correct_flag) {
		this.question_id = question_id;
		this.choices = choices;
		// Maps true to 1 and false to 0, and keeps null as null rather than unboxing it and
		// throwing.
		this.correct_flag = correct_flag == null ? null : (correct_flag ? 1 : 0);
	}
}
