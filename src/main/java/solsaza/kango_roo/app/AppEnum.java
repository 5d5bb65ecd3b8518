/*
 * Groups the app's small enums: menu screens, question kinds, question and answer statuses,
 * categories and AM/PM. Most carry an int id and a static lookup that walks values() and returns
 * the matching constant. For a null or unknown input the lookup returns null, so callers must
 * null-check the result.
 */
package solsaza.kango_roo.app;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("ALL")
public class AppEnum {
	public static enum TypeMenu {
		TOP("top"), CATEGORY, HISTORY, INCORRECT, LOCAL_SUMMARY, KEYWORD_SEARCH,
		TRIAL, TRIAL_PAST,
		EXAM("exam"), EXAM_YEAR, EXAM_REVIEW, EXAM_ANALYSIS,
        CORRECT_RATE_CATEGORY, CORRECT_RATE_REVIEW,
		SETTING("setting"), RSS("info"),
        MY_PAGE, REGISTER, LOGIN,
        CHALLENGE,
        BOOKMARK,
        ABOUT_EXPLANATION,
        ;
		/**
		 * Set at run time through setId. Enum constants are single shared instances, so an id set
		 * here is seen by every user of that constant.
		 */
		private int mId;
		/**
		 * Only TOP, EXAM, SETTING and RSS get a url; the others keep null and so can never be
		 * matched by urlToMenu.
		 */
		private String mUrl;

		TypeMenu() {
		}

		TypeMenu(String url) {
			this.mUrl = url;
		}

		public static TypeMenu urlToMenu(final String url) {
			// A null or empty url returns null without scanning. Otherwise the first constant
			// whose url equals it wins, e.g. "info" gives RSS and "foo" gives null.
			if (!StringUtils.isEmpty(url)) {
				for (TypeMenu menu : TypeMenu.values()) {
					if (StringUtils.equals(menu.mUrl, url)) {
						return menu;
					}
				}
			}
			return null;
		}

		/**
		 * Returns this so the id can be set and the constant used in one expression.
		 */
		public TypeMenu setId(final int id) {
			mId = id;
			return this;
		}

		public int getId() {
			return mId;
		}
	}

	public static enum TypeQuestion {
		REQUIRED(0, R.string.question_type_required, R.string.question_type_required_short),
		GENERAL(1, R.string.question_type_general, R.string.question_type_general_short);

		private int mId;
		private int mTitleResId;
		private int mShortTitleResId;

		TypeQuestion(int id, int titleResId, int shortTitleResId) {
			mId = id;
			mTitleResId = titleResId;
			mShortTitleResId = shortTitleResId;
		}

		public int getId() {
			return mId;
		}

		public int getTitleResId() {
			return mTitleResId;
		}

		public int getShortTitleResId() {
			return mShortTitleResId;
		}

		/**
		 * Overloads the built-in valueOf(String) to look up by numeric id; the Integer is unboxed
		 * for the comparison, so 1 gives GENERAL and 5 gives null.
		 */
		public static TypeQuestion valueOf(final Integer id) {
			if (id != null) {
				for (TypeQuestion type : TypeQuestion.values()) {
					if (type.getId() == id) {
						return type;
					}
				}
			}
			return null;
		}
	}

	public static enum TypeCategory {
		CATEGORY1,
		CATEGORY2,
        CATEGORY3,
        ;
	}

	public static enum TypeQuestionStatus {
		UNANSWERED(0),
		REVIEW(1), 	// 要確認
		PERFECT(2);

		private int id;

		TypeQuestionStatus (final int id) {
			this.id = id;
		}

		public static TypeQuestionStatus valueOf(final Integer order) {
			if (order != null) {
				for (final TypeQuestionStatus status : TypeQuestionStatus.values()) {
					if (status.getId() == order) {
						return status;
					}
				}
			}
			return null;
		}

		public int getId() {
			return id;
		}
	}

	public static enum TypeResultStatus {
		UNANSWERED(0),
		CORRECT(1),
		INCORRECT(2);

		private int id;

		TypeResultStatus(final int id) {
			this.id = id;
		}

		public static TypeResultStatus valueOf(final Integer order) {
			if (order != null) {
				for (final TypeResultStatus status : TypeResultStatus.values()) {
					if (status.getId() == order) {
						return status;
					}
				}
			}
			return null;
		}

		public int getId() {
			return id;
		}
	}

	public static enum TypeAmPm {
		AM(0, "午前"),
		PM(1, "午後");

		private int id;
		private String title;

		TypeAmPm(final int id, final String title) {
			this.id = id;
			this.title = title;
		}

		public static TypeAmPm valueOf(final Integer order) {
			if (order != null) {
				for (final TypeAmPm amPm : TypeAmPm.values()) {
					if (amPm.getId() == order) {
						return amPm;
					}
				}
			}
			return null;
		}

		/**
		 * Gives the Japanese label for a known id, e.g. 1 gives 午後. For null or any other id it
		 * returns an empty string instead of null.
		 */
		public static String titleOf(final Integer order) {
			TypeAmPm type = valueOf(order);
			if (type != null) {
				return type.getTitle();
			}
			return "";
		}

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}
}
