/*
 * Holds one bookmark, a question id with a modified string, as a plain object that BookmarkDao
 * maps to the bookmarks table and Gson serializes through the @Expose fields.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

/**
 * ブックマークモデル
 */
public class Bookmark implements MyOpenHelper.BackupInterface {
	@Expose
	private Long question_id;
	@Expose
	private String modified;

	public Bookmark() {
	}

	public Bookmark(Long question_id) {
		this.question_id = question_id;
	}

	public Bookmark(Long question_id,
					String modified) {
		this.question_id = question_id;
		this.modified = modified;
	}

	public Long getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(Long question_id) {
		this.question_id = question_id;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	/**
	 * データをObject型に
	 */
	@Override
	public Object[] toArray() {
		// Values follow the table's column order, question_id then modified.
		return new Object[]{
			getQuestion_id(),
			getModified(),
		};
	}
}
