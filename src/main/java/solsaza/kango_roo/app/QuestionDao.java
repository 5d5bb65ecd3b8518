/*
 * Maps Question objects to and from the SQLite table questions for greenDAO's AbstractDao, and
 * adds deep loading that joins each question with its categories_3 row in one query. Plain reads
 * and writes go through bindValues, readKey and readEntity, which keep the column order of
 * createTable. Deep reads build a SELECT of all question columns followed by all Category3
 * columns, and loadCurrentDeep splits each cursor row at the question column count. The DaoSession
 * given to the two-argument constructor is kept so loaded entities get that session and the
 * Category3Dao can be reached for the join.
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
 * DAO for table "questions".
 */
public class QuestionDao extends AbstractDao<Question, Long> {

    public static final String TABLENAME = "questions";

    /**
     * Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset in readEntity and the bind slot minus one in
         * bindValues; for example Question at 6 is bound to slot 7.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Category_3_id = new Property(1, long.class, "category_3_id", false, "CATEGORY_3_ID");
        public final static Property Show_order = new Property(2, int.class, "show_order", false, "SHOW_ORDER");
        public final static Property Display_id = new Property(3, String.class, "display_id", false, "DISPLAY_ID");
        public final static Property Situation_id = new Property(4, Integer.class, "situation_id", false, "SITUATION_ID");
        public final static Property Number = new Property(5, String.class, "number", false, "NUMBER");
        public final static Property Question = new Property(6, String.class, "question", false, "QUESTION");
        public final static Property Question_picture = new Property(7, String.class, "question_picture", false, "QUESTION_PICTURE");
        public final static Property Explanation = new Property(8, String.class, "explanation", false, "EXPLANATION");
        public final static Property Year = new Property(9, String.class, "year", false, "YEAR");
        /**
         * Stored as INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property Number_flag = new Property(10, boolean.class, "number_flag", false, "NUMBER_FLAG");
        /**
         * Float maps to a REAL column and is read back with getFloat, so values pass through float
         * precision.
         */
        public final static Property App_correct_rate = new Property(11, Float.class, "app_correct_rate", false, "APP_CORRECT_RATE");
        public final static Property Page_type = new Property(12, Integer.class, "page_type", false, "PAGE_TYPE");
        public final static Property Page_number = new Property(13, Integer.class, "page_number", false, "PAGE_NUMBER");
        public final static Property Page_number_explanation = new Property(14, Integer.class, "page_number_explanation", false, "PAGE_NUMBER_EXPLANATION");
        public final static Property Delete_flag = new Property(15, boolean.class, "delete_flag", false, "DELETE_FLAG");
        public final static Property Modified = new Property(16, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Only set by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * read it, so the deep methods need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on first use by getSelectDeep and reused by every deep query
     * afterwards.
     */
    private String selectDeep;

    public QuestionDao(DaoConfig config) {
        super(config);
    }

    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true adds IF NOT EXISTS, so creating a table that is already present does
        // nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"questions\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"CATEGORY_3_ID\" INTEGER NOT NULL ," + // 1: category_3_id
                "\"SHOW_ORDER\" INTEGER NOT NULL ," + // 2: show_order
                "\"DISPLAY_ID\" TEXT," + // 3: display_id
                "\"SITUATION_ID\" INTEGER," + // 4: situation_id
                "\"NUMBER\" TEXT," + // 5: number
                "\"QUESTION\" TEXT NOT NULL ," + // 6: question
                "\"QUESTION_PICTURE\" TEXT," + // 7: question_picture
                "\"EXPLANATION\" TEXT," + // 8: explanation
                "\"YEAR\" TEXT," + // 9: year
                "\"NUMBER_FLAG\" INTEGER NOT NULL ," + // 10: number_flag
                "\"APP_CORRECT_RATE\" REAL," + // 11: app_correct_rate
                "\"PAGE_TYPE\" INTEGER," + // 12: page_type
                "\"PAGE_NUMBER\" INTEGER," + // 13: page_number
                "\"PAGE_NUMBER_EXPLANATION\" INTEGER," + // 14: page_number_explanation
                "\"DELETE_FLAG\" INTEGER NOT NULL ," + // 15: delete_flag
                "\"MODIFIED\" TEXT NOT NULL );"); // 16: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"questions\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Question entity) {
        // Bindings persist between executions of a statement, so clearing first makes each null
        // field skipped below go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            // A null id_ leaves slot 1 NULL, so the AUTOINCREMENT key assigns the next row id on
            // insert.
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getCategory_3_id());
        stmt.bindLong(3, entity.getShow_order());
 
        String display_id = entity.getDisplay_id();
        if (display_id != null) {
            stmt.bindString(4, display_id);
        }
 
        Integer situation_id = entity.getSituation_id();
        if (situation_id != null) {
            stmt.bindLong(5, situation_id);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }
        // question and modified are NOT NULL columns and are bound without a check, so both must
        // be set before an insert or update.
        stmt.bindString(7, entity.getQuestion());
 
        String question_picture = entity.getQuestion_picture();
        if (question_picture != null) {
            stmt.bindString(8, question_picture);
        }
 
        String explanation = entity.getExplanation();
        if (explanation != null) {
            stmt.bindString(9, explanation);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(10, year);
        }
        // Booleans become 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getNumber_flag() ? 1L: 0L);
 
        Float app_correct_rate = entity.getApp_correct_rate();
        if (app_correct_rate != null) {
            // The Float is widened to double for binding, e.g. 0.75f binds as 0.75.
            stmt.bindDouble(12, app_correct_rate);
        }
 
        Integer page_type = entity.getPage_type();
        if (page_type != null) {
            stmt.bindLong(13, page_type);
        }
 
        Integer page_number = entity.getPage_number();
        if (page_number != null) {
            stmt.bindLong(14, page_number);
        }
 
        Integer page_number_explanation = entity.getPage_number_explanation();
        if (page_number_explanation != null) {
            stmt.bindLong(15, page_number_explanation);
        }
        stmt.bindLong(16, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(17, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Question entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; slots
        // and null checks must match it.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getCategory_3_id());
        stmt.bindLong(3, entity.getShow_order());
 
        String display_id = entity.getDisplay_id();
        if (display_id != null) {
            stmt.bindString(4, display_id);
        }
 
        Integer situation_id = entity.getSituation_id();
        if (situation_id != null) {
            stmt.bindLong(5, situation_id);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }
        stmt.bindString(7, entity.getQuestion());
 
        String question_picture = entity.getQuestion_picture();
        if (question_picture != null) {
            stmt.bindString(8, question_picture);
        }
 
        String explanation = entity.getExplanation();
        if (explanation != null) {
            stmt.bindString(9, explanation);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(10, year);
        }
        stmt.bindLong(11, entity.getNumber_flag() ? 1L: 0L);
 
        Float app_correct_rate = entity.getApp_correct_rate();
        if (app_correct_rate != null) {
            stmt.bindDouble(12, app_correct_rate);
        }
 
        Integer page_type = entity.getPage_type();
        if (page_type != null) {
            stmt.bindLong(13, page_type);
        }
 
        Integer page_number = entity.getPage_number();
        if (page_number != null) {
            stmt.bindLong(14, page_number);
        }
 
        Integer page_number_explanation = entity.getPage_number_explanation();
        if (page_number_explanation != null) {
            stmt.bindLong(15, page_number_explanation);
        }
        stmt.bindLong(16, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(17, entity.getModified());
    }

    @Override
    protected final void attachEntity(Question entity) {
        // After the base class attaches the entity, this hands it the DAO's session through
        // __setDaoSession; with the one-argument constructor that session is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; it is 0 for plain loads and also
        // 0 for the question part of a deep row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Question readEntity(Cursor cursor, int offset) {
        // Nullable columns are guarded with isNull and become Java null; the NOT NULL ones are
        // read directly.
        Question entity = new Question(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getLong(offset + 1), // category_3_id
            cursor.getInt(offset + 2), // show_order
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // display_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // situation_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // number
            cursor.getString(offset + 6), // question
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // question_picture
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // explanation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // year
            cursor.getShort(offset + 10) != 0, // number_flag
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // app_correct_rate
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // page_type
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // page_number
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // page_number_explanation
            cursor.getShort(offset + 15) != 0, // delete_flag
            cursor.getString(offset + 16) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Question entity, int offset) {
        // Refreshes an existing instance in place; all seventeen fields are overwritten from the
        // row at offset.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_3_id(cursor.getLong(offset + 1));
        entity.setShow_order(cursor.getInt(offset + 2));
        entity.setDisplay_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSituation_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestion(cursor.getString(offset + 6));
        entity.setQuestion_picture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExplanation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setYear(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNumber_flag(cursor.getShort(offset + 10) != 0);
        entity.setApp_correct_rate(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setPage_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPage_number(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPage_number_explanation(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDelete_flag(cursor.getShort(offset + 15) != 0);
        entity.setModified(cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(Question entity, long rowId) {
        // Example: a new Question stored as row id 42 gets id_ 42, and 42 is returned as its key.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Question entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Question entity) {
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        // Both column lists come from getAllColumns, so the text always matches the layout
        // loadCurrentDeep expects.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Question columns come first under alias T, so in each result row they occupy offsets
            // 0 to 16.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Category3 columns follow under alias T0, starting at offset 17, the count of
            // question columns.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCategory3Dao().getAllColumns());
            builder.append(" FROM questions T");
            // LEFT JOIN keeps questions whose CATEGORY_3_ID matches no categories_3 row; their T0
            // columns come back NULL.
            builder.append(" LEFT JOIN categories_3 T0 ON T.\"CATEGORY_3_ID\"=T0.\"ID_\"");
            // The trailing space lets callers append a WHERE or other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Question loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the question columns from offset 0; lock is passed through as given: loadDeep
        // passes true, loadAllDeepFromCursor false because it already holds the identity scope
        // lock.
        Question entity = loadCurrent(cursor, 0, lock);
        // The Category3 columns start right after the question columns, e.g. at offset 17 for the
        // seventeen question columns.
        int offset = getAllColumns().length;

        // A null result leaves the entity's categories_3 untouched rather than setting it to null.
        Category3 category3 = loadCurrentOther(daoSession.getCategory3Dao(), cursor, offset);
        if (category3 != null) {
            entity.setCategories_3(category3);
        }

        return entity;
    }

    public Question loadDeep(Long key) {
        // Throws unless the table has exactly one primary key column, since the WHERE built below
        // binds a single key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality on T's primary key column with a ? placeholder that keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // rawQuery takes only string arguments, so the key is passed as its decimal text, e.g. 42
        // as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the early null return
            // and the exception.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Question objects. */
    public List<Question> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and the identity scope reservation up front.
        int count = cursor.getCount();
        List<Question> list = new ArrayList<Question>(count);

        // An empty cursor skips the lock and the loop, and an empty list is returned.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch, which is why each row is
                // loaded with lock false; unlock runs in finally even if a row fails.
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

    /**
     * Wraps loadAllDeepFromCursor and closes the cursor on every path, even when reading throws.
     */
    protected List<Question> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Question> queryDeep(String where, String... selectionArg) {
        // where is appended after the trailing space of the deep SELECT, so it must begin with a
        // clause such as WHERE and qualify columns with the T or T0 alias; values go in
        // selectionArg matched to ? placeholders, e.g. queryDeep("WHERE T.\"DELETE_FLAG\"=?",
        // "0").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
