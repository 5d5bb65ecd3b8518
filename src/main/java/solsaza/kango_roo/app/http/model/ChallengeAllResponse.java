/*
 * Holds a list of challenge entries, each a question id with its released value as text.
 */
package solsaza.kango_roo.app.http.model;

import java.util.List;

public class ChallengeAllResponse extends MyResponse {
	public List<Challenge> challenges;
	public static class Challenge {
		public int question_id;
		public String released;
	}
}
