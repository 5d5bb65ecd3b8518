/*
 * Sets up the app's SQLite schema through greenDAO, using one fixed list of twenty-one DAO classes
 * to create tables, drop tables and register DAOs. The constructor reads every DAO's table
 * description into daoConfigMap. Each newSession call then hands that map to a DaoSession, which
 * copies what it needs. OpenHelper and DevOpenHelper tie the schema to Android's database open
 * cycle: a missing file gets all tables created, and an older file opened through the dev helper
 * is wiped and rebuilt.
 */
package solsaza.kango_roo.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2003): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this number in the database file. A file written at 2002 and opened
     * with 2003 makes the helper call onUpgrade(db, 2002, 2003), while a file already at 2003
     * triggers neither onCreate nor onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2003;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run against a database that already holds some of these
        // tables; with false, none of them may exist yet. This list, dropAllTables and the
        // constructor's registrations must name the same DAOs, or a table is left missing or
        // stale.
        Category1Dao.createTable(db, ifNotExists);
        Category2Dao.createTable(db, ifNotExists);
        Category3Dao.createTable(db, ifNotExists);
        QuestionDao.createTable(db, ifNotExists);
        SituationDao.createTable(db, ifNotExists);
        MoreExplanationDao.createTable(db, ifNotExists);
        StatusDao.createTable(db, ifNotExists);
        ChoiceDao.createTable(db, ifNotExists);
        ExaminationDao.createTable(db, ifNotExists);
        TrialCurrentDao.createTable(db, ifNotExists);
        TrialPastDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
        ResultDao.createTable(db, ifNotExists);
        TrialResultDao.createTable(db, ifNotExists);
        ResultHistoryDao.createTable(db, ifNotExists);
        ExaminationResultHistoryDao.createTable(db, ifNotExists);
        CorrectResultHistoryDao.createTable(db, ifNotExists);
        TrialResultHistoryDao.createTable(db, ifNotExists);
        SummaryDao.createTable(db, ifNotExists);
        RssItemDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that was never created does no harm, which the dev
        // helper relies on when it upgrades a partial or older schema.
        Category1Dao.dropTable(db, ifExists);
        Category2Dao.dropTable(db, ifExists);
        Category3Dao.dropTable(db, ifExists);
        QuestionDao.dropTable(db, ifExists);
        SituationDao.dropTable(db, ifExists);
        MoreExplanationDao.dropTable(db, ifExists);
        StatusDao.dropTable(db, ifExists);
        ChoiceDao.dropTable(db, ifExists);
        ExaminationDao.dropTable(db, ifExists);
        TrialCurrentDao.dropTable(db, ifExists);
        TrialPastDao.dropTable(db, ifExists);
        BookmarkDao.dropTable(db, ifExists);
        ResultDao.dropTable(db, ifExists);
        TrialResultDao.dropTable(db, ifExists);
        ResultHistoryDao.dropTable(db, ifExists);
        ExaminationResultHistoryDao.dropTable(db, ifExists);
        CorrectResultHistoryDao.dropTable(db, ifExists);
        TrialResultHistoryDao.dropTable(db, ifExists);
        SummaryDao.dropTable(db, ifExists);
        RssItemDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and that is the point where onCreate or the
        // table-dropping onUpgrade runs, before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database adapter so both constructors end in
        // the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass stores a DaoConfig for one DAO in daoConfigMap under the DAO's
        // class. DaoSession looks every config up by class and clones it, so a DAO missing here
        // makes session creation fail with a NullPointerException.
        super(db, SCHEMA_VERSION);
        registerDaoClass(Category1Dao.class);
        registerDaoClass(Category2Dao.class);
        registerDaoClass(Category3Dao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(SituationDao.class);
        registerDaoClass(MoreExplanationDao.class);
        registerDaoClass(StatusDao.class);
        registerDaoClass(ChoiceDao.class);
        registerDaoClass(ExaminationDao.class);
        registerDaoClass(TrialCurrentDao.class);
        registerDaoClass(TrialPastDao.class);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(ResultDao.class);
        registerDaoClass(TrialResultDao.class);
        registerDaoClass(ResultHistoryDao.class);
        registerDaoClass(ExaminationResultHistoryDao.class);
        registerDaoClass(CorrectResultHistoryDao.class);
        registerDaoClass(TrialResultHistoryDao.class);
        registerDaoClass(SummaryDao.class);
        registerDaoClass(RssItemDao.class);
        registerDaoClass(LoginDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache policy, for example IdentityScopeType.None to get a
        // fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs for a new file, where none of the tables
            // exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true and then recreates through onCreate, so every stored row is
            // lost whatever the two versions are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
