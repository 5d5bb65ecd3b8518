/*
 * Serializable record of one exam question's outcome: its type, am/pm session, year, test number,
 * category label, text and result status.
 */
package solsaza.kango_roo.app.bean;

import java.io.Serializable;

import solsaza.kango_roo.app.AppEnum;

public class ExamResultBean implements Serializable {
	public long questionId;
	public AppEnum.TypeQuestion typeQuestion;
	public AppEnum.TypeAmPm amPm;
	public int testYear;
	public int testNumber;
	public String category3Title;
	public String question;
	public AppEnum.TypeResultStatus resultStatus;
	public String year;
}
