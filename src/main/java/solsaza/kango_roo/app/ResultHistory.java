/*
 * Holds one answer record for a question, mirroring the result_histories row that ResultHistoryDao
 * reads and writes column by column. The DAO attaches a session through __setDaoSession. After
 * that, the to-one Question loads lazily through getQuestions, and delete, update and refresh act
 * on the stored row. A detached instance, whose DAO reference is null, still works as a plain
 * value holder, but each of those session-backed calls throws DaoException. toArray returns the
 * six column values in table order.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.DaoException;

public class ResultHistory implements MyOpenHelper.BackupInterface {

    /**
     * Null until the row is inserted; the DAO's updateKeyAfterInsert then copies the SQLite row id
     * in here.
     */
    @Expose
    private Long id_;
    @Expose
    private long question_id;
    @Expose
    private int result_status;
    @Expose
    private String result_datetime;
    @Expose
    private String modified;
    @Expose
    private int send_status;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ResultHistoryDao myDao;

    /**
     * Cached Question for question_id. questions__resolvedKey records which id it was loaded for,
     * so the cache is rebuilt whenever question_id changes.
     */
    private Question questions;
    private transient Long questions__resolvedKey;


    public ResultHistory() {
    }

    public ResultHistory(Long id_) {
        this.id_ = id_;
    }

    public ResultHistory(Long id_, long question_id, int result_status, String result_datetime, String modified, int send_status) {
        this.id_ = id_;
        this.question_id = question_id;
        this.result_status = result_status;
        this.result_datetime = result_datetime;
        this.modified = modified;
        this.send_status = send_status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which is exactly what __throwIfDetached treats as
        // detached.
        myDao = daoSession != null ? daoSession.getResultHistoryDao() : null;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public String getResult_datetime() {
        return result_datetime;
    }

    public void setResult_datetime(String result_datetime) {
        this.result_datetime = result_datetime;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    /** To-one relationship, resolved on first access. */
    public Question getQuestions() {
        // The cached Question is reused only while the resolved key equals the current
        // question_id. For example, after question 7 was loaded and setQuestion_id(9) is called,
        // the next call loads question 9. Loading outside the lock and then publishing both fields
        // together inside it keeps the object and its key consistent for other threads.
        long __key = this.question_id;
        if (questions__resolvedKey == null || !questions__resolvedKey.equals(__key)) {
            __throwIfDetached();
            QuestionDao targetDao = daoSession.getQuestionDao();
            Question questionsNew = targetDao.load(__key);
            synchronized (this) {
                questions = questionsNew;
                questions__resolvedKey = __key;
            }
        }
        return questions;
    }

    public void setQuestions(Question questions) {
        // question_id backs a NOT NULL column, so a null Question is refused rather than clearing
        // the link.
        if (questions == null) {
            throw new DaoException("To-one property 'question_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.questions = questions;
            // Setting the id and the resolved key together means a later getQuestions returns this
            // instance without a database load.
            question_id = questions.getId_();
            questions__resolvedKey = question_id;
        }
    }

    @Override
    public Object[] toArray() {
        // Order matches the DAO property ordinals 0 to 5 and the table's column order.
        return new Object[]{getId_(), getQuestion_id(), getResult_status(), getResult_datetime(), getModified(), getSend_status()};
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

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
