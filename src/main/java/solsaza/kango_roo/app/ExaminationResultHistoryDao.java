/*
 * Maps ExaminationResultHistory objects to the "examination_result_histories" table through
 * greenDAO's AbstractDao, with an index on QUESTION_ID. Writing goes through the bindValues pair
 * and reading through readKey and the readEntity pair, all tied to the column order declared in
 * Properties. The deep methods run one query that left-joins "questions" and attach the resulting
 * Question to each history. They and attachEntity rely on the session that only the two-argument
 * constructor keeps.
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
 * DAO for table "examination_result_histories".
 */
public class ExaminationResultHistoryDao extends AbstractDao<ExaminationResultHistory, Long> {

    public static final String TABLENAME = "examination_result_histories";

    /**
     * Properties of entity ExaminationResultHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals double as cursor offsets and, plus one, as bind indexes. For example,
         * Type, ordinal 1, is parameter 2 and offset + 1.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Question_id = new Property(2, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Result_status = new Property(3, int.class, "result_status", false, "RESULT_STATUS");
        public final static Property Result_datetime = new Property(4, String.class, "result_datetime", false, "RESULT_DATETIME");
        public final static Property Send_status = new Property(5, int.class, "send_status", false, "SEND_STATUS");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Null unless the two-argument constructor was used; attachEntity and all deep methods read
     * it.
     */
    private DaoSession daoSession;

    /**
     * Cached text of the joined SELECT, filled on the first call to getSelectDeep.
     */
    private String selectDeep;

    public ExaminationResultHistoryDao(DaoConfig config) {
        super(config);
    }

    public ExaminationResultHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RESULT_DATETIME is the only nullable column besides the key. SEND_STATUS has DEFAULT 0,
        // but the DAO always binds a value, so the default only serves rows inserted by other SQL.
        db.execSQL("CREATE TABLE " + constraint + "\"examination_result_histories\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 2: question_id
                "\"RESULT_STATUS\" INTEGER NOT NULL ," + // 3: result_status
                "\"RESULT_DATETIME\" TEXT," + // 4: result_datetime
                "\"SEND_STATUS\" INTEGER NOT NULL DEFAULT 0 ," + // 5: send_status
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_examination_result_histories_QUESTION_ID ON \"examination_result_histories\"" +
                " (\"QUESTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"examination_result_histories\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExaminationResultHistory entity) {
        // Clearing resets all parameters to NULL, so a null id_ or result_datetime is stored as
        // NULL rather than a stale value. A NULL ID_ makes SQLite assign the key.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getQuestion_id());
        stmt.bindLong(4, entity.getResult_status());
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(5, result_datetime);
        }
        stmt.bindLong(6, entity.getSend_status());
        // modified is bound without a null check because its column is NOT NULL, so it must be set
        // before saving.
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExaminationResultHistory entity) {
        // Identical bindings for the platform SQLiteStatement; the two overloads must stay in
        // step.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getQuestion_id());
        stmt.bindLong(4, entity.getResult_status());
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(5, result_datetime);
        }
        stmt.bindLong(6, entity.getSend_status());
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void attachEntity(ExaminationResultHistory entity) {
        // The entity receives this DAO's session after the base attach runs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at this entity's first column; SQL NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExaminationResultHistory readEntity(Cursor cursor, int offset) {
        // Values are passed in column order. Only id_ and result_datetime are checked for NULL,
        // since the rest are NOT NULL.
        ExaminationResultHistory entity = new ExaminationResultHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // question_id
            cursor.getInt(offset + 3), // result_status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // result_datetime
            cursor.getInt(offset + 5), // send_status
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExaminationResultHistory entity, int offset) {
        // Overwrites all fields of an existing instance, keeping the same mapping as the
        // constructor-based reader.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setQuestion_id(cursor.getLong(offset + 2));
        entity.setResult_status(cursor.getInt(offset + 3));
        entity.setResult_datetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSend_status(cursor.getInt(offset + 5));
        entity.setModified(cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExaminationResultHistory entity, long rowId) {
        // Puts the row id SQLite assigned into the entity once the insert has run.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExaminationResultHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExaminationResultHistory entity) {
        // The entity is treated as stored only when id_ is set.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh rows of this type.
        return true;
    }

    /**
     * The history columns come under alias T, followed by the question columns under T0, via a
     * LEFT JOIN on QUESTION_ID = the question's ID_. Histories without a question row still
     * appear, and the trailing space leaves room for an appended clause.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQuestionDao().getAllColumns());
            builder.append(" FROM examination_result_histories T");
            builder.append(" LEFT JOIN questions T0 ON T.\"QUESTION_ID\"=T0.\"ID_\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected ExaminationResultHistory loadCurrentDeep(Cursor cursor, boolean lock) {
        // With seven history columns at positions 0 to 6, the joined question columns begin at
        // offset 7.
        ExaminationResultHistory entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Question question = loadCurrentOther(daoSession.getQuestionDao(), cursor, offset);
        // A history whose question was not found by the join gets no Question set.
        if (question != null) {
            entity.setQuestions(question);
        }

        return entity;
    }

    public ExaminationResultHistory loadDeep(Long key) {
        // Needs a single-column primary key; a null key short-circuits to null.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."ID_"=?; the key's decimal text fills the placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result yields null, and a second row for the same key raises
            // IllegalStateException. The finally block closes the cursor either way.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock true takes the identity-scope lock for just this row.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new ExaminationResultHistory objects. */
    public List<ExaminationResultHistory> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count; with no rows it comes back empty and the identity
        // scope is never locked.
        int count = cursor.getCount();
        List<ExaminationResultHistory> list = new ArrayList<ExaminationResultHistory>(count);

        if (cursor.moveToFirst()) {
            // Holding the lock across the loop, with room reserved for count entries, is why each
            // row is read with lock false. The finally block unlocks even when a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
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

    protected List<ExaminationResultHistory> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed whether loading succeeds or throws, so callers must not use it
            // afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ExaminationResultHistory> queryDeep(String where, String... selectionArg) {
        // The where text is glued directly onto the deep SELECT, so it must begin with its own
        // keyword. For example, "WHERE T.\"TYPE\"=?" with the type as the single selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
