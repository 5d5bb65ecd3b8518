/*
 * Maps Summary objects to the SQLite table "summaries" for greenDAO's AbstractDao. Static
 * createTable and dropTable handle the schema, and bindValues fills statements. readKey and
 * readEntity rebuild objects from cursor rows, and updateKeyAfterInsert stores the new row id.
 * Every data column is NOT NULL, so only id_ may be absent; a null id_ leaves parameter 1 unbound
 * and SQLite assigns the key.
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
 * DAO for table "summaries".
 */
public class SummaryDao extends AbstractDao<Summary, Long> {

    public static final String TABLENAME = "summaries";

    /**
     * Properties of entity Summary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix each column's position: the bind index is ordinal plus one, the
         * cursor column is offset plus ordinal.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Answer_date = new Property(1, String.class, "answer_date", false, "ANSWER_DATE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Perfect_count = new Property(3, int.class, "perfect_count", false, "PERFECT_COUNT");
        public final static Property Modified = new Property(4, String.class, "modified", false, "MODIFIED");
    };


    public SummaryDao(DaoConfig config) {
        super(config);
    }
    
    public SummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives plain CREATE TABLE, which fails if summaries already exists;
        // IF NOT EXISTS skips creation instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"summaries\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"ANSWER_DATE\" TEXT NOT NULL ," + // 1: answer_date
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"PERFECT_COUNT\" INTEGER NOT NULL ," + // 3: perfect_count
                "\"MODIFIED\" TEXT NOT NULL );"); // 4: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"summaries\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Summary entity) {
        // Clears earlier bindings because statements are reused; otherwise an id bound for a
        // previous entity would stay bound when this one has none.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        // answer_date and modified are bound with no null check, so both must be set on the entity
        // before insert or update, matching their NOT NULL columns.
        stmt.bindString(2, entity.getAnswer_date());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getPerfect_count());
        stmt.bindString(5, entity.getModified());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Summary entity) {
        // Mirror of the DatabaseStatement overload above for
        // android.database.sqlite.SQLiteStatement; a change to one needs the same change in the
        // other.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getAnswer_date());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getPerfect_count());
        stmt.bindString(5, entity.getModified());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Summary readEntity(Cursor cursor, int offset) {
        // Only the id column is null-checked; the others are read directly since the schema
        // forbids NULL in them.
        Summary entity = new Summary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getString(offset + 1), // answer_date
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // perfect_count
            cursor.getString(offset + 4) // modified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Summary entity, int offset) {
        // Overwrites all five fields of an existing Summary from the row, in the same column order
        // as the constructor path.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnswer_date(cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setPerfect_count(cursor.getInt(offset + 3));
        entity.setModified(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Summary entity, long rowId) {
        // The rowId from SQLite becomes the entity's id_, so a following update or delete of the
        // same object finds its row.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Summary entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Summary entity) {
        // Calls getId_ on the argument directly, so the entity must not be null here, unlike in
        // getKey.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
