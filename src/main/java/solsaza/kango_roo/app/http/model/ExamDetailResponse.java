/*
 * Lists exams with their start and end date strings, question count, time limit, database version
 * and a questions string. Every number is a primitive int, so unset ones stay 0.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class ExamDetailResponse extends MyResponse {
	public List<Exam> exams;
	public static class Exam {
		public int db_version;
		public String end_date;
		public int id;
		public String name;
		public int question_num;
		public String questions;
		public String start_date;
		public int time_limit;
	}
}
