/*
 * Holds one row of the questions table as a greenDAO entity, with a to-one link to its Category3
 * row through category_3_id. Once __setDaoSession attaches a session, the entity loads its
 * category lazily and can delete, update or refresh itself through its QuestionDao; while detached
 * those calls throw DaoException. isMainVolume sorts the question by page_type.
 */
package solsaza.kango_roo.app;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "questions".
 */
public class Question {

    private Long id_;
    /** Not-null value. */
    private long category_3_id;
    private int show_order;
    private String display_id;
    private Integer situation_id;
    private String number;
    private String question;
    private String question_picture;
    private String explanation;
    private String year;
    private boolean number_flag;
    private Float app_correct_rate;
    private Integer page_type;
    private Integer page_number;
    private Integer page_number_explanation;
    /**
     * Rows with this flag set are pruned from histories, results, statuses and bookmarks by the
     * common upgrade step in MyOpenHelper.
     */
    private boolean delete_flag;
    private String modified;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionDao myDao;

    /**
     * Cached category and the key it was loaded for; when the key differs from category_3_id,
     * getCategories_3 loads again.
     */
    private Category3 categories_3;
    private transient Long categories_3__resolvedKey;

    public Question() {
    }

    public Question(Long id_) {
        this.id_ = id_;
    }

    /**
     * Sets every column field; the session, DAO and cached category stay unset, so the entity
     * starts detached.
     */
    public Question(Long id_, long category_3_id, int show_order, String display_id, Integer situation_id, String number, String question, String question_picture, String explanation, String year, boolean number_flag, Float app_correct_rate, Integer page_type, Integer page_number, Integer page_number_explanation, boolean delete_flag, String modified) {
        this.id_ = id_;
        this.category_3_id = category_3_id;
        this.show_order = show_order;
        this.display_id = display_id;
        this.situation_id = situation_id;
        this.number = number;
        this.question = question;
        this.question_picture = question_picture;
        this.explanation = explanation;
        this.year = year;
        this.number_flag = number_flag;
        this.app_correct_rate = app_correct_rate;
        this.page_type = page_type;
        this.page_number = page_number;
        this.page_number_explanation = page_number_explanation;
        this.delete_flag = delete_flag;
        this.modified = modified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session leaves myDao null, which detaches the entity again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getQuestionDao() : null;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    /** Not-null value. */
    public long getCategory_3_id() {
        return category_3_id;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCategory_3_id(long category_3_id) {
        this.category_3_id = category_3_id;
    }

    public int getShow_order() {
        return show_order;
    }

    public void setShow_order(int show_order) {
        this.show_order = show_order;
    }

    public String getDisplay_id() {
        return display_id;
    }

    public void setDisplay_id(String display_id) {
        this.display_id = display_id;
    }

    public Integer getSituation_id() {
        return situation_id;
    }

    public void setSituation_id(Integer situation_id) {
        this.situation_id = situation_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_picture() {
        return question_picture;
    }

    public void setQuestion_picture(String question_picture) {
        this.question_picture = question_picture;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean getNumber_flag() {
        return number_flag;
    }

    public void setNumber_flag(boolean number_flag) {
        this.number_flag = number_flag;
    }

    public Float getApp_correct_rate() {
        return app_correct_rate;
    }

    public void setApp_correct_rate(Float app_correct_rate) {
        this.app_correct_rate = app_correct_rate;
    }

    public Integer getPage_type() {
        return page_type;
    }

    public void setPage_type(Integer page_type) {
        this.page_type = page_type;
    }

    public Integer getPage_number() {
        return page_number;
    }

    public void setPage_number(Integer page_number) {
        this.page_number = page_number;
    }

    public Integer getPage_number_explanation() {
        return page_number_explanation;
    }

    public void setPage_number_explanation(Integer page_number_explanation) {
        this.page_number_explanation = page_number_explanation;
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
    public Category3 getCategories_3() {
        // The category is reloaded whenever category_3_id differs from the key last loaded, e.g.
        // after setCategory_3_id(5) when 3 was cached. The load runs outside the lock, and only
        // the paired update of object and key is synchronized.
        long __key = this.category_3_id;
        if (categories_3__resolvedKey == null || !categories_3__resolvedKey.equals(__key)) {
            __throwIfDetached();
            Category3 categories_3New = daoSession.getCategory3Dao().load(__key);
            synchronized (this) {
                categories_3 = categories_3New;
            	categories_3__resolvedKey = __key;
            }
        }
        return categories_3;
    }

    public void setCategories_3(Category3 categories_3) {
        // Null is refused because category_3_id is a primitive column that cannot hold it.
        if (categories_3 == null) {
            throw new DaoException("To-one property 'category_3_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.categories_3 = categories_3;
            // Copies the category's id into category_3_id and marks it resolved, so the next get
            // returns this object without a load; the category must already have an id, or
            // unboxing throws.
            category_3_id = categories_3.getId_();
            categories_3__resolvedKey = category_3_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Only __setDaoSession sets myDao, so an entity built by a constructor stays detached until a
     * session attaches it.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // KEEP METHODS - put your custom methods here
    public boolean isMainVolume() {
        // A null page_type counts as main volume, the same as 0; every other value does not.
        return page_type == null || page_type == 0;
    }
    // KEEP METHODS END

}
