/*
 * Holds one answer choice of a question: its order, text, correctness data, explanation and a
 * parent Question that is loaded only when asked for. question_id is the foreign key. questions
 * and questions__resolvedKey cache the Question and the key it was loaded for, and getQuestions
 * reloads only when the two keys differ. Lookups and active operations go through the session and
 * ChoiceDao set by __setDaoSession. displayNumber is an extra value changed only through its own
 * setter, and TypeChoiceCorrect maps the integer ids 0, 1 and 2 to named constants.
 */
package solsaza.kango_roo.app;

import org.greenrobot.greendao.DaoException;

public class Choice {

    private Long id_;

    private long question_id;
    private int show_order;
    private String number;
    private String title;

    private int choice_correct_type;

    private boolean correct_flg;
    private String correct_text;
    private String explanation;
    private boolean delete_flag;
    private String modified;

    /**
     * Cached parent. It is only valid while questions__resolvedKey equals question_id.
     */
    private Question questions;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChoiceDao myDao;


    /**
     * Null until the first resolution. A change to question_id makes the cache stale, and the next
     * getQuestions reloads.
     */
    private transient Long questions__resolvedKey;

    public Choice() {
    }

    /**
     * Only the id is set. question_id, choice_correct_type and the booleans keep their zero or
     * false defaults, and the strings stay null.
     */
    public Choice(Long id_) {
        this.id_ = id_;
    }


    /**
     * Does not set displayNumber, which stays null.
     */
    public Choice(Long id_, long question_id, int show_order, String number,
                  String title, int choice_correct_type, boolean correct_flg,
                  String correct_text, String explanation, boolean delete_flag,
                  String modified) {
        this.id_ = id_;
        this.question_id = question_id;
        this.show_order = show_order;
        this.number = number;
        this.title = title;
        this.choice_correct_type = choice_correct_type;
        this.correct_flg = correct_flg;
        this.correct_text = correct_text;
        this.explanation = explanation;
        this.delete_flag = delete_flag;
        this.modified = modified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so delete, update, refresh and uncached lookups throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getChoiceDao() : null;
    }

    public Long getId_() {
        return this.id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public long getQuestion_id() {
        return this.question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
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

    public int getChoice_correct_type() {
        return this.choice_correct_type;
    }

    public void setChoice_correct_type(int choice_correct_type) {
        this.choice_correct_type = choice_correct_type;
    }

    public boolean getCorrect_flg() {
        return this.correct_flg;
    }

    public void setCorrect_flg(boolean correct_flg) {
        this.correct_flg = correct_flg;
    }

    public String getCorrect_text() {
        return this.correct_text;
    }

    public void setCorrect_text(String correct_text) {
        this.correct_text = correct_text;
    }

    public String getExplanation() {
        return this.explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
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
    public Question getQuestions() {
        // Example: after resolving question 10, setting question_id to 11 makes the keys differ,
        // so Question 11 is loaded through the session; a repeat call with 11 returns the cache. A
        // null load result is cached too.
        long __key = this.question_id;
        if (questions__resolvedKey == null
                || !questions__resolvedKey.equals(__key)) {
            __throwIfDetached();
            QuestionDao targetDao = daoSession.getQuestionDao();
            Question questionsNew = targetDao.load(__key);
            // The query runs unlocked. Only the paired assignment of cache and key is
            // synchronized, so the two stay consistent with each other.
            synchronized (this) {
                questions = questionsNew;
                questions__resolvedKey = __key;
            }
        }
        return questions;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setQuestions(Question questions) {
        // question_id is a primitive NOT NULL column with no way to express a missing parent, so
        // null is refused.
        if (questions == null) {
            throw new DaoException(
                    "To-one property 'question_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.questions = questions;
            // Copies the parent's id into the foreign key and marks it resolved, so the following
            // getQuestions returns this object without a query.
            question_id = questions.getId_();
            questions__resolvedKey = question_id;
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
     * Detached means no session was ever set, or a null one was.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * 正誤表示用プロパティ
     */
    private String displayNumber;

    /**
     * Defaults to null. No constructor or database read in this class fills it.
     */
    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }


    /**
     * Each constant carries a fixed integer id, and valueOf(Integer) looks a constant up by that
     * id.
     */
    public enum TypeChoiceCorrect {
        OK(0),
        NG(1),
        NEITHER(2);

        private int id;

        TypeChoiceCorrect(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Unlike the enum's built-in valueOf(String), which matches by name, this does a linear
         * search over values(). A null id, or an id with no matching constant, gives null: 2
         * returns NEITHER, 5 returns null.
         */
        public static TypeChoiceCorrect valueOf(Integer id) {

            if (id != null) {
                for (TypeChoiceCorrect type : values()) {
                    // id is unboxed to int here, so the ids are compared by value rather than by
                    // reference.
                    if (type.getId() == id) {
                        return type;
                    }
                }
            }
            return null;
        }
    }
}
