/*
 * Summarises a finished trial: its title, required and general scores and pass result, with start
 * and end times parsed from strings through DateUtil.
 */
package solsaza.kango_roo.app.bean;

import java.time.LocalDateTime;

import jp.probsc.commons.utility.DateUtil;

public class TrialPastBean {

	public int id;
	public String title;
	public LocalDateTime startDate;
	public LocalDateTime endDate;
	public int scoreRequired;
	public int scoreGeneral;
	/**
	 * result is a Boolean, so it can hold null, unlike the primitive scores, which default to 0.
	 */
	public Boolean result;

	public TrialPastBean(int id,
                         String title,
                         String startDate,
                         String endDate,
                         int scoreRequired,
                         int scoreGeneral,
                         Boolean result) {
		this.id = id;
		this.title = title;
		this.scoreRequired = scoreRequired;
		this.scoreGeneral = scoreGeneral;
		this.result = result;
		this.startDate = DateUtil.parseLocalDateTime(startDate);
		this.endDate = DateUtil.parseLocalDateTime(endDate);
	}
}
