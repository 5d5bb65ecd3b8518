/*
 * Carries the nickname and hash that UserLoginApi passes to onSuccess.
 */
package solsaza.kango_roo.app.http.model;

public class UserLoginResponse extends MyResponse {
	public String nickname;
	public String hash;
}
