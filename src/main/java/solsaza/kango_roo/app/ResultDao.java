/*
 * Maps Result objects to and from the "results" table through greenDAO's AbstractDao. Column
 * positions are fixed in four places that must agree: the Properties ordinals, the CREATE TABLE
 * order, the 1-based bind indexes (ordinal + 1) and the cursor reads (offset + ordinal). Writes go
 * through bindValues and reads through readEntity. After an insert the new row id is copied back
 * into the entity, so later updates and deletes find the row by key.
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
 * DAO for table "results".
 */
public class ResultDao extends AbstractDao<Result, Long> {

    public static final String TABLENAME = "results";

    /**
     * Properties of entity Result.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in this table's SELECT, so readEntity reads column
         * n at offset + n; reordering one without the other mixes up fields.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Question_id = new Property(2, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Answer = new Property(3, String.class, "answer", false, "ANSWER");
        public final static Property Result_status = new Property(4, Integer.class, "result_status", false, "RESULT_STATUS");
        public final static Property Result_datetime = new Property(5, String.class, "result_datetime", false, "RESULT_DATETIME");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }


    public ResultDao(DaoConfig config) {
        super(config);
    }

    public ResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS the call can run on a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"results\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 2: question_id
                "\"ANSWER\" TEXT," + // 3: answer
                "\"RESULT_STATUS\" INTEGER," + // 4: result_status
                "\"RESULT_DATETIME\" TEXT," + // 5: result_datetime
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"results\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Result entity) {
        // Null fields are skipped rather than bound, so without clearing, a reused statement would
        // keep the previous entity's value in that parameter instead of NULL.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        // Leaving parameter 1 unbound inserts NULL into the AUTOINCREMENT key, so SQLite picks the
        // next row id.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getType());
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
        // Bound unconditionally because the column is NOT NULL.
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Result entity) {
        // Same binding as the DatabaseStatement overload, for the android.database.sqlite
        // statement type; the two must change together.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getType());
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
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row: 0 for a plain query, later
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Result readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as Java null, since getInt and getLong would read
        // them as 0. Type and question_id are NOT NULL, so they are read directly.
        Result entity = new Result(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // question_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // answer
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // result_status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // result_datetime
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Result entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor-based
        // overload above.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setQuestion_id(cursor.getLong(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResult_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setResult_datetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModified(cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Result entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid equals ID_, so storing it gives the
        // entity the key later updates and deletes use.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Result entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Result entity) {
        // Unlike getKey, this expects a non-null entity; a null id means the row has not been
        // inserted.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows of this entity be updated in place.
        return true;
    }

}
