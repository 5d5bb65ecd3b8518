package solsaza.kango_roo.app;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;

@Entity(indexes = {@Index(value = "question_id", unique = false)})
public class Examination {

    @Id
    private Long id_;
    private int test_year;
    private String year;
    private int am_pm;
    private int test_number;
    private long question_id;
    private String modified;

    @ToOne(joinProperty = "question_id")
    private Question questions;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 513920060)
    private transient ExaminationDao myDao;

    @Generated(hash = 389866033)
    public Examination() {
    }

    public Examination(Long id_) {
        this.id_ = id_;
    }

    @Generated(hash = 1257685522)
    public Examination(Long id_, int test_year, String year, int am_pm,
                       int test_number, long question_id, String modified) {
        this.id_ = id_;
        this.test_year = test_year;
        this.year = year;
        this.am_pm = am_pm;
        this.test_number = test_number;
        this.question_id = question_id;
        this.modified = modified;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 320658616)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getExaminationDao() : null;
    }

    public Long getId_() {
        return this.id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public int getTest_year() {
        return this.test_year;
    }

    public void setTest_year(int test_year) {
        this.test_year = test_year;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getAm_pm() {
        return this.am_pm;
    }

    public void setAm_pm(int am_pm) {
        this.am_pm = am_pm;
    }

    public int getTest_number() {
        return this.test_number;
    }

    public void setTest_number(int test_number) {
        this.test_number = test_number;
    }

    public long getQuestion_id() {
        return this.question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public String getModified() {
        return this.modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1459169099)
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
    @Generated(hash = 191231827)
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

}
