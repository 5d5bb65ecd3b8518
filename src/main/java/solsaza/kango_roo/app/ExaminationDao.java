/*
 * Maps Examination objects to "examinations" rows through greenDAO's AbstractDao and adds an index
 * on QUESTION_ID. The bindValues pair and the readEntity pair share the column order set by
 * Properties, so parameter i+1 and offset + i hold the property with ordinal i. The deep methods
 * join each examination to its "questions" row in one query and set the loaded Question on the
 * entity. They and attachEntity use the session that only the two-argument constructor stores.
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
 * DAO for table "examinations".
 */
public class ExaminationDao extends AbstractDao<Examination, Long> {

    public static final String TABLENAME = "examinations";

    /**
     * Properties of entity Examination.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal order must match createTable, bindValues and readEntity. For example,
         * Question_id, ordinal 5, is bound at parameter 6 and read at offset + 5.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Test_year = new Property(1, int.class, "test_year", false, "TEST_YEAR");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Am_pm = new Property(3, int.class, "am_pm", false, "AM_PM");
        public final static Property Test_number = new Property(4, int.class, "test_number", false, "TEST_NUMBER");
        public final static Property Question_id = new Property(5, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Set only by the two-argument constructor; attachEntity and the deep queries depend on it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built lazily by getSelectDeep and then reused.
     */
    private String selectDeep;

    public ExaminationDao(DaoConfig config) {
        super(config);
    }

    public ExaminationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but ID_ is NOT NULL, and ID_ is AUTOINCREMENT, so an insert with NULL there
        // gets a new key. The QUESTION_ID index follows the same IF NOT EXISTS choice as the
        // table, and SQLite drops it along with the table in dropTable.
        db.execSQL("CREATE TABLE " + constraint + "\"examinations\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"TEST_YEAR\" INTEGER NOT NULL ," + // 1: test_year
                "\"YEAR\" TEXT NOT NULL ," + // 2: year
                "\"AM_PM\" INTEGER NOT NULL ," + // 3: am_pm
                "\"TEST_NUMBER\" INTEGER NOT NULL ," + // 4: test_number
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 5: question_id
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_examinations_QUESTION_ID ON \"examinations\"" +
                " (\"QUESTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"examinations\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Examination entity) {
        // Resetting the bindings leaves ID_ NULL when id_ is null, so SQLite assigns the key. year
        // and modified are bound unchecked and must be non-null, matching their NOT NULL columns.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getTest_year());
        stmt.bindString(3, entity.getYear());
        stmt.bindLong(4, entity.getAm_pm());
        stmt.bindLong(5, entity.getTest_number());
        stmt.bindLong(6, entity.getQuestion_id());
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Examination entity) {
        // Same bindings for the platform SQLiteStatement; change both overloads together.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getTest_year());
        stmt.bindString(3, entity.getYear());
        stmt.bindLong(4, entity.getAm_pm());
        stmt.bindLong(5, entity.getTest_number());
        stmt.bindLong(6, entity.getQuestion_id());
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void attachEntity(Examination entity) {
        // After the base attach, the entity receives this DAO's session, which is null if the
        // one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row, and is nonzero when it follows
        // other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Examination readEntity(Cursor cursor, int offset) {
        // Only id_ is checked for NULL, because every other column is NOT NULL and is read
        // directly.
        Examination entity = new Examination(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getInt(offset + 1), // test_year
            cursor.getString(offset + 2), // year
            cursor.getInt(offset + 3), // am_pm
            cursor.getInt(offset + 4), // test_number
            cursor.getLong(offset + 5), // question_id
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Examination entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the
        // constructor-based reader.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTest_year(cursor.getInt(offset + 1));
        entity.setYear(cursor.getString(offset + 2));
        entity.setAm_pm(cursor.getInt(offset + 3));
        entity.setTest_number(cursor.getInt(offset + 4));
        entity.setQuestion_id(cursor.getLong(offset + 5));
        entity.setModified(cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Examination entity, long rowId) {
        // Copies the assigned row id into the entity after an insert.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Examination entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Examination entity) {
        // A missing id_ means the entity has not been inserted.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables update and refresh in the base class.
        return true;
    }

    /**
     * Builds, once, a query with the examination columns under alias T and then the question
     * columns under T0. It uses a LEFT JOIN on QUESTION_ID = the question's ID_ and ends with a
     * space so a WHERE clause can follow.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQuestionDao().getAllColumns());
            builder.append(" FROM examinations T");
            builder.append(" LEFT JOIN questions T0 ON T.\"QUESTION_ID\"=T0.\"ID_\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Examination loadCurrentDeep(Cursor cursor, boolean lock) {
        // The seven examination columns occupy positions 0 to 6, so the question is read starting
        // at offset 7.
        Examination entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Question question = loadCurrentOther(daoSession.getQuestionDao(), cursor, offset);
        // No Question comes back when the left join matched nothing, and the entity's question is
        // then left unchanged.
        if (question != null) {
            entity.setQuestions(question);
        }

        return entity;
    }

    public Examination loadDeep(Long key) {
        // A single-column key is required; a null key returns null before any query runs.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."ID_"=? and passes the key as its text argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // Zero rows return null, and more than one row throws IllegalStateException. The
            // cursor is closed in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locks the identity scope for this one read, since no caller holds it here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Examination objects. */
    public List<Examination> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without locking the identity scope.
        int count = cursor.getCount();
        List<Examination> list = new ArrayList<Examination>(count);

        if (cursor.moveToFirst()) {
            // One lock spans the whole loop and room is reserved for count entries, so rows are
            // loaded with lock false. unlock runs even if loading fails.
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

    protected List<Examination> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Takes ownership of the cursor and closes it on return or exception.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Examination> queryDeep(String where, String... selectionArg) {
        // The caller's text follows the deep SELECT directly, for example "WHERE
        // T.\"TEST_YEAR\"=?" with the year as selectionArg. Aliases T and T0 name the examination
        // and question tables.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
