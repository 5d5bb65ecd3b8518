/*
 * Describes the current trial exam by its title and flags, with start and end times parsed from
 * strings through DateUtil.
 */
package solsaza.kango_roo.app.bean;

import java.time.LocalDateTime;

import jp.probsc.commons.utility.DateUtil;

public class TrialCurrentBean {

	public int id;
	public String title;
	public boolean hasContinue;
	public boolean nextFlag;
	public boolean sendFlag;
	public LocalDateTime startDate;
	public LocalDateTime endDate;

	public TrialCurrentBean(int id,
                            String title,
                            String startDatetime,
                            String endDatetime,
                            int continueCount,
                            boolean nextFlag,
                            boolean sendFlag) {
		this.id = id;
		this.title = title;
		// hasContinue is true only when sendFlag is false and continueCount is positive: a count
		// of 2 with sendFlag false gives true, and sendFlag true gives false.
		this.hasContinue = ((sendFlag == false) && (continueCount > 0));
		this.nextFlag = nextFlag;
		this.sendFlag = sendFlag;
		this.startDate = DateUtil.parseLocalDateTime(startDatetime);
		this.endDate = DateUtil.parseLocalDateTime(endDatetime);
	}
}
