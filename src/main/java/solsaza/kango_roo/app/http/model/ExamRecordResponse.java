/*
 * Holds a list of per-exam records, each an exam id with compulsory and general scores.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class ExamRecordResponse extends MyResponse {
	public List<Record> record;
	public static class Record {
		public int id;
		public int score_compulsory;
		public int score_general;
	}
}
