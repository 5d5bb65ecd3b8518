/*
 * Carries a list of exam ids, each with an int next_flag.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class ExamListResponse extends MyResponse {
	public List<ExamId> exam_ids;
	public static class ExamId {
		public int id;
		public int next_flag;
	}
}
