/*
 * Maps TrialCurrent objects to the SQLite table "trials_current" for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues copies an entity into a statement,
 * skipping null fields so they stay NULL. readKey and the two readEntity methods turn a cursor row
 * back into an entity, and updateKeyAfterInsert writes the new row id back. Thirteen columns line
 * up with Property ordinals 0 to 12, so the CREATE TABLE order, the 1-based bind indexes and the
 * cursor offsets must move together. Every column except the two flags is nullable, and the flags
 * travel as integers 0 and 1.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "trials_current".
 */
public class TrialCurrentDao extends AbstractDao<TrialCurrent, Long> {

    public static final String TABLENAME = "trials_current";

    /**
     * Properties of entity TrialCurrent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinal N means bind index N + 1 and cursor column offset + N; e.g. Title,
         * ordinal 1, is bound at 2 and read from offset + 1.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Start_datetime = new Property(2, String.class, "start_datetime", false, "START_DATETIME");
        public final static Property End_datetime = new Property(3, String.class, "end_datetime", false, "END_DATETIME");
        public final static Property Question_count = new Property(4, Integer.class, "question_count", false, "QUESTION_COUNT");
        public final static Property Time_limit = new Property(5, Integer.class, "time_limit", false, "TIME_LIMIT");
        public final static Property Question_list = new Property(6, String.class, "question_list", false, "QUESTION_LIST");
        public final static Property Db_version = new Property(7, Integer.class, "db_version", false, "DB_VERSION");
        public final static Property Elapsed = new Property(8, Integer.class, "elapsed", false, "ELAPSED");
        public final static Property Score_required = new Property(9, Integer.class, "score_required", false, "SCORE_REQUIRED");
        public final static Property Score_general = new Property(10, Integer.class, "score_general", false, "SCORE_GENERAL");
        /**
         * Declared as boolean.class, but the column is INTEGER; the DAO converts between
         * true/false and 1/0.
         */
        public final static Property Next_flag = new Property(11, boolean.class, "next_flag", false, "NEXT_FLAG");
        public final static Property Send_flag = new Property(12, boolean.class, "send_flag", false, "SEND_FLAG");
    };


    public TrialCurrentDao(DaoConfig config) {
        super(config);
    }
    
    public TrialCurrentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so repeated calls on an existing
        // database do nothing; with false a second call fails with an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_ is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid: an
        // insert with no id gets one more than the largest current id, and the id of a deleted
        // last row can be given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"trials_current\" (" +
                "\"ID_\" INTEGER PRIMARY KEY ," + // 0: id_
                "\"TITLE\" TEXT," + // 1: title
                "\"START_DATETIME\" TEXT," + // 2: start_datetime
                "\"END_DATETIME\" TEXT," + // 3: end_datetime
                "\"QUESTION_COUNT\" INTEGER," + // 4: question_count
                "\"TIME_LIMIT\" INTEGER," + // 5: time_limit
                "\"QUESTION_LIST\" TEXT," + // 6: question_list
                "\"DB_VERSION\" INTEGER," + // 7: db_version
                "\"ELAPSED\" INTEGER," + // 8: elapsed
                "\"SCORE_REQUIRED\" INTEGER," + // 9: score_required
                "\"SCORE_GENERAL\" INTEGER," + // 10: score_general
                "\"NEXT_FLAG\" INTEGER NOT NULL ," + // 11: next_flag
                "\"SEND_FLAG\" INTEGER NOT NULL );"); // 12: send_flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trials_current\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrialCurrent entity) {
        // Clears all thirteen slots first; because compiled statements are reused, a field skipped
        // below as null would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            // A null id leaves index 1 unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, id_);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String start_datetime = entity.getStart_datetime();
        if (start_datetime != null) {
            stmt.bindString(3, start_datetime);
        }
 
        String end_datetime = entity.getEnd_datetime();
        if (end_datetime != null) {
            stmt.bindString(4, end_datetime);
        }
 
        // Each Integer is unboxed only after its null check; passing a null Integer to bindLong
        // would throw NullPointerException during unboxing.
        Integer question_count = entity.getQuestion_count();
        if (question_count != null) {
            stmt.bindLong(5, question_count);
        }
 
        Integer time_limit = entity.getTime_limit();
        if (time_limit != null) {
            stmt.bindLong(6, time_limit);
        }
 
        String question_list = entity.getQuestion_list();
        if (question_list != null) {
            stmt.bindString(7, question_list);
        }
 
        Integer db_version = entity.getDb_version();
        if (db_version != null) {
            stmt.bindLong(8, db_version);
        }
 
        Integer elapsed = entity.getElapsed();
        if (elapsed != null) {
            stmt.bindLong(9, elapsed);
        }
 
        Integer score_required = entity.getScore_required();
        if (score_required != null) {
            stmt.bindLong(10, score_required);
        }
 
        Integer score_general = entity.getScore_general();
        if (score_general != null) {
            stmt.bindLong(11, score_general);
        }
        // Flags are always bound: true becomes 1L and false 0L, matching the NOT NULL INTEGER
        // columns.
        stmt.bindLong(12, entity.getNext_flag() ? 1L: 0L);
        stmt.bindLong(13, entity.getSend_flag() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrialCurrent entity) {
        // Same logic as the DatabaseStatement overload, for
        // android.database.sqlite.SQLiteStatement; any column change must be made in both.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String start_datetime = entity.getStart_datetime();
        if (start_datetime != null) {
            stmt.bindString(3, start_datetime);
        }
 
        String end_datetime = entity.getEnd_datetime();
        if (end_datetime != null) {
            stmt.bindString(4, end_datetime);
        }
 
        Integer question_count = entity.getQuestion_count();
        if (question_count != null) {
            stmt.bindLong(5, question_count);
        }
 
        Integer time_limit = entity.getTime_limit();
        if (time_limit != null) {
            stmt.bindLong(6, time_limit);
        }
 
        String question_list = entity.getQuestion_list();
        if (question_list != null) {
            stmt.bindString(7, question_list);
        }
 
        Integer db_version = entity.getDb_version();
        if (db_version != null) {
            stmt.bindLong(8, db_version);
        }
 
        Integer elapsed = entity.getElapsed();
        if (elapsed != null) {
            stmt.bindLong(9, elapsed);
        }
 
        Integer score_required = entity.getScore_required();
        if (score_required != null) {
            stmt.bindLong(10, score_required);
        }
 
        Integer score_general = entity.getScore_general();
        if (score_general != null) {
            stmt.bindLong(11, score_general);
        }
        stmt.bindLong(12, entity.getNext_flag() ? 1L: 0L);
        stmt.bindLong(13, entity.getSend_flag() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first column of this entity's block; offset lets other
        // columns come first, e.g. offset 13 after another TrialCurrent's thirteen columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrialCurrent readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so NULL becomes null rather than
        // whatever getInt or getString return for it; the flags are read with getShort and
        // compared to 0, so any non-zero stored value reads as true.
        TrialCurrent entity = new TrialCurrent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // start_datetime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // end_datetime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // question_count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // time_limit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // question_list
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // db_version
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // elapsed
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // score_required
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // score_general
            cursor.getShort(offset + 11) != 0, // next_flag
            cursor.getShort(offset + 12) != 0 // send_flag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrialCurrent entity, int offset) {
        // Fills an existing TrialCurrent in place with the same column mapping as the constructor
        // path, overwriting every field, including those the row holds as NULL.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_datetime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnd_datetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestion_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTime_limit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setQuestion_list(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDb_version(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setElapsed(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setScore_required(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setScore_general(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // Same non-zero test as the constructor path: a stored 0 gives false, 1 or any other
        // integer gives true.
        entity.setNext_flag(cursor.getShort(offset + 11) != 0);
        entity.setSend_flag(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrialCurrent entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id_, so hasKey turns true and later
        // updates and deletes use it.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrialCurrent entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TrialCurrent entity) {
        // True only once an id is set, by the caller or by updateKeyAfterInsert after an insert;
        // the entity itself must be non-null.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that TrialCurrent objects may be changed in place, which
        // readEntity(Cursor, TrialCurrent, int) relies on.
        return true;
    }
    
}
