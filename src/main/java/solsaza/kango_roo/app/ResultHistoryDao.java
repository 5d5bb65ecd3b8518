/*
 * Maps ResultHistory objects to the result_histories table through greenDAO's AbstractDao. The
 * Properties ordinals fix the column positions, and table creation, statement binding and cursor
 * reading all share them. Beyond the inherited single-table operations, it offers deep loading.
 * getSelectDeep builds a query that LEFT JOINs the questions table, and loadDeep,
 * loadAllDeepFromCursor and queryDeep read each joined row into a ResultHistory whose Question is
 * already set. The DAO keeps the DaoSession it was built with and hands it to every entity it
 * attaches; both the deep queries and the entity's lazy loading depend on it.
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

public class ResultHistoryDao extends AbstractDao<ResultHistory, Long> {

    public static final String TABLENAME = "result_histories";

    /** Used to resolve relations */
    private DaoSession daoSession;
    /**
     * Built once on first use by getSelectDeep and reused by every later deep query.
     */
    private String selectDeep;
    // * Generated : Deepをつけて問い合わせするような場合、selectDeepが使われるみたい...

    /**
     * Properties of entity ResultHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    // * Generated : カラム名を定義したもの
    public static class Properties {
        /**
         * Each ordinal is the cursor offset read in readEntity and one less than the statement
         * index used in bindValues. For example, Result_datetime has ordinal 3, is read at
         * offset+3 and is bound at index 4.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Question_id = new Property(1, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Result_status = new Property(2, int.class, "result_status", false, "RESULT_STATUS");
        public final static Property Result_datetime = new Property(3, String.class, "result_datetime", false, "RESULT_DATETIME");
        public final static Property Modified = new Property(4, String.class, "modified", false, "MODIFIED");
        public final static Property Send_status = new Property(5, int.class, "send_status", false, "SEND_STATUS");
    }


    public ResultHistoryDao(DaoConfig config) {
        super(config);
    }

    public ResultHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Note : 自動生成の情報をキャッシュしている
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"result_histories\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 1: question_id
                "\"RESULT_STATUS\" INTEGER NOT NULL ," + // 2: result_status
                "\"RESULT_DATETIME\" TEXT," + // 3: result_datetime
                "\"MODIFIED\" TEXT NOT NULL ," + // 4: modified
                "\"SEND_STATUS\" INTEGER NOT NULL );"); // 5: send_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"result_histories\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResultHistory entity) {
        // A prepared statement may be reused across entities. Clearing first makes any skipped
        // binding, such as a null id or result_datetime, go in as NULL rather than the previous
        // entity's value.
        stmt.clearBindings();

        Long id_ = entity.getId_();
        // An unbound id is NULL, which lets the AUTOINCREMENT key assign a new row id on insert.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
        stmt.bindLong(3, entity.getResult_status());

        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(4, result_datetime);
        }
        // modified is bound without a null check because its column is NOT NULL, so it must be set
        // before the entity is written.
        stmt.bindString(5, entity.getModified());
        stmt.bindLong(6, entity.getSend_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResultHistory entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // the two must keep identical indices.
        stmt.clearBindings();

        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
        stmt.bindLong(3, entity.getResult_status());

        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(4, result_datetime);
        }
        stmt.bindString(5, entity.getModified());
        stmt.bindLong(6, entity.getSend_status());
    }

    @Override
    protected final void attachEntity(ResultHistory entity) {
        super.attachEntity(entity);
        // Handing each attached entity the session is what enables its getQuestions, delete,
        // update and refresh.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ResultHistory readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of the id column. The deep query passes 0 and places the
        // question columns after these six.
        ResultHistory entity = new ResultHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
                cursor.getLong(offset + 1), // question_id
                cursor.getInt(offset + 2), // result_status
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // result_datetime
                cursor.getString(offset + 4), // modified
                cursor.getInt(offset + 5) // send_status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResultHistory entity, int offset) {
        // Overwrites every field of an existing instance from the row, a refresh path permitted
        // because isEntityUpdateable returns true.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_id(cursor.getLong(offset + 1));
        entity.setResult_status(cursor.getInt(offset + 2));
        entity.setResult_datetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModified(cursor.getString(offset + 4));
        entity.setSend_status(cursor.getInt(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ResultHistory entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's key, so later updates and
        // deletes can find the row.
        entity.setId_(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ResultHistory entity) {
        if (entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ResultHistory entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Result-history columns come first under alias T and question columns follow under
            // T0, the split loadCurrentDeep relies on. This needs the session passed to the
            // two-argument constructor, and the SQL ends with a space so callers can append a
            // clause directly.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQuestionDao().getAllColumns());
            builder.append(" FROM result_histories T");
            builder.append(" LEFT JOIN questions T0 ON T.\"QUESTION_ID\"=T0.\"ID_\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected ResultHistory loadCurrentDeep(Cursor cursor, boolean lock) {
        ResultHistory entity = loadCurrent(cursor, 0, lock);
        // Question columns start right after this entity's columns. With six ResultHistory
        // columns, the joined question's id is read at position 6.
        int offset = getAllColumns().length;

        Question questions = loadCurrentOther(daoSession.getQuestionDao(), cursor, offset);
         // A LEFT JOIN row with no matching question yields null here; the relation is then left
         // for getQuestions to resolve lazily.
         if(questions != null) {
            entity.setQuestions(questions);
        }

        return entity;    
    }

    public ResultHistory loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key equality with a placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row gives null. More than one row for a single key is reported as an error
            // instead of picking one.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no caller already holds the identity scope lock for this single
            // row.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ResultHistory objects. */
    public List<ResultHistory> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ResultHistory> list = new ArrayList<ResultHistory>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // Locking once for the whole batch and reserving room for count entries avoids per-row
            // locking, which is why loadCurrentDeep is called with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if reading a row throws, so the scope is never left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<ResultHistory> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ResultHistory> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the trailing space of the deep select, so it must begin
        // with a clause such as WHERE T."SEND_STATUS"=?. selectionArg fills its placeholders in
        // order, and the cursor is closed by loadDeepAllAndCloseCursor.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
