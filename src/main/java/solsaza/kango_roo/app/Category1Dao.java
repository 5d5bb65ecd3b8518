/*
 * Maps Category1 objects to the categories_1 table for greenDAO. createTable and dropTable manage
 * the schema, and the two bindValues overloads copy an entity's seven fields into a statement.
 * readEntity turns a cursor row back into a new entity or refreshes an existing one. Properties
 * gives the column ordinals and names that both directions rely on, so a column change must touch
 * the table SQL, Properties, bindValues and readEntity together.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class Category1Dao extends AbstractDao<Category1, Long> {

	public static final String TABLENAME = "categories_1";

	/**
	 * Properties of entity Category1.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
		public final static Property Show_order = new Property(1, int.class, "show_order", false, "SHOW_ORDER");
		public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
		public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
		public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
		public final static Property Delete_flag = new Property(5, boolean.class, "delete_flag", false, "DELETE_FLAG");
		public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
	}


	public Category1Dao(DaoConfig config) {
		super(config);
	}

	public Category1Dao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// ID_ uses AUTOINCREMENT, so SQLite never reuses the id of a deleted row. Every other
		// column is NOT NULL, so the string fields must be set before insert.
		db.execSQL("CREATE TABLE " + constraint + "\"categories_1\" (" + //
				"\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
				"\"SHOW_ORDER\" INTEGER NOT NULL ," + // 1: show_order
				"\"NUMBER\" TEXT NOT NULL ," + // 2: number
				"\"TITLE\" TEXT NOT NULL ," + // 3: title
				"\"TYPE\" INTEGER NOT NULL ," + // 4: type
				"\"DELETE_FLAG\" INTEGER NOT NULL ," + // 5: delete_flag
				"\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories_1\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, Category1 entity) {
		stmt.clearBindings();

		Long id_ = entity.getId_();
		// A null id leaves position 1 as NULL, so SQLite picks the next id and
		// updateKeyAfterInsert writes it back.
		if (id_ != null) {
			stmt.bindLong(1, id_);
		}
		stmt.bindLong(2, entity.getShow_order());
		stmt.bindString(3, entity.getNumber());
		stmt.bindString(4, entity.getTitle());
		stmt.bindLong(5, entity.getType());
		// The flag is stored as 0 or 1 in an INTEGER column, since SQLite has no boolean type.
		stmt.bindLong(6, entity.getDelete_flag() ? 1L : 0L);
		stmt.bindString(7, entity.getModified());
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, Category1 entity) {
		stmt.clearBindings();

		Long id_ = entity.getId_();
		if (id_ != null) {
			stmt.bindLong(1, id_);
		}
		stmt.bindLong(2, entity.getShow_order());
		stmt.bindString(3, entity.getNumber());
		stmt.bindString(4, entity.getTitle());
		stmt.bindLong(5, entity.getType());
		stmt.bindLong(6, entity.getDelete_flag() ? 1L : 0L);
		stmt.bindString(7, entity.getModified());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Category1 readEntity(Cursor cursor, int offset) {
		// Reads columns offset through offset+6 in Properties order. Any non-zero value makes the
		// delete flag true, so 2 or -1 also read as deleted.
		Category1 entity = new Category1( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
				cursor.getInt(offset + 1), // show_order
				cursor.getString(offset + 2), // number
				cursor.getString(offset + 3), // title
				cursor.getInt(offset + 4), // type
				cursor.getShort(offset + 5) != 0, // delete_flag
				cursor.getString(offset + 6) // modified
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Category1 entity, int offset) {
		// Fills an existing instance in place instead of allocating one, using the same column
		// mapping as the constructor form above.
		entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setShow_order(cursor.getInt(offset + 1));
		entity.setNumber(cursor.getString(offset + 2));
		entity.setTitle(cursor.getString(offset + 3));
		entity.setType(cursor.getInt(offset + 4));
		entity.setDelete_flag(cursor.getShort(offset + 5) != 0);
		entity.setModified(cursor.getString(offset + 6));
	}

	@Override
	protected final Long updateKeyAfterInsert(Category1 entity, long rowId) {
		entity.setId_(rowId);
		return rowId;
	}

	@Override
	public Long getKey(Category1 entity) {
		if (entity != null) {
			return entity.getId_();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(Category1 entity) {
		// An entity without an id counts as not yet stored.
		return entity.getId_() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
