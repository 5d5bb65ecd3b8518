/*
 * Maps Category3 objects to rows of categories_3 and back through greenDAO's AbstractDao, with one
 * fixed column order shared by Properties, createTable, bindValues and readEntity. Writes bind the
 * entity's seven fields as statement parameters, and reads rebuild entities from cursor columns
 * starting at a given offset. Attached entities receive the DaoSession, which they use to resolve
 * their parent lazily. The deep queries LEFT JOIN categories_2 and set each Category3's parent
 * from the same row, which also marks that parent as resolved.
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
 * DAO for table "categories_3".
*/
public class Category3Dao extends AbstractDao<Category3, Long> {

    /**
     * Repeated as a literal in createTable, dropTable and getSelectDeep, so a rename has to touch
     * all of them.
     */
    public static final String TABLENAME = "categories_3";

    /**
     * Properties of entity Category3.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal must match the parameter index minus one in bindValues and the cursor
         * offset in readEntity. Only Id_ is the primary key.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Category_2_id = new Property(1, long.class, "category_2_id", false, "CATEGORY_2_ID");
        public final static Property Show_order = new Property(2, int.class, "show_order", false, "SHOW_ORDER");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Kept in the table as INTEGER 1 or 0.
         */
        public final static Property Delete_flag = new Property(5, boolean.class, "delete_flag", false, "DELETE_FLAG");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Remains null when the one-argument constructor is used, but attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Lazily built deep SELECT prefix, cached after the first call.
     */
    private String selectDeep;

    public Category3Dao(DaoConfig config) {
        super(config);
    }
    
    public Category3Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat creation into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID_ may be NULL. number, title and modified must be set before an entity is
        // written.
        db.execSQL("CREATE TABLE " + constraint + "\"categories_3\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"CATEGORY_2_ID\" INTEGER NOT NULL ," + // 1: category_2_id
                "\"SHOW_ORDER\" INTEGER NOT NULL ," + // 2: show_order
                "\"NUMBER\" TEXT NOT NULL ," + // 3: number
                "\"TITLE\" TEXT NOT NULL ," + // 4: title
                "\"DELETE_FLAG\" INTEGER NOT NULL ," + // 5: delete_flag
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table succeed quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories_3\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category3 entity) {
        // Without clearing, a reused statement would keep the previous entity's id at parameter 1
        // when this entity's id is null.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        // An unbound parameter 1 inserts NULL, so SQLite picks the next AUTOINCREMENT id.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getCategory_2_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindString(4, entity.getNumber());
        stmt.bindString(5, entity.getTitle());
        // Stored as 1 or 0; readEntity converts it back with != 0.
        stmt.bindLong(6, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category3 entity) {
        // Mirrors the DatabaseStatement overload for Android's own SQLiteStatement. Any column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getCategory_2_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindString(4, entity.getNumber());
        stmt.bindString(5, entity.getTitle());
        stmt.bindLong(6, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void attachEntity(Category3 entity) {
        super.attachEntity(entity);
        // Gives the freshly registered entity the session that its getCategories_2 and active
        // operations rely on.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column is returned as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category3 readEntity(Cursor cursor, int offset) {
        // offset is 0 for a plain query. In a deep query these seven columns come first and the
        // joined categories_2 columns follow.
        Category3 entity = new Category3(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getLong(offset + 1), // category_2_id
            cursor.getInt(offset + 2), // show_order
            cursor.getString(offset + 3), // number
            cursor.getString(offset + 4), // title
            cursor.getShort(offset + 5) != 0, // delete_flag
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category3 entity, int offset) {
        // In-place refill of an existing object, using the same column layout.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_2_id(cursor.getLong(offset + 1));
        entity.setShow_order(cursor.getInt(offset + 2));
        entity.setNumber(cursor.getString(offset + 3));
        entity.setTitle(cursor.getString(offset + 4));
        entity.setDelete_flag(cursor.getShort(offset + 5) != 0);
        entity.setModified(cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Category3 entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, the insert's rowId is the new ID_, so it is stored on
        // the entity and returned.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category3 entity) {
        // Returns null instead of throwing when entity is null.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Category3 entity) {
        // entity must not be null. A not-yet-inserted entity gives false.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds the join once: categories_3 columns as T, then categories_2 columns as T0, matched on
     * CATEGORY_2_ID = ID_. The LEFT JOIN keeps Category3 rows whose parent is missing.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The joined DAO comes from daoSession, so this requires the two-argument constructor.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCategory2Dao().getAllColumns());
            builder.append(" FROM categories_3 T");
            builder.append(" LEFT JOIN categories_2 T0 ON T.\"CATEGORY_2_ID\"=T0.\"ID_\"");
            // The trailing space lets WHERE or other clauses be appended directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Category3 loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is false when called from loadAllDeepFromCursor, which holds the identity-scope
        // lock around the whole batch.
        Category3 entity = loadCurrent(cursor, 0, lock);
        // The parent's columns begin after this DAO's seven, at cursor index 7.
        int offset = getAllColumns().length;

        Category2 category2 = loadCurrentOther(daoSession.getCategory2Dao(), cursor, offset);
         if(category2 != null) {
            // setCategories_2 also overwrites category_2_id with the parent's id and records it as
            // resolved, so getCategories_2 will not query again. When the parent is null, nothing
            // is set.
            entity.setCategories_2(category2);
        }

        return entity;    
    }

    public Category3 loadDeep(Long key) {
        // The single ? appended below only works for exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Produces WHERE T."ID_"=?, bound to key.toString(); key 12 binds "12".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. A first row that is not also the last means more than one row
            // matched, which is reported as an error.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Category3 objects. */
    public List<Category3> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor skips the identity-scope work and returns an empty list.
        int count = cursor.getCount();
        List<Category3> list = new ArrayList<Category3>(count);
        
        if (cursor.moveToFirst()) {
            // One lock and one room reservation cover the whole batch. The finally block unlocks
            // even if a row fails.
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
    
    /**
     * Closes the cursor after reading, even when reading throws.
     */
    protected List<Category3> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Category3> queryDeep(String where, String... selectionArg) {
        // where is appended after the trailing space and should start with a keyword such as
        // WHERE, using aliases T and T0. selectionArg values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
