/*
 * Maps Situation objects to the situations table for greenDAO, with an autoincrement id, a
 * required situation text and an optional picture text. Creating the table, binding statements and
 * reading cursors all use the same column order. No relations or session reference are kept.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SituationDao extends AbstractDao<Situation, Long> {

    public static final String TABLENAME = "situations";


    /** Properties of entity Situation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the cursor offset and is one less than the bind index. For example,
         * Picture is read at offset+2 and bound at index 3.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Situation = new Property(1, String.class, "situation", false, "SITUATION");
        public final static Property Picture = new Property(2, String.class, "picture", false, "PICTURE");
    };


    public SituationDao(DaoConfig config) {
        super(config);
    }
    
    public SituationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PICTURE is the only column without NOT NULL, so it is the only field besides the key
        // that bindValues checks for null.
        db.execSQL("CREATE TABLE " + constraint + "\"situations\" (" + //
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"SITUATION\" TEXT NOT NULL ," + // 1: situation
                "\"PICTURE\" TEXT);"); // 2: picture
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"situations\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Situation entity) {
        // Clearing the reused statement makes a skipped id or picture go in as NULL instead of a
        // previous value; a NULL id lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        // situation is bound without a check because its column is NOT NULL.
        stmt.bindString(2, entity.getSituation());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Situation entity) {
        // Kept identical to the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getSituation());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Situation readEntity(Cursor cursor, int offset) {
        // A NULL picture column becomes a null field rather than an empty string.
        Situation entity = new Situation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getString(offset + 1), // situation
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // picture
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Situation entity, int offset) {
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSituation(cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Situation entity, long rowId) {
        // Stores the insert's row id as the key for later updates and deletes.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Situation entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Situation entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
