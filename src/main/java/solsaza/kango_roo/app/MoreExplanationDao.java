/*
 * Maps MoreExplanation objects to and from the SQLite table more_explanations for greenDAO's
 * AbstractDao. bindValues fills statement slots 1 to 5 in column order for inserts and updates.
 * readKey and readEntity read the same columns back starting at a cursor offset, and
 * updateKeyAfterInsert copies the new row id into the entity. Four of the five columns are NOT
 * NULL, so only the key is ever left unbound.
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
 * DAO for table "more_explanations".
 */
public class MoreExplanationDao extends AbstractDao<MoreExplanation, Long> {

    public static final String TABLENAME = "more_explanations";

    /**
     * Properties of entity MoreExplanation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        /**
         * The primitive long and int types match the entity's primitive fields and the NOT NULL
         * columns, so these columns never carry a null.
         */
        public final static Property Question_id = new Property(1, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Show_order = new Property(2, int.class, "show_order", false, "SHOW_ORDER");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
    }


    public MoreExplanationDao(DaoConfig config) {
        super(config);
    }

    public MoreExplanationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"more_explanations\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 1: question_id
                "\"SHOW_ORDER\" INTEGER NOT NULL ," + // 2: show_order
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"VALUE\" TEXT NOT NULL );"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"more_explanations\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MoreExplanation entity) {
        // Clearing resets leftover bindings so a null id_ goes in as NULL and the AUTOINCREMENT
        // key assigns the row id.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindLong(4, entity.getType());
        // value is bound without a null check because its column is NOT NULL, so the entity must
        // have it set before insert or update.
        stmt.bindString(5, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MoreExplanation entity) {
        // Mirror of the DatabaseStatement overload; keep both in step when columns change.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
        stmt.bindLong(3, entity.getShow_order());
        stmt.bindLong(4, entity.getType());
        stmt.bindString(5, entity.getValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MoreExplanation readEntity(Cursor cursor, int offset) {
        // Only id_ can be NULL, so it alone is checked; the other four columns are read directly.
        MoreExplanation entity = new MoreExplanation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getLong(offset + 1), // question_id
            cursor.getInt(offset + 2), // show_order
            cursor.getInt(offset + 3), // type
            cursor.getString(offset + 4) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MoreExplanation entity, int offset) {
        // Refreshes an existing instance in place, overwriting all five fields from the row at
        // offset.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_id(cursor.getLong(offset + 1));
        entity.setShow_order(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setValue(cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MoreExplanation entity, long rowId) {
        // For example, a row stored as id 12 sets id_ to 12, so a later update or delete through
        // this DAO targets that row.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MoreExplanation entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MoreExplanation entity) {
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
