/*
 * Carries a user count and three Rank groups (whole, general, compulsory). Each Rank holds the
 * user's rank and an average Result of unanswered, review and perfect counts, and all of these
 * numbers are boxed, so any can be null.
 */
package solsaza.kango_roo.app.http.model;

public class UpdateResponse extends MyResponse {
	public Integer numberOfUsers;
	public Rank whole;
	public Rank general;
	public Rank compulsory;

	@Override
	public String toString() {
		return "UpdateResponse [numberOfUsers=" + numberOfUsers + ", whole="
				+ whole + ", general=" + general + ", compulsory=" + compulsory
				+ "]";
	}

	/**
	 * Rank and Result are inner rather than static classes, so each instance belongs to an
	 * enclosing UpdateResponse.
	 */
	public class Rank {
		public Integer yourRank;
		public Result average;

		@Override
		public String toString() {
			return "Rank [yourRank=" + yourRank + ", average=" + average + "]";
		}
	}

	public class Result {
		public Integer unanswered;
		public Integer review;
		public Integer perfect;

		@Override
		public String toString() {
			return "Result [unanswered=" + unanswered + ", review=" + review
					+ ", perfect=" + perfect + "]";
		}
	}
}
