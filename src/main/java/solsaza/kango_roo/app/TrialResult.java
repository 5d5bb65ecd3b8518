/*
 * Holds one stored row with a Long key and seven fields, and can resolve the Question that its
 * question_id points to. Once a DaoSession attaches itself through __setDaoSession, the entity can
 * delete, update and refresh itself and load its question lazily. Before that, or after the
 * session is set to null, those calls throw DaoException. The seven stored fields carry @Expose
 * for Gson, and toArray returns them in the same order.
 */
package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.DaoException;

public class TrialResult implements MyOpenHelper.BackupInterface {

    @Expose
    private Long id_;
    @Expose
    private int trial_id;
    @Expose
    private long question_id;
    @Expose
    private String answer;
    @Expose
    private Integer result_status;
    @Expose
    private String result_datetime;
    @Expose
    private String modified;
    /**
     * Cached Question, valid only while questions__resolvedKey equals question_id.
     */
    private Question questions;
    /**
     * Key the cache was loaded for; it stays null until the first lookup, and being transient it
     * is skipped by serialization.
     */
    private transient Long questions__resolvedKey;

    /** Used for active entity operations. */
    private transient TrialResultDao myDao;
    private transient DaoSession daoSession;

    public TrialResult() {
    }

    public TrialResult(Long id_) {
        this.id_ = id_;
    }

    public TrialResult(Long id_, int trial_id, long question_id, String answer, Integer result_status, String result_datetime, String modified) {
        this.id_ = id_;
        this.trial_id = trial_id;
        this.question_id = question_id;
        this.answer = answer;
        this.result_status = result_status;
        this.result_datetime = result_datetime;
        this.modified = modified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so later delete, update, refresh and lazy loading
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getTrialResultDao() : null;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public int getTrial_id() {
        return trial_id;
    }

    public void setTrial_id(int trial_id) {
        this.trial_id = trial_id;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getResult_status() {
        return result_status;
    }

    public void setResult_status(Integer result_status) {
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

    /** To-one relationship, resolved on first access. */
    public Question getQuestions() {
        long __key = this.question_id;
        // Reloads when nothing has been resolved yet or when question_id changed since the last
        // load; for example, after setQuestion_id(7) a cache made for 5 is replaced by loading 7.
        // Otherwise it returns the cached object with no query. The load runs outside the lock,
        // and only assigning the cache and key together is synchronized. A key with no matching
        // Question caches null for that key.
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
        // question_id is a primitive long and cannot hold null, so clearing the relation is
        // refused.
        if (questions == null) {
            throw new DaoException("To-one property 'question_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.questions = questions;
            // Copies the question's id into question_id and marks it resolved, so the next
            // getQuestions returns this object without a query.
            question_id = questions.getId_();
            questions__resolvedKey = question_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public Object[] toArray() {
        // Order matches the full constructor's parameters, from id_ through modified.
        return new Object[]{getId_(), getTrial_id(), getQuestion_id(), getAnswer(), getResult_status(), getResult_datetime(), getModified()};
    }

}
