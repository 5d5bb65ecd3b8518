/*
 * Maps Choice objects to rows of the "choices" table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the bindValues pair writes an entity's fields into insert or
 * update statements, and readKey and the readEntity pair turn a cursor row back into fields. All
 * of them share the column order fixed in Properties, so parameter i+1 and cursor column offset +
 * i hold the property with ordinal i. The deep methods add a LEFT JOIN to "questions" and set each
 * Choice's question from the same cursor row. They and attachEntity use the session that only the
 * two-argument constructor stores.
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
 * DAO for table "choices".
 */
public class ChoiceDao extends AbstractDao<Choice, Long> {

    public static final String TABLENAME = "choices";

    /**
     * Properties of entity Choice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind indexes and the cursor
         * offsets. For example, Title has ordinal 4, is bound at parameter 5 and is read at offset
         * + 4. Only Id_ is marked as the primary key.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Question_id = new Property(1, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Show_order = new Property(2, int.class, "show_order", false, "SHOW_ORDER");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Choice_correct_type = new Property(5, int.class, "choice_correct_type", false, "CHOICE_CORRECT_TYPE");
        public final static Property Correct_flg = new Property(6, boolean.class, "correct_flg", false, "CORRECT_FLG");
        public final static Property Correct_text = new Property(7, String.class, "correct_text", false, "CORRECT_TEXT");
        public final static Property Explanation = new Property(8, String.class, "explanation", false, "EXPLANATION");
        public final static Property Delete_flag = new Property(9, boolean.class, "delete_flag", false, "DELETE_FLAG");
        public final static Property Modified = new Property(10, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Null when the one-argument constructor built this DAO; attachEntity and every deep method
     * read it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built once by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public ChoiceDao(DaoConfig config) {
        super(config);
    }

    public ChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With "IF NOT EXISTS ", creating a table that already exists does nothing instead of
        // failing in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_ is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when an insert
        // leaves it NULL. TITLE, CORRECT_TEXT and EXPLANATION are the only nullable columns. The
        // two flags are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"choices\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 1: question_id
                "\"SHOW_ORDER\" INTEGER NOT NULL ," + // 2: show_order
                "\"NUMBER\" TEXT NOT NULL ," + // 3: number
                "\"TITLE\" TEXT," + // 4: title
                "\"CHOICE_CORRECT_TYPE\" INTEGER NOT NULL ," + // 5: choice_correct_type
                "\"CORRECT_FLG\" INTEGER NOT NULL ," + // 6: correct_flg
                "\"CORRECT_TEXT\" TEXT," + // 7: correct_text
                "\"EXPLANATION\" TEXT," + // 8: explanation
                "\"DELETE_FLAG\" INTEGER NOT NULL ," + // 9: delete_flag
                "\"MODIFIED\" TEXT NOT NULL );"); // 10: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"choices\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Choice entity) {
        // Clearing first resets every parameter to NULL, so a nullable field skipped below is
        // written as NULL rather than keeping the previous entity's value. An unbound ID_ lets
        // SQLite pick the key.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        // Question id, show order, number and modified are bound without null checks, matching
        // their NOT NULL columns, so number and modified must be set before saving.
        stmt.bindLong(2, entity.getQuestion_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindString(4, entity.getNumber());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getChoice_correct_type());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getCorrect_flg() ? 1L: 0L);
 
        String correct_text = entity.getCorrect_text();
        if (correct_text != null) {
            stmt.bindString(8, correct_text);
        }
 
        String explanation = entity.getExplanation();
        if (explanation != null) {
            stmt.bindString(9, explanation);
        }
        stmt.bindLong(10, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(11, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Choice entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement.
        // Change both overloads together whenever a column changes.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindString(4, entity.getNumber());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getChoice_correct_type());
        stmt.bindLong(7, entity.getCorrect_flg() ? 1L: 0L);
 
        String correct_text = entity.getCorrect_text();
        if (correct_text != null) {
            stmt.bindString(8, correct_text);
        }
 
        String explanation = entity.getExplanation();
        if (explanation != null) {
            stmt.bindString(9, explanation);
        }
        stmt.bindLong(10, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(11, entity.getModified());
    }

    @Override
    protected final void attachEntity(Choice entity) {
        // After the base class attaches the entity, it receives this DAO's session, which is null
        // if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: 0 for a plain query, later when
        // the row also carries other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Choice readEntity(Cursor cursor, int offset) {
        // Columns declared NOT NULL are read without an isNull check, and nullable ones map SQL
        // NULL to Java null. Flags are read with getShort and compared against zero.
        Choice entity = new Choice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getLong(offset + 1), // question_id
            cursor.getInt(offset + 2), // show_order
            cursor.getString(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // choice_correct_type
            cursor.getShort(offset + 6) != 0, // correct_flg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // correct_text
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // explanation
            cursor.getShort(offset + 9) != 0, // delete_flag
            cursor.getString(offset + 10) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Choice entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based reader, so both readers must change together.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_id(cursor.getLong(offset + 1));
        entity.setShow_order(cursor.getInt(offset + 2));
        entity.setNumber(cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChoice_correct_type(cursor.getInt(offset + 5));
        entity.setCorrect_flg(cursor.getShort(offset + 6) != 0);
        entity.setCorrect_text(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExplanation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDelete_flag(cursor.getShort(offset + 9) != 0);
        entity.setModified(cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Choice entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a Choice inserted with a null
        // id_ comes out carrying its new key.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Choice entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Choice entity) {
        // A null id_ means the entity has no row yet.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and refreshes for this entity type.
        return true;
    }

    /**
     * Selects all choice columns under alias T, then all question columns under alias T0, joined
     * on QUESTION_ID = the question's ID_. The LEFT JOIN keeps choices whose question row is
     * missing, and the trailing space lets a WHERE clause be appended directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQuestionDao().getAllColumns());
            builder.append(" FROM choices T");
            builder.append(" LEFT JOIN questions T0 ON T.\"QUESTION_ID\"=T0.\"ID_\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Choice loadCurrentDeep(Cursor cursor, boolean lock) {
        // The choice's columns come first in the deep select, so they are read at offset 0. The
        // question's columns start right after them, at offset 11 for the eleven choice columns.
        Choice entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Question question = loadCurrentOther(daoSession.getQuestionDao(), cursor, offset);
        // When the left join matched nothing, no Question comes back and the choice's question is
        // left as it was.
        if (question != null) {
            entity.setQuestions(question);
        }

        return entity;
    }

    public Choice loadDeep(Long key) {
        // A single-column primary key is required; a null key returns null without running a
        // query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality on T."ID_" with a placeholder, which the key, passed as text, fills
        // in.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row yields null, and more than one row for the key throws. The finally block
            // closes the cursor on every path, including the throw.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single read is not inside an identity-scope lock already
            // held by the caller.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Choice objects. */
    public List<Choice> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count; an empty cursor returns an empty list without touching
        // the identity scope.
        int count = cursor.getCount();
        List<Choice> list = new ArrayList<Choice>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries,
            // which is why each row is loaded with lock false. The finally block releases the lock
            // even if a row fails to load.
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

    protected List<Choice> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether loading returns or throws, so the caller hands over
            // ownership of it.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Choice> queryDeep(String where, String... selectionArg) {
        // The caller's text is appended right after the deep SELECT, so it should start with a
        // clause such as WHERE and may use aliases T and T0. For example, queryDeep("WHERE
        // T.\"QUESTION_ID\"=?", "5") binds "5" to the ?.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
