/*
 * Carries a point value and pref and graduation strings.
 */
package solsaza.kango_roo.app.http.model;

public class UserContinueResponse extends MyResponse {
	public int point;
	public String pref;
	public String graduation;
}
