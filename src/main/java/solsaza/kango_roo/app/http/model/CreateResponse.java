/*
 * Carries a user id beside the shared code and message, and its toString prints only that id.
 */
package solsaza.kango_roo.app.http.model;

public class CreateResponse extends MyResponse {
	public String userId;

	@Override
	public String toString() {
		return "CreateResponse [userId=" + userId + "]";
	}
}
