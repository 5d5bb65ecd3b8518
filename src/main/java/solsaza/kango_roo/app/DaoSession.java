/*
 * Builds one unit of work over the master's database. For each of the twenty-one entity types it
 * clones the master's DaoConfig, gives the clone its own identity cache, builds the DAO on that
 * clone and registers the DAO under its entity class. Each DAO receives the session itself, which
 * lets an entity such as Examination reach other DAOs through it when resolving a relation. The
 * getters hand out these fixed DAO instances, and clear empties all identity caches at once.
 * Sessions made from the same master share the database but never their caches.
 */
package solsaza.kango_roo.app;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {


    /**
     * Per-session copies of the master's configs. Each one holds this session's identity scope, so
     * two sessions never see each other's cached entities.
     */
    private final DaoConfig category1DaoConfig;
    private final DaoConfig category2DaoConfig;
    private final DaoConfig category3DaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig situationDaoConfig;
    private final DaoConfig moreExplanationDaoConfig;
    private final DaoConfig statusDaoConfig;
    private final DaoConfig choiceDaoConfig;
    private final DaoConfig examinationDaoConfig;
    private final DaoConfig trialCurrentDaoConfig;
    private final DaoConfig trialPastDaoConfig;
    private final DaoConfig bookmarkDaoConfig;
    private final DaoConfig resultDaoConfig;
    private final DaoConfig trialResultDaoConfig;
    private final DaoConfig resultHistoryDaoConfig;
    private final DaoConfig examinationResultHistoryDaoConfig;
    private final DaoConfig correctResultHistoryDaoConfig;
    private final DaoConfig trialResultHistoryDaoConfig;
    private final DaoConfig summaryDaoConfig;
    private final DaoConfig rssItemDaoConfig;
    private final DaoConfig loginDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and never replaced, so each getter
     * returns the same instance for the life of this session.
     */
    private final Category1Dao category1Dao;
    private final Category2Dao category2Dao;
    private final Category3Dao category3Dao;
    private final QuestionDao questionDao;
    private final SituationDao situationDao;
    private final MoreExplanationDao moreExplanationDao;
    private final StatusDao statusDao;
    private final ChoiceDao choiceDao;
    private final ExaminationDao examinationDao;
    private final TrialCurrentDao trialCurrentDao;
    private final TrialPastDao trialPastDao;
    private final BookmarkDao bookmarkDao;
    private final ResultDao resultDao;
    private final TrialResultDao trialResultDao;
    private final ResultHistoryDao resultHistoryDao;
    private final ExaminationResultHistoryDao examinationResultHistoryDao;
    private final CorrectResultHistoryDao correctResultHistoryDao;
    private final TrialResultHistoryDao trialResultHistoryDao;
    private final SummaryDao summaryDao;
    private final RssItemDao rssItemDao;
    private final LoginDao loginDao;

    /**
     * The same type is applied to every DAO. daoConfigMap is only read, never modified, because
     * each entry is cloned before use.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the session-wide operations it provides.
        super(db);

        // Cloning leaves the master's map untouched; without it every session would share one
        // config and its cache. Each lookup must find an entry, so a DAO class not registered in
        // DaoMaster throws a NullPointerException here.
        category1DaoConfig = daoConfigMap.get(Category1Dao.class).clone();
        // Creates this config's entity cache according to type; with IdentityScopeType.None no
        // cache is created. The same clone-then-init pair repeats below for every DAO.
        category1DaoConfig.initIdentityScope(type);

        category2DaoConfig = daoConfigMap.get(Category2Dao.class).clone();
        category2DaoConfig.initIdentityScope(type);

        category3DaoConfig = daoConfigMap.get(Category3Dao.class).clone();
        category3DaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        situationDaoConfig = daoConfigMap.get(SituationDao.class).clone();
        situationDaoConfig.initIdentityScope(type);

        moreExplanationDaoConfig = daoConfigMap.get(MoreExplanationDao.class).clone();
        moreExplanationDaoConfig.initIdentityScope(type);

        statusDaoConfig = daoConfigMap.get(StatusDao.class).clone();
        statusDaoConfig.initIdentityScope(type);

        choiceDaoConfig = daoConfigMap.get(ChoiceDao.class).clone();
        choiceDaoConfig.initIdentityScope(type);

        examinationDaoConfig = daoConfigMap.get(ExaminationDao.class).clone();
        examinationDaoConfig.initIdentityScope(type);

        trialCurrentDaoConfig = daoConfigMap.get(TrialCurrentDao.class).clone();
        trialCurrentDaoConfig.initIdentityScope(type);

        trialPastDaoConfig = daoConfigMap.get(TrialPastDao.class).clone();
        trialPastDaoConfig.initIdentityScope(type);

        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoConfig.initIdentityScope(type);

        resultDaoConfig = daoConfigMap.get(ResultDao.class).clone();
        resultDaoConfig.initIdentityScope(type);

        trialResultDaoConfig = daoConfigMap.get(TrialResultDao.class).clone();
        trialResultDaoConfig.initIdentityScope(type);

        resultHistoryDaoConfig = daoConfigMap.get(ResultHistoryDao.class).clone();
        resultHistoryDaoConfig.initIdentityScope(type);

        examinationResultHistoryDaoConfig = daoConfigMap.get(ExaminationResultHistoryDao.class).clone();
        examinationResultHistoryDaoConfig.initIdentityScope(type);

        correctResultHistoryDaoConfig = daoConfigMap.get(CorrectResultHistoryDao.class).clone();
        correctResultHistoryDaoConfig.initIdentityScope(type);

        trialResultHistoryDaoConfig = daoConfigMap.get(TrialResultHistoryDao.class).clone();
        trialResultHistoryDaoConfig.initIdentityScope(type);

        summaryDaoConfig = daoConfigMap.get(SummaryDao.class).clone();
        summaryDaoConfig.initIdentityScope(type);

        rssItemDaoConfig = daoConfigMap.get(RssItemDao.class).clone();
        rssItemDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its identity scope, because the DAO takes
        // over that config's cache. Passing this lets entities attached through the DAO call back
        // into the session; for example, Examination.getQuestions asks its session for QuestionDao
        // to load the question by question_id.
        category1Dao = new Category1Dao(category1DaoConfig, this);
        category2Dao = new Category2Dao(category2DaoConfig, this);
        category3Dao = new Category3Dao(category3DaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        situationDao = new SituationDao(situationDaoConfig, this);
        moreExplanationDao = new MoreExplanationDao(moreExplanationDaoConfig, this);
        statusDao = new StatusDao(statusDaoConfig, this);
        choiceDao = new ChoiceDao(choiceDaoConfig, this);
        examinationDao = new ExaminationDao(examinationDaoConfig, this);
        trialCurrentDao = new TrialCurrentDao(trialCurrentDaoConfig, this);
        trialPastDao = new TrialPastDao(trialPastDaoConfig, this);
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);
        resultDao = new ResultDao(resultDaoConfig, this);
        trialResultDao = new TrialResultDao(trialResultDaoConfig, this);
        resultHistoryDao = new ResultHistoryDao(resultHistoryDaoConfig, this);
        examinationResultHistoryDao = new ExaminationResultHistoryDao(examinationResultHistoryDaoConfig, this);
        correctResultHistoryDao = new CorrectResultHistoryDao(correctResultHistoryDaoConfig, this);
        trialResultHistoryDao = new TrialResultHistoryDao(trialResultHistoryDaoConfig, this);
        summaryDao = new SummaryDao(summaryDaoConfig, this);
        rssItemDao = new RssItemDao(rssItemDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);

        // Maps each entity class to its DAO so the base class's generic calls, which take an
        // entity or its class, can find the right DAO. An entity type left out here has no DAO for
        // those calls.
        registerDao(Category1.class, category1Dao);
        registerDao(Category2.class, category2Dao);
        registerDao(Category3.class, category3Dao);
        registerDao(Question.class, questionDao);
        registerDao(Situation.class, situationDao);
        registerDao(MoreExplanation.class, moreExplanationDao);
        registerDao(Status.class, statusDao);
        registerDao(Choice.class, choiceDao);
        registerDao(Examination.class, examinationDao);
        registerDao(TrialCurrent.class, trialCurrentDao);
        registerDao(TrialPast.class, trialPastDao);
        registerDao(Bookmark.class, bookmarkDao);
        registerDao(Result.class, resultDao);
        registerDao(TrialResult.class, trialResultDao);
        registerDao(ResultHistory.class, resultHistoryDao);
        registerDao(ExaminationResultHistory.class, examinationResultHistoryDao);
        registerDao(CorrectResultHistory.class, correctResultHistoryDao);
        registerDao(TrialResultHistory.class, trialResultHistoryDao);
        registerDao(Summary.class, summaryDao);
        registerDao(RssItem.class, rssItemDao);
        registerDao(Login.class, loginDao);
    }

    /**
     * Empties every identity cache, so the next load of a key reads the row again instead of
     * returning the cached object. Entities already handed out keep their fields. A relation an
     * entity has already resolved, such as Examination's question, also stays cached, because the
     * entity tracks it by question key rather than through the session.
     */
    public void clear() {
        category1DaoConfig.clearIdentityScope();
        category2DaoConfig.clearIdentityScope();
        category3DaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
        situationDaoConfig.clearIdentityScope();
        moreExplanationDaoConfig.clearIdentityScope();
        statusDaoConfig.clearIdentityScope();
        choiceDaoConfig.clearIdentityScope();
        examinationDaoConfig.clearIdentityScope();
        trialCurrentDaoConfig.clearIdentityScope();
        trialPastDaoConfig.clearIdentityScope();
        bookmarkDaoConfig.clearIdentityScope();
        resultDaoConfig.clearIdentityScope();
        trialResultDaoConfig.clearIdentityScope();
        resultHistoryDaoConfig.clearIdentityScope();
        examinationResultHistoryDaoConfig.clearIdentityScope();
        correctResultHistoryDaoConfig.clearIdentityScope();
        trialResultHistoryDaoConfig.clearIdentityScope();
        summaryDaoConfig.clearIdentityScope();
        rssItemDaoConfig.clearIdentityScope();
        loginDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO fixed at construction; every call on the same session gives the same object,
     * which shares that session's cache.
     */
    public Category1Dao getCategory1Dao() {
        return category1Dao;
    }

    public Category2Dao getCategory2Dao() {
        return category2Dao;
    }

    public Category3Dao getCategory3Dao() {
        return category3Dao;
    }

    /**
     * Examination and ExaminationResultHistory both resolve their question relation through this
     * DAO, loading by their question_id.
     */
    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public SituationDao getSituationDao() {
        return situationDao;
    }

    public MoreExplanationDao getMoreExplanationDao() {
        return moreExplanationDao;
    }

    public StatusDao getStatusDao() {
        return statusDao;
    }

    public ChoiceDao getChoiceDao() {
        return choiceDao;
    }

    public ExaminationDao getExaminationDao() {
        return examinationDao;
    }

    public TrialCurrentDao getTrialCurrentDao() {
        return trialCurrentDao;
    }

    public TrialPastDao getTrialPastDao() {
        return trialPastDao;
    }

    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    public ResultDao getResultDao() {
        return resultDao;
    }

    public TrialResultDao getTrialResultDao() {
        return trialResultDao;
    }

    public ResultHistoryDao getResultHistoryDao() {
        return resultHistoryDao;
    }

    public ExaminationResultHistoryDao getExaminationResultHistoryDao() {
        return examinationResultHistoryDao;
    }

    public CorrectResultHistoryDao getCorrectResultHistoryDao() {
        return correctResultHistoryDao;
    }

    public TrialResultHistoryDao getTrialResultHistoryDao() {
        return trialResultHistoryDao;
    }

    public SummaryDao getSummaryDao() {
        return summaryDao;
    }

    public RssItemDao getRssItemDao() {
        return rssItemDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

}
