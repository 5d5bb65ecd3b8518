/*
 * Maps TrialPast objects to and from the SQLite table trials_past through greenDAO's AbstractDao,
 * keyed by the Long id_. Properties gives each field an ordinal from 0 to 20 that fixes its
 * position everywhere: ordinal n is column n in createTable, statement parameter n+1 in both
 * bindValues overloads, and cursor column offset+n in readKey and both readEntity methods. The
 * base DAO calls bindValues for inserts and updates, readEntity for query results, and
 * updateKeyAfterInsert once SQLite reports the new row id. Adding or reordering a column means
 * changing all of these places in step, along with the TrialPast constructor.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TrialPastDao extends AbstractDao<TrialPast, Long> {

    /**
     * Table name for queries built by the base DAO; createTable and dropTable spell the same name
     * literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "trials_past";


    /**
     * Each Property records ordinal, Java type, field name, whether it is the primary key and
     * column name, and only Id_ is marked as key. Queries built with these constants refer to
     * columns by the last argument.
     */
    public static class Properties {
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Start_datetime = new Property(2, String.class, "start_datetime", false, "START_DATETIME");
        public final static Property End_datetime = new Property(3, String.class, "end_datetime", false, "END_DATETIME");
        public final static Property Question_count = new Property(4, int.class, "question_count", false, "QUESTION_COUNT");
        public final static Property Time_limit = new Property(5, int.class, "time_limit", false, "TIME_LIMIT");
        public final static Property Question_list = new Property(6, String.class, "question_list", false, "QUESTION_LIST");
        public final static Property Db_version = new Property(7, int.class, "db_version", false, "DB_VERSION");
        public final static Property Score_required = new Property(8, int.class, "score_required", false, "SCORE_REQUIRED");
        public final static Property Score_general = new Property(9, int.class, "score_general", false, "SCORE_GENERAL");
        public final static Property Result = new Property(10, Boolean.class, "result", false, "RESULT");
        public final static Property Borderline_required = new Property(11, Integer.class, "borderline_required", false, "BORDERLINE_REQUIRED");
        public final static Property Borderline_required_rate = new Property(12, Integer.class, "borderline_required_rate", false, "BORDERLINE_REQUIRED_RATE");
        public final static Property Borderline_general = new Property(13, Integer.class, "borderline_general", false, "BORDERLINE_GENERAL");
        public final static Property Borderline_general_rate = new Property(14, Integer.class, "borderline_general_rate", false, "BORDERLINE_GENERAL_RATE");
        public final static Property Average_general = new Property(15, Float.class, "average_general", false, "AVERAGE_GENERAL");
        public final static Property Rank = new Property(16, Integer.class, "rank", false, "RANK");
        public final static Property Answerer_count = new Property(17, Integer.class, "answerer_count", false, "ANSWERER_COUNT");
        public final static Property Points = new Property(18, Integer.class, "points", false, "POINTS");
        public final static Property Score_general_distribution = new Property(19, String.class, "score_general_distribution", false, "SCORE_GENERAL_DISTRIBUTION");
        public final static Property Modified = new Property(20, String.class, "modified", false, "MODIFIED");
    }


    public TrialPastDao(DaoConfig config) {
        super(config);
    }

    public TrialPastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable columns here match the wrapper-typed fields in TrialPast, and NOT NULL columns
        // match the fields the bind methods write without a null check. ID_ declared as INTEGER
        // PRIMARY KEY becomes SQLite's row id, so an insert with no bound id lets SQLite choose
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"trials_past\" (" + //
                "\"ID_\" INTEGER PRIMARY KEY ," + // 0: id_
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"START_DATETIME\" TEXT NOT NULL ," + // 2: start_datetime
                "\"END_DATETIME\" TEXT NOT NULL ," + // 3: end_datetime
                "\"QUESTION_COUNT\" INTEGER NOT NULL ," + // 4: question_count
                "\"TIME_LIMIT\" INTEGER NOT NULL ," + // 5: time_limit
                "\"QUESTION_LIST\" TEXT NOT NULL ," + // 6: question_list
                "\"DB_VERSION\" INTEGER NOT NULL ," + // 7: db_version
                "\"SCORE_REQUIRED\" INTEGER NOT NULL ," + // 8: score_required
                "\"SCORE_GENERAL\" INTEGER NOT NULL ," + // 9: score_general
                "\"RESULT\" INTEGER," + // 10: result
                "\"BORDERLINE_REQUIRED\" INTEGER," + // 11: borderline_required
                "\"BORDERLINE_REQUIRED_RATE\" INTEGER," + // 12: borderline_required_rate
                "\"BORDERLINE_GENERAL\" INTEGER," + // 13: borderline_general
                "\"BORDERLINE_GENERAL_RATE\" INTEGER," + // 14: borderline_general_rate
                "\"AVERAGE_GENERAL\" REAL," + // 15: average_general
                "\"RANK\" INTEGER," + // 16: rank
                "\"ANSWERER_COUNT\" INTEGER," + // 17: answerer_count
                "\"POINTS\" INTEGER," + // 18: points
                "\"SCORE_GENERAL_DISTRIBUTION\" TEXT," + // 19: score_general_distribution
                "\"MODIFIED\" TEXT NOT NULL );"); // 20: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table does not fail; without it
        // execSQL raises an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trials_past\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrialPast entity) {
        // Statements are reused across entities, so clearing first turns every parameter that the
        // checks below skip into NULL. Without it, a null field would silently keep the value
        // bound for the previous entity.
        stmt.clearBindings();

        Long id_ = entity.getId_();
        // A null id leaves parameter 1 NULL, which for the INTEGER PRIMARY KEY column lets SQLite
        // assign the next row id on insert.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        // Parameter indices are 1-based, one above the Property ordinal: Title, ordinal 1, binds
        // at 2, and Modified, ordinal 20, binds at 21. These string columns are bound without a
        // null check.
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getStart_datetime());
        stmt.bindString(4, entity.getEnd_datetime());
        stmt.bindLong(5, entity.getQuestion_count());
        stmt.bindLong(6, entity.getTime_limit());
        stmt.bindString(7, entity.getQuestion_list());
        stmt.bindLong(8, entity.getDb_version());
        stmt.bindLong(9, entity.getScore_required());
        stmt.bindLong(10, entity.getScore_general());
 
        Boolean result = entity.getResult();
        if (result != null) {
            // Booleans are stored as integers: true as 1 and false as 0, while null stays NULL
            // because the parameter is left cleared.
            stmt.bindLong(11, result ? 1L: 0L);
        }
 
        Integer borderline_required = entity.getBorderline_required();
        if (borderline_required != null) {
            stmt.bindLong(12, borderline_required);
        }
 
        Integer borderline_required_rate = entity.getBorderline_required_rate();
        if (borderline_required_rate != null) {
            stmt.bindLong(13, borderline_required_rate);
        }
 
        Integer borderline_general = entity.getBorderline_general();
        if (borderline_general != null) {
            stmt.bindLong(14, borderline_general);
        }
 
        Integer borderline_general_rate = entity.getBorderline_general_rate();
        if (borderline_general_rate != null) {
            stmt.bindLong(15, borderline_general_rate);
        }
 
        Float average_general = entity.getAverage_general();
        if (average_general != null) {
            // The Float widens to double for binding into the REAL column.
            stmt.bindDouble(16, average_general);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(17, rank);
        }
 
        Integer answerer_count = entity.getAnswerer_count();
        if (answerer_count != null) {
            stmt.bindLong(18, answerer_count);
        }
 
        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(19, points);
        }
 
        String score_general_distribution = entity.getScore_general_distribution();
        if (score_general_distribution != null) {
            stmt.bindString(20, score_general_distribution);
        }
        // Bound last at 21 with no null check, matching its NOT NULL column.
        stmt.bindString(21, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrialPast entity) {
        // Makes the same bindings as the overload above, but for Android's SQLiteStatement rather
        // than greenDAO's DatabaseStatement. Any change to one overload must be copied to the
        // other.
        stmt.clearBindings();

        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getStart_datetime());
        stmt.bindString(4, entity.getEnd_datetime());
        stmt.bindLong(5, entity.getQuestion_count());
        stmt.bindLong(6, entity.getTime_limit());
        stmt.bindString(7, entity.getQuestion_list());
        stmt.bindLong(8, entity.getDb_version());
        stmt.bindLong(9, entity.getScore_required());
        stmt.bindLong(10, entity.getScore_general());
 
        Boolean result = entity.getResult();
        if (result != null) {
            stmt.bindLong(11, result ? 1L: 0L);
        }
 
        Integer borderline_required = entity.getBorderline_required();
        if (borderline_required != null) {
            stmt.bindLong(12, borderline_required);
        }
 
        Integer borderline_required_rate = entity.getBorderline_required_rate();
        if (borderline_required_rate != null) {
            stmt.bindLong(13, borderline_required_rate);
        }
 
        Integer borderline_general = entity.getBorderline_general();
        if (borderline_general != null) {
            stmt.bindLong(14, borderline_general);
        }
 
        Integer borderline_general_rate = entity.getBorderline_general_rate();
        if (borderline_general_rate != null) {
            stmt.bindLong(15, borderline_general_rate);
        }
 
        Float average_general = entity.getAverage_general();
        if (average_general != null) {
            stmt.bindDouble(16, average_general);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(17, rank);
        }
 
        Integer answerer_count = entity.getAnswerer_count();
        if (answerer_count != null) {
            stmt.bindLong(18, answerer_count);
        }
 
        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(19, points);
        }
 
        String score_general_distribution = entity.getScore_general_distribution();
        if (score_general_distribution != null) {
            stmt.bindString(20, score_general_distribution);
        }
        stmt.bindString(21, entity.getModified());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query; the
        // key is column offset+0, and NULL there reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrialPast readEntity(Cursor cursor, int offset) {
        // Values are read in ordinal order and passed positionally to the full TrialPast
        // constructor. Nullable columns are checked with isNull first, because getInt or getFloat
        // on NULL yields 0 rather than null. For example, with offset 0 a row whose RANK is NULL
        // gives rank null, while RANK 5 gives 5.
        TrialPast entity = new TrialPast( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2), // start_datetime
            cursor.getString(offset + 3), // end_datetime
            cursor.getInt(offset + 4), // question_count
            cursor.getInt(offset + 5), // time_limit
            cursor.getString(offset + 6), // question_list
            cursor.getInt(offset + 7), // db_version
            cursor.getInt(offset + 8), // score_required
            cursor.getInt(offset + 9), // score_general
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // result
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // borderline_required
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // borderline_required_rate
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // borderline_general
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // borderline_general_rate
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // average_general
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rank
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // answerer_count
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // points
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // score_general_distribution
            cursor.getString(offset + 20) // modified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrialPast entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same column order
        // and null rules as the constructor-based readEntity, so the two must be changed together.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setStart_datetime(cursor.getString(offset + 2));
        entity.setEnd_datetime(cursor.getString(offset + 3));
        entity.setQuestion_count(cursor.getInt(offset + 4));
        entity.setTime_limit(cursor.getInt(offset + 5));
        entity.setQuestion_list(cursor.getString(offset + 6));
        entity.setDb_version(cursor.getInt(offset + 7));
        entity.setScore_required(cursor.getInt(offset + 8));
        entity.setScore_general(cursor.getInt(offset + 9));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives null.
        entity.setResult(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setBorderline_required(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBorderline_required_rate(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBorderline_general(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBorderline_general_rate(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setAverage_general(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setRank(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAnswerer_count(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPoints(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setScore_general_distribution(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setModified(cursor.getString(offset + 20));
    }
     
    @Override
    protected final Long updateKeyAfterInsert(TrialPast entity, long rowId) {
        // rowId is the value SQLite returned for the insert; since ID_ is the row id, a row
        // inserted as 42 gets id_ 42 written back into the entity, and 42 is returned as the key.
        entity.setId_(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrialPast entity) {
        // Tolerates a null entity and returns a null key for it.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrialPast entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must be non-null; a null
        // id_ means the entity has not been inserted yet.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write the new key into the entity after inserts through
        // updateKeyAfterInsert.
        return true;
    }
    
}
