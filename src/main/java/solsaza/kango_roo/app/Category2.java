/*
 * Holds one second-level category that belongs to a Category1 through category_1_id. Once attached
 * to a DaoSession it can load that parent lazily and delete, update or refresh itself.
 * __setDaoSession must run before any of those calls; until then myDao is null and they throw
 * DaoException. The parent is cached together with the key it was loaded for, so changing
 * category_1_id makes the next getCategories_1 reload it.
 */
package solsaza.kango_roo.app;

import org.greenrobot.greendao.DaoException;

public class Category2 {

	private Long id_;
	private long category_1_id;
	private int show_order;
	private String number;
	private String title;
	private boolean delete_flag;
	private String modified;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient Category2Dao myDao;

	private Category1 categories_1;
	/**
	 * The key that categories_1 was loaded for; null means the parent has not been resolved yet.
	 */
	private transient Long categories_1__resolvedKey;

	public Category2() {
	}

	public Category2(Long id_) {
		this.id_ = id_;
	}

	public Category2(Long id_, long category_1_id, int show_order, String number, String title, boolean delete_flag, String modified) {
		this.id_ = id_;
		this.category_1_id = category_1_id;
		this.show_order = show_order;
		this.number = number;
		this.title = title;
		this.delete_flag = delete_flag;
		this.modified = modified;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the entity and clears myDao, so later active calls throw at once.
		myDao = daoSession != null ? daoSession.getCategory2Dao() : null;
	}

	public Long getId_() {
		return id_;
	}

	public void setId_(Long id_) {
		this.id_ = id_;
	}

	public long getCategory_1_id() {
		return category_1_id;
	}

	public void setCategory_1_id(long category_1_id) {
		this.category_1_id = category_1_id;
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

	/** To-one relationship, resolved on first access. */
	public Category1 getCategories_1() {
		final long categories_1__currentKey = category_1_id;
		final Long categories_1__resolvedKey = this.categories_1__resolvedKey;
		// Reloads when nothing is cached or the foreign key has moved, e.g. a parent cached for
		// key 3 when category_1_id is now 5. If no row exists, null is cached for that key and is
		// not looked up again until the key changes.
		if (categories_1__resolvedKey == null || !categories_1__resolvedKey.equals(categories_1__currentKey)) {
			__throwIfDetached();
			Category1Dao targetDao = daoSession.getCategory1Dao();
			Category1 categories_1 = targetDao.load(categories_1__currentKey);
			// The entity and its key are written under one lock, so another thread never sees one
			// updated without the other.
			synchronized (this) {
				this.categories_1 = categories_1;
				this.categories_1__resolvedKey = Long.valueOf(categories_1__currentKey);
			}
		}
		return categories_1;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setCategories_1(Category1 categories_1) {
		if (categories_1 == null) {
			throw new DaoException(
					"To-one property 'category_1_id' has not-null constraint; cannot set to-one to null");
		}

		synchronized (this) {
			this.categories_1 = categories_1;
			// The id is unboxed into the primitive foreign key, so the parent must already have an
			// id_.
			category_1_id = categories_1.getId_();
			categories_1__resolvedKey = Long.valueOf(categories_1.getId_());
		}
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.<br/>
	 * Entity must attached to an entity context.
	 */
	public void delete() {
		__throwIfDetached();
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.<br/>
	 * Entity must attached to an entity context.
	 */
	public void update() {
		__throwIfDetached();
		myDao.update(this);
	}

	/** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. */
	public void refresh() {
		__throwIfDetached();
		myDao.refresh(this);
	}

	private void __throwIfDetached() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
	}

}
