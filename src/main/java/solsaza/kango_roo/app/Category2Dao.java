/*
 * Maps Category2 objects to rows of the categories_2 table on top of greenDAO's AbstractDao. It
 * creates and drops the table, binds an entity's seven fields to statement parameters for writes,
 * and rebuilds entities from cursor columns for reads. The column order is shared by Properties,
 * createTable, bindValues and readEntity: position 0 is the id, 1 the parent key, and so on up to
 * 6. Entities loaded here are handed the DaoSession. The deep-load methods LEFT JOIN categories_1
 * and fill each Category2's parent from the same cursor row.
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
 * DAO for table "categories_2".
*/
public class Category2Dao extends AbstractDao<Category2, Long> {

    /**
     * The same literal is also written out in createTable, dropTable and getSelectDeep, so
     * renaming the table means changing all four.
     */
    public static final String TABLENAME = "categories_2";

    /**
     * Properties of entity Category2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It must equal the parameter index
         * minus one in bindValues and the cursor offset in readEntity. Only Id_ is flagged as the
         * primary key.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Category_1_id = new Property(1, long.class, "category_1_id", false, "CATEGORY_1_ID");
        public final static Property Show_order = new Property(2, int.class, "show_order", false, "SHOW_ORDER");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Stored as an INTEGER column holding 1 or 0, since SQLite has no boolean type.
         */
        public final static Property Delete_flag = new Property(5, boolean.class, "delete_flag", false, "DELETE_FLAG");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }

    /**
     * Stays null when the one-argument constructor is used, yet attachEntity, getSelectDeep and
     * loadCurrentDeep read it. Deep loads therefore need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT prefix, built on first use by getSelectDeep and reused for every later deep
     * query.
     */
    private String selectDeep;

    public Category2Dao(DaoConfig config) {
        super(config);
    }
    
    public Category2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "categories_2" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_ is the only column that may be NULL. The string columns must be non-null whenever a
        // row is written.
        db.execSQL("CREATE TABLE " + constraint + "\"categories_2\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"CATEGORY_1_ID\" INTEGER NOT NULL ," + // 1: category_1_id
                "\"SHOW_ORDER\" INTEGER NOT NULL ," + // 2: show_order
                "\"NUMBER\" TEXT NOT NULL ," + // 3: number
                "\"TITLE\" TEXT NOT NULL ," + // 4: title
                "\"DELETE_FLAG\" INTEGER NOT NULL ," + // 5: delete_flag
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories_2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category2 entity) {
        // Compiled statements are reused across entities. Without this clear, an entity with a
        // null id would inherit the previous entity's id at parameter 1.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        // Leaving parameter 1 unbound inserts NULL into ID_, which makes SQLite assign the next
        // AUTOINCREMENT key.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getCategory_1_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindString(4, entity.getNumber());
        stmt.bindString(5, entity.getTitle());
        // readEntity turns this back into a boolean with != 0.
        stmt.bindLong(6, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category2 entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement
        // path. Both overloads must stay in step with the column order.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getCategory_1_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindString(4, entity.getNumber());
        stmt.bindString(5, entity.getTitle());
        stmt.bindLong(6, entity.getDelete_flag() ? 1L: 0L);
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void attachEntity(Category2 entity) {
        // After the base class registers the entity, this hands it the session so it can reach
        // other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL id comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category2 readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: 0 for a plain query. In a deep
        // query the joined categories_1 columns follow these seven.
        Category2 entity = new Category2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getLong(offset + 1), // category_1_id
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
    public void readEntity(Cursor cursor, Category2 entity, int offset) {
        // Refills an object the caller already holds, using the same column layout as the
        // constructor-based readEntity.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_1_id(cursor.getLong(offset + 1));
        entity.setShow_order(cursor.getInt(offset + 2));
        entity.setNumber(cursor.getString(offset + 3));
        entity.setTitle(cursor.getString(offset + 4));
        entity.setDelete_flag(cursor.getShort(offset + 5) != 0);
        entity.setModified(cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Category2 entity, long rowId) {
        // rowId is the row id SQLite returns for the insert. Because ID_ is an INTEGER PRIMARY
        // KEY, rowId is the new id, so it is written back into the entity.
        entity.setId_(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category2 entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Category2 entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. An entity that has not
        // been inserted yet gives false.
        return entity.getId_() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds the SELECT once: all categories_2 columns under alias T, then all categories_1
     * columns under T0, left-joined on CATEGORY_1_ID = ID_. Because it is a LEFT JOIN, a Category2
     * without a matching parent row is still returned, with its T0 columns NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Needs daoSession to get the joined DAO's column list.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCategory1Dao().getAllColumns());
            builder.append(" FROM categories_2 T");
            builder.append(" LEFT JOIN categories_1 T0 ON T.\"CATEGORY_1_ID\"=T0.\"ID_\"");
            // The trailing space lets callers append WHERE or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Category2 loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is true for a single loadDeep and false inside loadAllDeepFromCursor, which already
        // holds the identity-scope lock for its whole loop.
        Category2 entity = loadCurrent(cursor, 0, lock);
        // The parent's columns start right after this DAO's columns. With seven Category2 columns,
        // the joined Category1 begins at cursor index 7.
        int offset = getAllColumns().length;

        // If loadCurrentOther returns null, the entity's parent is left as it was.
        Category1 category1 = loadCurrentOther(daoSession.getCategory1Dao(), cursor, offset);
         if(category1 != null) {
            entity.setCategories_1(category1);
        }

        return entity;    
    }

    public Category2 loadDeep(Long key) {
        // The WHERE clause built below takes a single key argument, so this rejects entities that
        // do not have exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."ID_"=?, which is then bound to the key's string form; key 5 binds "5".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // If moveToFirst returns false there is no match, so the result is null. If the cursor
            // is on the first row but not the last, a second row exists and the load fails.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every exit path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Category2 objects. */
    public List<Category2> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front. An empty cursor returns an empty list
        // without touching the identity scope.
        int count = cursor.getCount();
        List<Category2> list = new ArrayList<Category2>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once and room reserved for count entries, which is why
            // each row is loaded with lock=false. The unlock in finally still runs if a row
            // throws.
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
     * Takes ownership of the cursor and closes it whether or not reading throws.
     */
    protected List<Category2> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Category2> queryDeep(String where, String... selectionArg) {
        // where is appended right after the SELECT's trailing space, so it should begin with a
        // keyword such as WHERE and refer to columns through aliases T and T0. selectionArg fills
        // its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
