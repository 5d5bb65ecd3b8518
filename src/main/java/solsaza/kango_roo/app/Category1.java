/*
 * Holds one first-level category row: an auto-assigned id, display order, number, title, an int
 * type, a soft-delete flag and a modified string. It is a plain bean filled and read by
 * Category1Dao, and Category2 refers to it through its id.
 */
package solsaza.kango_roo.app;

public class Category1 {

	/**
	 * Null until the row is inserted, when Category1Dao sets it from the new rowid.
	 * Category2.setCategories_1 needs it to be present.
	 */
	private Long id_;
	private int show_order;
	private String number;
	private String title;
	private int type;
	private boolean delete_flag;
	private String modified;

	public Category1() {
	}

	public Category1(Long id_) {
		this.id_ = id_;
	}

	public Category1(Long id_, int show_order, String number, String title, int type, boolean delete_flag, String modified) {
		this.id_ = id_;
		this.show_order = show_order;
		this.number = number;
		this.title = title;
		this.type = type;
		this.delete_flag = delete_flag;
		this.modified = modified;
	}

	public Long getId_() {
		return id_;
	}

	public void setId_(Long id_) {
		this.id_ = id_;
	}

	public int getShow_order() {
		return show_order;
	}

	public void setShow_order(int show_order) {
		this.show_order = show_order;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean getDelete_flag() {
		return delete_flag;
	}

	public void setDelete_flag(boolean delete_flag) {
		this.delete_flag = delete_flag;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

}
