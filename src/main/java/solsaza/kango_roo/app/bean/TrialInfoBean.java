/*
 * Holds one trial exam's definition and, when available, its graded results and statistics. The
 * short constructor takes the definition and the two scores, passes null for every result and
 * statistic field, and delegates to the full constructor. The full constructor assigns the fields
 * and then parses the two datetime strings into LocalDateTime through DateUtil. Both the raw
 * strings and the parsed values are kept.
 */
package solsaza.kango_roo.app.bean;

import java.time.LocalDateTime;

import jp.probsc.commons.utility.DateUtil;

public class TrialInfoBean {

	public int id;
	public String title;
	public String start_datetime;
	public String end_datetime;
	public LocalDateTime startDate;
	public LocalDateTime endDate;
	public int question_count;
	public int time_limit;
	public String question_list;
	public int db_version;

	public int score_required;
	public int score_general;

	/**
	 * The boxed types from here on can hold null, which is what the short constructor supplies
	 * when no result or statistic is known.
	 */
	public Boolean result;

	public Integer borderline_required;
	public Integer borderline_required_rate;
	public Integer borderline_general;
	public Integer borderline_general_rate;
	public Float average_general;
	public Integer rank;
	public Integer answerer_count;
	public Integer points;
	public String score_general_distribution;
	/**
	 * score_perfect_required and score_perfect_general are assigned by neither constructor, so
	 * they stay 0 until set directly.
	 */
	public int score_perfect_required;
	public int score_perfect_general;

	public TrialInfoBean(int id,
			             String title,
			             String start_datetime,
			             String end_datetime,
			             int question_count,
			             int time_limit,
			             String question_list,
			             int db_version,
			             int score_required,
			             int score_general) {
		// Delegation passes exactly ten nulls, matching result through score_general_distribution
		// in order, so this list must stay aligned with the full constructor's trailing
		// parameters.
		this(
			id,
			title,
			start_datetime,
			end_datetime,
			question_count,
			time_limit,
			question_list,
			db_version,
			score_required,
			score_general,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null
		);
	}

	public TrialInfoBean(int id,
                         String title,
			             String start_datetime,
                         String end_datetime,
                         int question_count,
                         int time_limit,
                         String question_list,
                         int db_version,
			             int score_required,
			             int score_general,
			             Boolean result,
			             Integer borderline_required,
			             Integer borderline_required_rate,
			             Integer borderline_general,
			             Integer borderline_general_rate,
			             Float average_general,
			             Integer rank,
			             Integer answerer_count,
			             Integer points,
			             String score_general_distribution
	) {
		this.id = id;
		this.title = title;
		this.start_datetime = start_datetime;
		this.end_datetime = end_datetime;
		this.question_count = question_count;
		this.time_limit = time_limit;
		this.question_list = question_list;
		this.db_version = db_version;

		this.score_required = score_required;
		this.score_general = score_general;

		this.result = result;
		this.borderline_required = borderline_required;
		this.borderline_required_rate = borderline_required_rate;
		this.borderline_general = borderline_general;
		this.borderline_general_rate = borderline_general_rate;
		this.average_general = average_general;
		this.rank = rank;
		this.answerer_count = answerer_count;
		this.points = points;
		this.score_general_distribution = score_general_distribution;

		// Parsing runs last and reads the parameters, so startDate and endDate correspond to the
		// strings stored above.
		this.startDate = DateUtil.parseLocalDateTime(start_datetime);
		this.endDate = DateUtil.parseLocalDateTime(end_datetime);
	}
}
