/*
 * Adds a token string to the shared code and message fields.
 */
package solsaza.kango_roo.app.http.model;

public class CreateTokenResponse extends MyResponse {
	public String token;
}
