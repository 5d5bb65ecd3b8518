/*
 * One answer with its result timestamp string and its result status.
 */
package solsaza.kango_roo.app.bean;

import solsaza.kango_roo.app.AppEnum;

public class ResultBean {
	public String answer;
	public String resultDatetime;
	public AppEnum.TypeResultStatus resultStatus;
}
