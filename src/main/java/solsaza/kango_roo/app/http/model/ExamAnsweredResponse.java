/*
 * Wraps a list of ExamAnswerBean answers with the shared code and message.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class ExamAnsweredResponse extends MyResponse {
	public List<ExamAnswerBean> answers;
}
