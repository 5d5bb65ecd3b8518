/*
 * Carries a list of named errors. Each Error's toString returns only its message, so printing the
 * list shows just the messages.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class UserCreateResponse extends MyResponse {
	public List<Error> errors;

	public static class Error {
		public String name;
		public String message;

		@Override
		public String toString() {
			return message;
		}
	}
}
