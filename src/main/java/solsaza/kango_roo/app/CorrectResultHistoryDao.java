/*
 * Maps CorrectResultHistory objects to the "correct_rate_result_histories" table with greenDAO's
 * AbstractDao. The schema methods create and drop the table, and bindValues writes the seven
 * fields into statement parameters 1 to 7. The readEntity pair reads them back from offsets 0 to 6
 * in the same order. Unlike the other DAOs here, it keeps no session and has no join queries.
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
 * DAO for table "correct_rate_result_histories".
 */
public class CorrectResultHistoryDao extends AbstractDao<CorrectResultHistory, Long> {

    public static final String TABLENAME = "correct_rate_result_histories";

    /**
     * Properties of entity CorrectResultHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal i is bound at parameter i+1 and read at offset + i. For example, Send_status,
         * ordinal 5, is parameter 6 and offset + 5.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "ID_");
        public final static Property Question_id = new Property(1, long.class, "question_id", false, "QUESTION_ID");
        public final static Property Answer = new Property(2, String.class, "answer", false, "ANSWER");
        public final static Property Result_status = new Property(3, int.class, "result_status", false, "RESULT_STATUS");
        public final static Property Result_datetime = new Property(4, String.class, "result_datetime", false, "RESULT_DATETIME");
        public final static Property Send_status = new Property(5, int.class, "send_status", false, "SEND_STATUS");
        public final static Property Modified = new Property(6, String.class, "modified", false, "MODIFIED");
    }


    public CorrectResultHistoryDao(DaoConfig config) {
        super(config);
    }

    public CorrectResultHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEND_STATUS carries DEFAULT 0, but bindValues always binds it, so the default applies
        // only to rows written by other SQL. ANSWER and RESULT_DATETIME are the only nullable
        // columns besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"correct_rate_result_histories\" (" +
                "\"ID_\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 1: question_id
                "\"ANSWER\" TEXT," + // 2: answer
                "\"RESULT_STATUS\" INTEGER NOT NULL ," + // 3: result_status
                "\"RESULT_DATETIME\" TEXT," + // 4: result_datetime
                "\"SEND_STATUS\" INTEGER NOT NULL DEFAULT 0 ," + // 5: send_status
                "\"MODIFIED\" TEXT NOT NULL );"); // 6: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"correct_rate_result_histories\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CorrectResultHistory entity) {
        // Resetting every parameter to NULL first means a null id_, answer or result_datetime is
        // stored as NULL. A NULL ID_ lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
        stmt.bindLong(4, entity.getResult_status());
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(5, result_datetime);
        }
        stmt.bindLong(6, entity.getSend_status());
        // modified is bound without a null check, matching its NOT NULL column, so it must be set
        // before saving.
        stmt.bindString(7, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CorrectResultHistory entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; keep both in
        // step when columns change.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        stmt.bindLong(2, entity.getQuestion_id());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
        stmt.bindLong(4, entity.getResult_status());
 
        String result_datetime = entity.getResult_datetime();
        if (result_datetime != null) {
            stmt.bindString(5, result_datetime);
        }
        stmt.bindLong(6, entity.getSend_status());
        stmt.bindString(7, entity.getModified());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the first column of this entity in the cursor row; a NULL key reads as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CorrectResultHistory readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read directly, while answer and result_datetime map SQL NULL to
        // Java null.
        CorrectResultHistory entity = new CorrectResultHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.getLong(offset + 1), // question_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // answer
            cursor.getInt(offset + 3), // result_status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // result_datetime
            cursor.getInt(offset + 5), // send_status
            cursor.getString(offset + 6) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CorrectResultHistory entity, int offset) {
        // Overwrites every field of an existing instance, using the same mapping as the
        // constructor-based reader above.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_id(cursor.getLong(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResult_status(cursor.getInt(offset + 3));
        entity.setResult_datetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSend_status(cursor.getInt(offset + 5));
        entity.setModified(cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(CorrectResultHistory entity, long rowId) {
        // Stores the id SQLite assigned, so the inserted object carries its key afterwards.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CorrectResultHistory entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CorrectResultHistory entity) {
        // A null id_ marks an entity that has not been stored.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update and refresh these entities.
        return true;
    }

}
