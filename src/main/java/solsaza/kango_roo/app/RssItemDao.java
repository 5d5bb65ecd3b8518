/*
 * Maps RssItem objects to the rss_items table for greenDAO, keeping one column order across table
 * creation, statement binding and cursor reading. Each row holds an autoincrement id, four
 * required text fields, a read flag stored as an integer and a modification string. Unlike
 * ResultHistoryDao, it keeps no session reference and does not override attachEntity, so no
 * relation loading is wired up here.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RssItemDao extends AbstractDao<RssItem, Long> {

    public static final String TABLENAME = "rss_items";


    /** Properties of entity RssItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset in readEntity and, plus one, the bind index. For
         * example, Read_flag's ordinal 5 is read at offset+5 and bound at index 6.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Pub_date = new Property(4, String.class, "pub_date", false, "PUB_DATE");
        public final static Property Read_flag = new Property(5, boolean.class, "read_flag", false, "READ_FLAG");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    };


    public RssItemDao(DaoConfig config) {
        super(config);
    }
    
    public RssItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key is NOT NULL, matching bindValues, which binds those fields
        // without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"rss_items\" (" + //
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"LINK\" TEXT NOT NULL ," + // 2: link
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 3: description
                "\"PUB_DATE\" TEXT NOT NULL ," + // 4: pub_date
                "\"READ_FLAG\" INTEGER NOT NULL ," + // 5: read_flag
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rss_items\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RssItem entity) {
        // Clearing protects a reused statement from keeping old values. Only the id may be left
        // unbound, which inserts NULL and lets AUTOINCREMENT assign the key.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getLink());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getPub_date());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(6, entity.getRead_flag() ? 1L: 0L);
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RssItem entity) {
        // Must stay in step with the DatabaseStatement overload above, index for index.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getLink());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getPub_date());
        stmt.bindLong(6, entity.getRead_flag() ? 1L: 0L);
        stmt.bindString(7, entity.getModified());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public RssItem readEntity(Cursor cursor, int offset) {
        // Any nonzero stored flag reads as true, so a stored value of 2 would still count as read.
        RssItem entity = new RssItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2), // link
            cursor.getString(offset + 3), // description
            cursor.getString(offset + 4), // pub_date
            cursor.getShort(offset + 5) != 0, // read_flag
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RssItem entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setLink(cursor.getString(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
        entity.setPub_date(cursor.getString(offset + 4));
        entity.setRead_flag(cursor.getShort(offset + 5) != 0);
        entity.setModified(cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RssItem entity, long rowId) {
        // The row id from the insert becomes the entity's key for later updates and deletes.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RssItem entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RssItem entity) {
        // Dereferences entity directly, so unlike getKey it fails on null.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh existing instances through the three-argument readEntity.
        return true;
    }
    
}
