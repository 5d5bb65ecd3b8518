package solsaza.kango_roo.app;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;

@Entity(indexes = {@Index(value = "question_id", unique = false)})
public class ExaminationResultHistory implements MyOpenHelper.BackupInterface{

    @Expose
    @Id
    private Long id_;

    @Expose
    private int type;

    @Expose
    private long question_id;

    @Expose
    private int result_status;

    @Expose
	private String result_datetime;

    @Expose
    private int send_status;

    @Expose
    private String modified;

    @ToOne(joinProperty = "question_id")
    private Question questions;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1965105857)
    private transient ExaminationResultHistoryDao myDao;

    @Generated(hash = 331031312)
    public ExaminationResultHistory() {
    }

    public ExaminationResultHistory(Long id_) {
        this.id_ = id_;
    }

    @Generated(hash = 684687032)
    public ExaminationResultHistory(Long id_, int type, long question_id, int result_status, String result_datetime, int send_status,
            String modified) {
        this.id_ = id_;
        this.type = type;
        this.question_id = question_id;
        this.result_status = result_status;
        this.result_datetime = result_datetime;
        this.send_status = send_status;
        this.modified = modified;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 681856230)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getExaminationResultHistoryDao() : null;
    }

    public Long getId_() {
        return this.id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getQuestion_id() {
        return this.question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public int getResult_status() {
        return this.result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public String getResult_datetime() {
        return this.result_datetime;
    }

    public void setResult_datetime(String result_datetime) {
        this.result_datetime = result_datetime;
    }

    public int getSend_status() {
        return this.send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public String getModified() {
        return this.modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1913579051)
    public Question getQuestions() {
        long __key = this.question_id;
        if (questions__resolvedKey == null || !questions__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionDao targetDao = daoSession.getQuestionDao();
            Question questionsNew = targetDao.load(__key);
            synchronized (this) {
                questions = questionsNew;
                questions__resolvedKey = __key;
            }
        }
        return questions;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1204181604)
    public void setQuestions(@NotNull Question questions) {
        if (questions == null) {
            throw new DaoException("To-one property 'question_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.questions = questions;
            question_id = questions.getId_();
            questions__resolvedKey = question_id;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    private transient Long questions__resolvedKey;

	@Override
	public Object[] toArray() {
		Object[] obj = {getId_(), getType(), getQuestion_id(), getResult_status(), getResult_datetime(), getSend_status(), getModified()};
		return obj;

	}

}
