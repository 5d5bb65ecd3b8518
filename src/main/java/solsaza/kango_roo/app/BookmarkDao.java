/*
 * Maps Bookmark objects to the bookmarks table for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes an entity into an insert or update statement, and readEntity and
 * readKey rebuild entities from cursor rows. The question id is the primary key, so the table
 * holds at most one row per question.
 */
package solsaza.kango_roo.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookmarkDao extends AbstractDao<Bookmark, Long> {

	public static final String TABLENAME = "bookmarks";

	/**
	 * Properties of entity Bookmark.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinals 0 and 1 are the cursor offsets used below; adding one gives the statement bind
		 * positions.
		 */
		public final static Property Question_id = new Property(0, Long.class, "question_id", true, "QUESTION_ID");
		public final static Property Modified = new Property(1, String.class, "modified", false, "MODIFIED");
	}


	public BookmarkDao(DaoConfig config) {
		super(config);
	}

	public BookmarkDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// QUESTION_ID is an INTEGER PRIMARY KEY, which SQLite treats as the rowid. MODIFIED is NOT
		// NULL, so every bookmark needs a modified value before it is stored.
		db.execSQL("CREATE TABLE " + constraint + "\"bookmarks\" (" + //
				"\"QUESTION_ID\" INTEGER PRIMARY KEY ," + // 0: question_id
				"\"MODIFIED\" TEXT NOT NULL );"); // 1: modified
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"bookmarks\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, Bookmark entity) {
		stmt.clearBindings();

		// When the id is null, position 1 stays cleared and binds as NULL, letting SQLite assign a
		// rowid that updateKeyAfterInsert then copies into the entity.
		Long question_id = entity.getQuestion_id();
		if (question_id != null) {
			stmt.bindLong(1, question_id);
		}
		stmt.bindString(2, entity.getModified());
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, Bookmark entity) {
		stmt.clearBindings();

		Long question_id = entity.getQuestion_id();
		if (question_id != null) {
			stmt.bindLong(1, question_id);
		}
		stmt.bindString(2, entity.getModified());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The offset lets these readers start at any column of a wider row. Only the key is
		// null-checked, because MODIFIED cannot be NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Bookmark readEntity(Cursor cursor, int offset) {
		Bookmark entity = new Bookmark( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // question_id
				cursor.getString(offset + 1) // modified
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Bookmark entity, int offset) {
		entity.setQuestion_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setModified(cursor.getString(offset + 1));
	}

	@Override
	protected final Long updateKeyAfterInsert(Bookmark entity, long rowId) {
		entity.setQuestion_id(rowId);
		return rowId;
	}

	@Override
	public Long getKey(Bookmark entity) {
		if (entity != null) {
			return entity.getQuestion_id();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(Bookmark entity) {
		return entity.getQuestion_id() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
