/*
 * Describes results per exam: its schedule, questions and own scores, together with group figures
 * such as participants, rank, pass borders and the general average.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class ExamResultResponse extends MyResponse {
	public List<Exam> exams;
	public static class Exam {
		public int db_version;
		/**
		 * The boxed fields (Float and Integer) can be null, so check them before unboxing, while
		 * the int fields default to 0.
		 */
		public Float average_general;
		public Integer border_compulsory;
		public Integer border_compulsory_percent;
		public Integer border_general;
		public Integer border_general_percent;
		public String end_date;
		public int id;
		public String modified;
		public String name;
		public Integer participants;
		public Integer passed_flag;
		public Integer point;
		public int question_num;
		public String questions;
		public Integer rank;
		public int score_compulsory;
		public int score_general;
		public String score_general_distribution;
		public String start_date;
		public int time_limit;
	}
}
