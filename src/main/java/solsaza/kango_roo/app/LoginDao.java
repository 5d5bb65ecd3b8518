/*
 * Maps Login objects to and from the SQLite table login for greenDAO's AbstractDao, which calls
 * these overrides when it inserts, updates, loads and caches rows. Writes go through bindValues,
 * which fills statement slots 1 to 6 in column order. Reads go through readKey and readEntity,
 * which take cursor columns starting at a given offset. After an insert, updateKeyAfterInsert
 * stores the row id back into the entity so getKey and hasKey see it. The column order in
 * Properties, createTable, bindValues and readEntity must stay the same.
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
 * DAO for table "login".
 */
public class LoginDao extends AbstractDao<Login, Long> {

    public static final String TABLENAME = "login";

    /**
     * Properties of entity Login.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset used in
         * readEntity and the bind slot minus one in bindValues; the true flag marks the primary
         * key.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Mail_addr = new Property(2, String.class, "mail_addr", false, "MAIL_ADDR");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Hash = new Property(4, String.class, "hash", false, "HASH");
        public final static Property Auth_date = new Property(5, String.class, "auth_date", false, "AUTH_DATE");
    }


    public LoginDao(DaoConfig config) {
        super(config);
    }

    public LoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"login\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"USER_ID\" TEXT NOT NULL ," + // 1: user_id
                "\"MAIL_ADDR\" TEXT," + // 2: mail_addr
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"HASH\" TEXT," + // 4: hash
                "\"AUTH_DATE\" TEXT);"); // 5: auth_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"login\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Login entity) {
        // Bindings persist on a statement between executions, so clearing first makes each null
        // field skipped below go in as NULL rather than the value left from the last entity.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            // With no id the slot stays NULL, which lets the AUTOINCREMENT key pick the next row
            // id on insert.
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getUser_id());
 
        String mail_addr = entity.getMail_addr();
        if (mail_addr != null) {
            stmt.bindString(3, mail_addr);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(5, hash);
        }
 
        String auth_date = entity.getAuth_date();
        if (auth_date != null) {
            stmt.bindString(6, auth_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Login entity) {
        // Same steps as the DatabaseStatement overload, for the platform SQLiteStatement; the slot
        // numbers and null checks of the two must stay identical.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindString(2, entity.getUser_id());
 
        String mail_addr = entity.getMail_addr();
        if (mail_addr != null) {
            stmt.bindString(3, mail_addr);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(5, hash);
        }
 
        String auth_date = entity.getAuth_date();
        if (auth_date != null) {
            stmt.bindString(6, auth_date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so id_ sits at offset +
        // 0; a plain load uses offset 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Login readEntity(Cursor cursor, int offset) {
        // user_id is read without an isNull check because its column is NOT NULL, while id_ and
        // every other text column map SQL NULL to Java null.
        Login entity = new Login(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mail_addr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hash
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // auth_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Login entity, int offset) {
        // Refreshes an existing instance in place instead of building a new one; all six fields
        // are overwritten, including any the caller changed.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getString(offset + 1));
        entity.setMail_addr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHash(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuth_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Login entity, long rowId) {
        // Example: a Login inserted with a null id that SQLite stores as row 7 gets id_ set to 7,
        // and 7 is returned as its key.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Login entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Login entity) {
        // Unlike getKey, there is no null guard here, so the entity passed in must not be null.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
