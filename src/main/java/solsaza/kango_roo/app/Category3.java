/*
 * Holds one categories_3 row in memory, together with a parent Category2 that is loaded only when
 * asked for. category_2_id is the foreign key. The categories_2 field caches the loaded parent,
 * and categories_2__resolvedKey records the key it was loaded for. After a DAO calls
 * __setDaoSession, delete, update, refresh and any parent lookup that needs the database go
 * through the session. Until then, those calls throw DaoException.
 */
package solsaza.kango_roo.app;

import org.greenrobot.greendao.DaoException;

public class Category3 {

    private Long id_;
    private long category_2_id;
    private int show_order;
    private String number;
    private String title;
    private boolean delete_flag;
    private String modified;

    /**
     * Cached parent. It is only valid while categories_2__resolvedKey equals category_2_id.
     */
    private Category2 categories_2;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient Category3Dao myDao;

    /**
     * Null means nothing has been resolved yet. Changing category_2_id without updating this makes
     * the cache stale, which forces a reload on the next getCategories_2.
     */
    private transient Long categories_2__resolvedKey;


    public Category3() {
    }

    /**
     * Only the id is set. category_2_id stays 0 and the strings stay null until their setters are
     * called.
     */
    public Category3(Long id_) {
        this.id_ = id_;
    }

    public Category3(Long id_, long category_2_id, int show_order,
            String number, String title, boolean delete_flag, String modified) {
        this.id_ = id_;
        this.category_2_id = category_2_id;
        this.show_order = show_order;
        this.number = number;
        this.title = title;
        this.delete_flag = delete_flag;
        this.modified = modified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, so later active operations
        // throw.
        myDao = daoSession != null ? daoSession.getCategory3Dao() : null;
    }

    public Long getId_() {
        return this.id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public long getCategory_2_id() {
        return this.category_2_id;
    }

    public void setCategory_2_id(long category_2_id) {
        this.category_2_id = category_2_id;
    }

    public int getShow_order() {
        return this.show_order;
    }

    public void setShow_order(int show_order) {
        this.show_order = show_order;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getDelete_flag() {
        return this.delete_flag;
    }

    public void setDelete_flag(boolean delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getModified() {
        return this.modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /** To-one relationship, resolved on first access. */
    public Category2 getCategories_2() {
        // Reloads only when the foreign key differs from the last resolved one. Example: after
        // resolving key 3, setting category_2_id to 4 makes the keys differ, so row 4 is loaded; a
        // second call with 4 returns the cache. If load returns null, that null is cached for the
        // key as well.
        long __key = this.category_2_id;
        if (categories_2__resolvedKey == null
                || !categories_2__resolvedKey.equals(__key)) {
            __throwIfDetached();
            Category2Dao targetDao = daoSession.getCategory2Dao();
            Category2 categories_2New = targetDao.load(__key);
            // The load runs outside the lock. Only the two assignments are synchronized, so the
            // cached parent and its key change together.
            synchronized (this) {
                categories_2 = categories_2New;
                categories_2__resolvedKey = __key;
            }
        }
        return categories_2;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCategories_2(Category2 categories_2) {
        // A primitive NOT NULL foreign key cannot represent a missing parent, so null is refused.
        if (categories_2 == null) {
            throw new DaoException(
                    "To-one property 'category_2_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.categories_2 = categories_2;
            // Copies the parent's id into the foreign key and marks it resolved, so the next
            // getCategories_2 returns this object without a query.
            category_2_id = categories_2.getId_();
            categories_2__resolvedKey = category_2_id;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * An entity is detached when __setDaoSession was never called or was given null.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
