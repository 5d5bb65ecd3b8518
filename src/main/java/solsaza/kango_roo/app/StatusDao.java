/*
 * Maps Status objects to rows of the SQLite table "statuses" through greenDAO's AbstractDao, which
 * calls the methods here. createTable and dropTable manage the schema, and bindValues writes an
 * entity's fields into an insert or update statement. readKey and readEntity rebuild keys and
 * entities from cursor rows. Column positions are fixed by the Property ordinals 0 to 4, so the
 * CREATE TABLE column order, the 1-based bind indexes and the cursor offsets must all change
 * together. After an insert, updateKeyAfterInsert copies the new row id back into the entity,
 * which getKey and hasKey then report.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StatusDao extends AbstractDao<Status, Long> {

    public static final String TABLENAME = "statuses";

    /**
     * Properties of entity Status.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and marked as primary key; cursor column offset + N holds Property N, so these
         * ordinals fix every read position below.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Question_status = new Property(1, int.class, "question_status", false, "QUESTION_STATUS");
        public final static Property Result_status = new Property(2, int.class, "result_status", false, "RESULT_STATUS");
        public final static Property Result_datetime = new Property(3, String.class, "result_datetime", false, "RESULT_DATETIME");
        public final static Property Modified = new Property(4, String.class, "modified", false, "MODIFIED");
    };


    public StatusDao(DaoConfig config) {
        super(config);
    }
    
    public StatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "statuses", so
        // calling it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_ is AUTOINCREMENT, so an insert with no id bound gets a new id from SQLite that is
        // not reused after deletes; RESULT_DATETIME is the only nullable data column.
        db.execSQL("CREATE TABLE " + constraint + "\"statuses\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"QUESTION_STATUS\" INTEGER NOT NULL ," + // 1: question_status
                "\"RESULT_STATUS\" INTEGER NOT NULL ," + // 2: result_status
                "\"RESULT_DATETIME\" TEXT," + // 3: result_datetime
                "\"MODIFIED\" TEXT NOT NULL );"); // 4: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"statuses\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Status entity) {
        // Statements are reused, so clearing first makes a field skipped below as null stay
        // unbound, which SQLite treats as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            // Bind indexes are 1-based, one above the Property ordinal: id_, ordinal 0, goes to
            // index 1.
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_status());
        stmt.bindLong(3, entity.getResult_status());
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(4, result_datetime);
        }
        // modified is bound with no null check, matching its NOT NULL column, so it must be set
        // before insert or update.
        stmt.bindString(5, entity.getModified());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Status entity) {
        // Same binding as the DatabaseStatement overload above, for the plain Android statement
        // type; a column change must be made in both.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_status());
        stmt.bindLong(3, entity.getResult_status());
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(4, result_datetime);
        }
        stmt.bindString(5, entity.getModified());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the row, e.g.
        // offset 3 in a joined query reads the id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Status readEntity(Cursor cursor, int offset) {
        // Only id_ and result_datetime are checked with isNull; the int and modified columns are
        // read directly since the schema forbids NULL there.
        Status entity = new Status(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getInt(offset + 1), // question_status
            cursor.getInt(offset + 2), // result_status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // result_datetime
            cursor.getString(offset + 4) // modified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Status entity, int offset) {
        // Refills an existing Status in place instead of allocating one, with the same column
        // offsets as the constructor path.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_status(cursor.getInt(offset + 1));
        entity.setResult_status(cursor.getInt(offset + 2));
        entity.setResult_datetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModified(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Status entity, long rowId) {
        // Writes SQLite's row id back into the entity, so hasKey turns true and later updates
        // target that row.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Status entity) {
        // A null entity gives a null key here, whereas hasKey calls getId_ on its argument
        // directly.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Status entity) {
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO change loaded Status objects in place, as
        // readEntity(Cursor, Status, int) does.
        return true;
    }
    
}
