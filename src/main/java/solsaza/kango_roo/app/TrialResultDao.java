/*
 * Maps TrialResult objects to "trial_results" and can also load each row together with its
 * Question by joining the questions table. The deep SELECT lists this table's columns first under
 * alias T and the question columns after them under T0. loadCurrentDeep therefore reads the trial
 * result at offset 0 and the question at an offset equal to this table's column count. Attached
 * entities receive the DaoSession. Every deep method and attachEntity use daoSession, which only
 * the two-argument constructor sets.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "trial_results".
 */
public class TrialResultDao extends AbstractDao<TrialResult, Long> {

    public static final String TABLENAME = "trial_results";

    /**
     * Properties of entity TrialResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Trial_id = new Property(1, int.class, "trial_id", false, "TRIAL_ID");
        public final static Property Question_id = new Property(2, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Answer = new Property(3, String.class, "answer", false, "ANSWER");
        public final static Property Result_status = new Property(4, Integer.class, "result_status", false, "RESULT_STATUS");
        public final static Property Result_datetime = new Property(5, String.class, "result_datetime", false, "RESULT_DATETIME");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Set only by the two-argument constructor; getSelectDeep, loadCurrentDeep and attachEntity
     * all use it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use, then reused. It ends with a space so a WHERE clause can be appended
     * straight after it.
     */
    private String selectDeep;

    public TrialResultDao(DaoConfig config) {
        super(config);
    }

    public TrialResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the create a no-op when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"trial_results\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"TRIAL_ID\" INTEGER NOT NULL ," + // 1: trial_id
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 2: question_id
                "\"ANSWER\" TEXT," + // 3: answer
                "\"RESULT_STATUS\" INTEGER," + // 4: result_status
                "\"RESULT_DATETIME\" TEXT," + // 5: result_datetime
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trial_results\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrialResult entity) {
        // Clearing is needed because null fields below are skipped; otherwise a reused statement
        // would keep the last entity's value in that slot.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        // An unbound id inserts NULL, so the AUTOINCREMENT key assigns the next row id.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        // The int trial id is widened to long for binding; bind index 2 is ordinal 1 plus one.
        stmt.bindLong(2, entity.getTrial_id());
        stmt.bindLong(3, entity.getQuestion_id());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
 
        Integer result_status = entity.getResult_status();
        if (result_status != null) {
            stmt.bindLong(5, result_status);
        }
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(6, result_datetime);
        }
        // The NOT NULL column is bound without a null check, so modified must be set before
        // saving.
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrialResult entity) {
        // Mirrors the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getTrial_id());
        stmt.bindLong(3, entity.getQuestion_id());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
 
        Integer result_status = entity.getResult_status();
        if (result_status != null) {
            stmt.bindLong(5, result_status);
        }
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(6, result_datetime);
        }
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void attachEntity(TrialResult entity) {
        // The superclass call runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the row: 0 for plain queries and for
        // the T part of the deep join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TrialResult readEntity(Cursor cursor, int offset) {
        // NULL columns become Java null; getInt and getLong would otherwise read them as 0.
        TrialResult entity = new TrialResult(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getInt(offset + 1), // trial_id
            cursor.getLong(offset + 2), // question_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // answer
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // result_status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // result_datetime
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrialResult entity, int offset) {
        // Refills an existing entity in place, with the same offsets as the overload above.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrial_id(cursor.getInt(offset + 1));
        entity.setQuestion_id(cursor.getLong(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResult_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setResult_datetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModified(cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TrialResult entity, long rowId) {
        // For an INTEGER PRIMARY KEY, SQLite's rowid is the ID_ value, so the entity now carries
        // its real key.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrialResult entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrialResult entity) {
        // Expects a non-null entity; a null id marks a row not yet inserted.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        // Example result: SELECT T."ID_",…,T."MODIFIED",T0.<question columns> FROM trial_results T
        // LEFT JOIN questions T0 ON T."QUESTION_ID"=T0."ID_" followed by a space.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQuestionDao().getAllColumns());
            builder.append(" FROM trial_results T");
            // A LEFT JOIN keeps trial results that have no matching question; their T0 columns
            // come back NULL.
            builder.append(" LEFT JOIN questions T0 ON T.\"QUESTION_ID\"=T0.\"ID_\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected TrialResult loadCurrentDeep(Cursor cursor, boolean lock) {
        // The lock flag is passed on to loadCurrent. loadAllDeepFromCursor passes false because it
        // already holds the identity scope lock for the whole loop.
        TrialResult entity = loadCurrent(cursor, 0, lock);
        // This table has seven columns, so the question's columns start at index 7 of each row.
        int offset = getAllColumns().length;

        Question question = loadCurrentOther(daoSession.getQuestionDao(), cursor, offset);
        // A null question, as when the left join found no match, leaves the entity's question
        // untouched.
        if (question != null) {
            entity.setQuestions(question);
        }

        return entity;
    }

    public TrialResult loadDeep(Long key) {
        // Throws unless the table has exactly one key column; here that column is ID_.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."ID_"=?; for key 42 the query ends in WHERE T."ID_"=? with the argument "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            // No row gives null, and more than one row throws with the row count; exactly one row
            // is loaded with locking.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the early null return and the exception.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new TrialResult objects. */
    public List<TrialResult> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and reserves identity-scope room before any row is read.
        int count = cursor.getCount();
        List<TrialResult> list = new ArrayList<TrialResult>(count);

        if (cursor.moveToFirst()) {
            // identityScope is null when the session runs without one. When present, it stays
            // locked for the whole loop and is unlocked in finally, even if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                // moveToFirst has already placed the cursor on row one, hence do-while; an empty
                // cursor skips the loop and returns an empty list.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    /**
     * loadAllDeepFromCursor leaves the cursor open, so this wrapper closes it even when loading
     * throws.
     */
    protected List<TrialResult> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TrialResult> queryDeep(String where, String... selectionArg) {
        // where is appended right after the join. It must begin with a clause keyword and qualify
        // columns with T. or T0., since both tables have ID_, e.g. queryDeep("WHERE
        // T.\"TRIAL_ID\"=?", "3").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
