/*
 * Keeps one writable SQLite database that starts as a copy of the bundled asset database, and
 * brings older installs up to date by running SQL patch files from the assets. On upgrade the
 * fresh asset database is copied to a temporary file and attached as sub_db so each patch can read
 * from it. A common step then prunes rows tied to deleted questions, refills statuses and recounts
 * today's summary. The connection, DaoMaster and DaoSession are built lazily and cached;
 * recreateDatabase drops them and reopens a fresh asset copy. An enum of backup tables drives both
 * JSON export and a restore in one transaction that reruns the common step for older backups.
 */
package solsaza.kango_roo.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.Locale;

import jp.probsc.commons.utility.AssetsUtil;
import jp.probsc.commons.utility.DateUtil;
import jp.probsc.commons.utility.FileUtil;
import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.logic.BaseLogic;
import solsaza.kango_roo.app.logic.BookmarksLogic;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ExaminationResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.RssItemsLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;
import solsaza.kango_roo.app.logic.SummariesLogic;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;
import solsaza.kango_roo.app.utility.BackupUtil;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @brief アセットのDBを使用し、バージョン間のマイグレーションとバックアップ復元を行うヘルパー
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
	/**
	 * Patch asset names, filled with a target version: 602 gives migration_602.txt, and the common
	 * form gives migration_602_common.txt.
	 */
	private static final String MIGRATION_FILE_NAME = "migration_%d.txt";
	private static final String MIGRATION_COMMON_FILE_NAME = "migration_%d_common.txt";
	private Context mContext;
	/**
	 * Name of both the bundled asset and the on-device database file; getDbName exposes it.
	 */
	private static final String DB_NAME = "solsaza.db";
	/**
	 * Cached connection, null until getDatabase opens it and again after recreateDatabase closes
	 * it; insertInto reads this field, so it must be set before a restore inserts rows.
	 */
	private SQLiteDatabase db = null;
	private DaoMaster daoMaster = null;
	private DaoSession daoSession = null;

	/**
	 * Opening right away means a missing file is copied from the assets, and any version change
	 * runs onUpgrade, all during construction.
	 */
	public MyOpenHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, DB_NAME, factory);
		mContext = context;
		getDatabase();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every migration attaches this copy, so it is made before the switch; deleting first
		// drops any leftover from an earlier run.
		String tmpDbPath = this.getTempDbPath();
		FileUtil.delete(tmpDbPath);
		AssetsUtil.copy(DB_NAME, tmpDbPath);

		// 旧バージョンから順にパッチを適用する（フォールスルー）
		switch ( oldVersion ){
		// Cases fall into each other, so from 1401 the patches 1600, 1900, 2000, 2001, 2002 and
		// 2003 run in that order; a version not listed, including the current 2003, goes to
		// default and runs none.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			migration( db, 600 );
		case 600:
		case 601:
		case 602:
			migration( db, 602 );
		case 603:
			migration( db, 700 );
		case 700:
		case 800:
		case 801:
		case 900:
			migration( db, 901 );
		case 901:
		case 902:
			migration( db, 903 );
		case 903:
		case 1000:
		case 1001:
			migration( db, 1100 );
		case 1100:
		case 1101:
		case 1200:
		case 1300:
		case 1301:
		case 1302:
		case 1303:
		case 1304:
		case 1400:
			migration( db, 1401 );
		case 1401:
		case 1500:
		case 1501:
		case 1502:
			migration( db, 1600 );
		case 1600:
		case 1601:
		case 1602:
		case 1603:
		case 1604:
		case 1605:
		case 1700:
		case 1701:
		case 1702:
		case 1703:
		case 1800:
		case 1801:
		case 1802:
		case 1803:
			migration( db, 1900 );
		case 1900:
		case 1901:
		case 1902:
		case 1903:
		case 1904:
		case 1905:
		case 1906:
			migration( db, 2000 );
		case 2000:
			migration( db, 2001 );
		case 2001:
			migration( db, 2002 );
		case 2002:
			migration( db, 2003 );
		default:
			break;
		}

		// The temporary copy goes before the common step, which only uses the main database.
		FileUtil.delete(tmpDbPath);

		// Runs after the version patches on every upgrade, whatever oldVersion was.
		commonUpgrade(db, oldVersion);
	}

	/**
	 * The temporary file sits in the database file's own directory, named tmp.
	 */
	private String getTempDbPath() {
		String dbPath = mContext.getDatabasePath(DB_NAME).getParent();
		return dbPath + "/tmp";
	}

	/**
	 * SQLite refuses ATTACH inside a transaction and the helper calls onUpgrade inside one, so
	 * that transaction is ended before attaching and a new one is begun for the patch. The finally
	 * block ends the patch transaction, detaches sub_db and begins another one, so the helper
	 * still has a transaction to close once onUpgrade returns.
	 */
	private void migration(SQLiteDatabase db, int version) {
		try {
			db.endTransaction();

			db.execSQL("attach database ? as sub_db", new String[]{ getTempDbPath() });

			db.beginTransaction();

			// Patch statements can read the fresh asset tables through the sub_db alias.
			execPatch(db, version, false);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.execSQL("detach database sub_db");
			db.beginTransaction();
		}
	}

	/**
	 * Reads one patch file from the assets and runs it split at each semicolon; an empty or absent
	 * text runs nothing.
	 */
	private void execPatch( SQLiteDatabase db, int version, boolean isCommon){
		String patchFileName = isCommon ? MIGRATION_COMMON_FILE_NAME : MIGRATION_FILE_NAME;
		String sqlText = AssetsUtil.readText(String.format(Locale.JAPAN, patchFileName, version));

		if (!TextUtils.isEmpty(sqlText)) {
			for (String sql : sqlText.split(";")) {
				try {
					// A failing statement is logged as a warning and the loop goes on, so one bad
					// statement stops neither the rest of the patch nor the upgrade.
					db.execSQL(sql);
				} catch (Exception e) {
					solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "更新エラー", e);
				}
			}
		}
	}

	/**
	 * Brings user data into line with the current question set after a migration or a restore;
	 * unlike execPatch, a failing statement here throws out of the method.
	 */
	private void commonUpgrade(SQLiteDatabase db, int oldVersion) {
		final String TODAY = DateUtil.getYmdString();

		// At most one common patch runs: below 1600 uses the 1600 file, 1600 to 1999 the 2000
		// file, 2000 and above none; oldVersion 1803, for example, runs migration_2000_common.txt.
		if (oldVersion < 1600) {
			execPatch(db, 1600, true);
		} else if (oldVersion < 2000) {
			execPatch(db, 2000, true);
		}

		// Removes histories, results, statuses and bookmarks of questions flagged deleted, drops
		// every result whose type is 99 or less, and gives each live question lacking a status a
		// zeroed one.
		String[] sqls = {
				"DELETE FROM result_histories WHERE question_id IN ( SELECT id_ FROM questions WHERE delete_flag = 1);",
				"DELETE FROM examination_result_histories WHERE question_id IN ( SELECT id_ FROM questions WHERE delete_flag = 1);",
				"DELETE FROM correct_rate_result_histories WHERE question_id IN ( SELECT id_ FROM questions WHERE delete_flag = 1);",
				"DELETE FROM results WHERE type <= 99;",
				"DELETE FROM results WHERE type > 99 AND question_id IN ( SELECT id_ FROM questions WHERE delete_flag = 1);",
				"DELETE FROM statuses WHERE id_ IN ( SELECT id_ FROM questions WHERE delete_flag = 1);",
				"INSERT INTO statuses SELECT id_, 0 AS question_status, 0 AS result_status, NULL AS result_datetime, '2000-01-01 00:00:00' AS modified FROM questions WHERE delete_flag = 0 AND id_ NOT IN (SELECT id_ FROM statuses);",
				"DELETE FROM bookmarks WHERE question_id IN ( SELECT id_ FROM questions WHERE delete_flag = 1);",
		};
		for (String sql : sqls) {
			db.execSQL(sql);
		}

		// 本日分のサマリーを現在の完答数で再集計する
		db.execSQL("DELETE FROM summaries WHERE answer_date = ?;", new String[]{TODAY});
		// Today's rows are deleted first, so a second run on one day still leaves one row per
		// type. Each row counts distinct live questions with question_status 2 whose three
		// category levels are all live and whose top category has that type.
		for (AppEnum.TypeQuestion type : AppEnum.TypeQuestion.values()) {
			db.execSQL(
					"INSERT INTO summaries(answer_date, type, perfect_count, modified) VALUES (?, ?, (SELECT COUNT(DISTINCT statuses.id_) AS count FROM statuses INNER JOIN questions ON questions.id_ = statuses.id_ INNER JOIN categories_3 ON categories_3.id_ = questions.category_3_id INNER JOIN categories_2 ON categories_2.id_ = categories_3.category_2_id INNER JOIN categories_1 ON categories_1.id_ = categories_2.category_1_id WHERE categories_1.delete_flag = 0 AND categories_2.delete_flag = 0 AND categories_3.delete_flag = 0 AND questions.delete_flag = 0 AND categories_1.type = ? AND question_status = 2), ?);",
					new String[]{TODAY, String.valueOf(type.getId()), String.valueOf(type.getId()), DateUtil.getTimestamp()}
			);
		}

		// 最後に学習したユニットをクリアする
		ConfigsLogic logic = new ConfigsLogic();
		logic.saveLastUnit(null);
	}

	@Override
	public void onOpen( SQLiteDatabase db ){
		// Write-ahead logging is turned off on every open, before the parent's handling runs.
		db.disableWriteAheadLogging();
		super.onOpen( db );
	}

	/**
	 * Opens once and caches the connection; a missing file is first replaced by a copy of the
	 * asset database, which supplies every table since onCreate builds none.
	 */
	public SQLiteDatabase getDatabase() {
		if (db == null) {
			File dbFile = mContext.getDatabasePath(DB_NAME);
			if (!dbFile.exists()) {
				AssetsUtil.copy(DB_NAME, dbFile.getAbsolutePath());
			}
			//データベースを取得
			db = getWritableDatabase();
		}
		return db;
	}

	/**
	 * Bound to the cached connection; recreateDatabase resets it to null so the next call uses the
	 * reopened file.
	 */
	public DaoMaster getDaoMaster() {
		if (daoMaster == null) {
			daoMaster = new DaoMaster(getDatabase());
		}
		return daoMaster;
	}

	/**
	 * Like the master, cached and reset by recreateDatabase.
	 */
	public DaoSession getDaoSession() {
		if (daoSession == null) {
			daoSession = getDaoMaster().newSession();
		}
		return daoSession;
	}


	public static String getDbName() {
		return DB_NAME;
	}

	/**
	 * Matches the target of the last patch in onUpgrade, 2003; restore compares a backup's version
	 * against it.
	 */
	public static int getDbVersion() {
		return 2003;
	}

    /**
     * Replaces the database with a fresh asset copy but keeps the RSS items. They are read before
     * the close, and session, master and connection are cleared so getDatabase reopens the new
     * file; if no connection was open, an empty list is saved back.
     */
    public void recreateDatabase() {
		List<RssItem> rssItems = new ArrayList<>();
		if (db != null) {
            RssItemsLogic logic = new RssItemsLogic();
            rssItems = logic.loadAll();
			daoSession = null;
			daoMaster = null;
			db.close();
			db = null;
		}
        AssetsUtil.copy(MyOpenHelper.getDbName(), mContext.getDatabasePath(MyOpenHelper.getDbName()).getAbsolutePath());
        getDatabase();

        RssItemsLogic logic = new RssItemsLogic();
        logic.saveAll(rssItems);

		// 最後に学習したユニットをクリアする
		ConfigsLogic logic1 = new ConfigsLogic();
		logic1.saveLastUnit(null);
    }

	/**
	 * Restored entities give their column values in the same order as their table's insert
	 * statement expects.
	 */
	interface BackupInterface {
		Object[] toArray();
	}

	/**
	 * Each constant holds a table name, a logic factory, a clear statement, an insert statement
	 * and the Gson list type of its JSON backup; export and restore walk the constants in
	 * declaration order.
	 */
	private enum BackupTables {
		RESULT_HISTORY(
				"result_histories",
				ResultHistoriesLogic::new,
				"DELETE FROM result_histories;",
				"INSERT INTO result_histories(id_, question_id, result_status, result_datetime, modified, send_status) VALUES(?, ?, ?, ?, ?, ?);",
				new TypeToken<List<ResultHistory>>(){}.getType()
		),
		EXAMINATION_RESULT_HISTORY(
				"examination_result_histories",
				ExaminationResultHistoriesLogic::new,
				"DELETE FROM examination_result_histories;",
				"INSERT INTO examination_result_histories(id_, type, question_id, result_status, result_datetime, send_status, modified) VALUES(?, ?, ?, ?, ?, ?, ?);",
				new TypeToken<List<ExaminationResultHistory>>(){}.getType()
		),
		CORRECT_RESULT_HISTORY(
				"correct_rate_result_histories",
				CorrectRateResultHistoriesLogic::new,
				"DELETE FROM correct_rate_result_histories;",
				"INSERT INTO correct_rate_result_histories(id_, question_id, answer, result_status, result_datetime, send_status, modified) VALUES(?, ?, ?, ?, ?, ?, ?);",
				new TypeToken<List<CorrectResultHistory>>(){}.getType()
		),
		STATUS(
				"statuses",
				StatusesLogic::new,
				"DELETE FROM statuses;",
				"INSERT INTO statuses(id_, question_status, result_status, result_datetime, modified) VALUES(?, ?, ?, ?, ?);",
				new TypeToken<List<Status>>(){}.getType()
		),
		SUMMARY(
				"summaries",
				SummariesLogic::new,
				"DELETE FROM summaries;",
				"INSERT INTO summaries(id_, answer_date, type, perfect_count, modified) VALUES(?, ?, ?, ?, ?);",
				new TypeToken<List<Summary>>(){}.getType()
		),
		RESULT(
				"results",
				ResultsLogic::new,
				"DELETE FROM results;",
				"INSERT INTO results(id_, type, question_id, answer, result_status, result_datetime, modified) VALUES(?, ?, ?, ?, ?, ?, ?);",
				new TypeToken<List<Result>>(){}.getType()
		),
		TRIAL_CURRENT(
				"trials_current",
				TrialsCurrentLogic::new,
				"DELETE FROM trials_current;",
				"INSERT INTO trials_current(id_, title, start_datetime, end_datetime, question_count, time_limit, question_list, db_version, elapsed, score_required, score_general, next_flag, send_flag)"
				+ " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
				new TypeToken<List<TrialCurrent>>(){}.getType()
		),
		TRIAL_RESULT(
				"trial_results",
				TrialResultsLogic::new,
				"DELETE FROM trial_results;",
				"INSERT INTO trial_results(id_, trial_id, question_id, answer, result_status, result_datetime, modified) VALUES(?, ?, ?, ?, ?, ?, ?);",
				new TypeToken<List<TrialResult>>(){}.getType()
		),
		BOOKMARK(
				"bookmarks",
				BookmarksLogic::new,
				"DELETE FROM bookmarks;",
				"INSERT INTO bookmarks(question_id, modified) VALUES(?, ?);",
				new TypeToken<List<Bookmark>>(){}.getType()
		);

		String fileName;
		String tableName;
    	String delete;
		String insert;
		/** Made at each use: a logic made once would keep the database that recreateDatabase closes. */
		Supplier<BaseLogic> logic;
		Type type;

		BackupTables(String tableName, Supplier<BaseLogic> logic, String delete, String insert, Type type) {
			// The backup file is the table name plus .json, e.g. bookmarks.json.
			this.fileName = tableName + ".json";
			this.tableName = tableName;
			this.logic = logic;
			this.delete = delete;
			this.insert = insert;
			this.type = type;
		}
	}


	/**
	 * Writes each table's export data to its JSON file, stopping at the first failed write and
	 * returning false, so later tables are not written.
	 */
	boolean export() {
		boolean result = true;

		for (BackupTables table : BackupTables.values()) {
			result = BackupUtil.write(table.fileName, table.logic.get().loadExportDate());
			if (!result) {
				break;
			}
		}

		return result;
	}

	/**
	 * 復元
	 */
	boolean restore(int oldVersion, String path) {
    	// Stays false unless every step inside the try completes.
    	boolean result = false;
    	SQLiteDatabase db = getDatabase();

    	try {
			// Deletes, inserts and the common step share one transaction; an exception leaves it
			// unmarked, so endTransaction rolls all of them back.
			db.beginTransaction();

			for (BackupTables table : BackupTables.values()) {
				// A table whose backup file is missing or empty ends up empty, since it is cleared
				// before insertInto skips it.
				db.execSQL(table.delete);

				insertInto(path, table);
			}

			// Past trials and trial result histories are outside the backup set and are cleared on
			// every restore.
			TrialsPastLogic trialsPastLogic = new TrialsPastLogic();
			trialsPastLogic.delete();
			TrialResultHistoriesLogic trialResultHistoryLogic = new TrialResultHistoriesLogic();
			trialResultHistoryLogic.delete();

			// Older backups get only the common step; the per-version patches of onUpgrade are not
			// replayed.
			if (oldVersion < getDbVersion()) {
				commonUpgrade(db, oldVersion);
			}

    		db.setTransactionSuccessful();
    		result = true;
		} catch (Exception e) {
			solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "復元エラー", e);
		} finally {
			db.endTransaction();
		}
		return result;
	}

	/**
	 * Parses the table's JSON into the list type held by the enum and inserts each entry with the
	 * table's insert statement, binding the values from toArray.
	 */
	private <T extends BackupInterface> void insertInto(String path, BackupTables table) {
		String json = readJson(path, table.fileName);
		if (StringUtils.isEmpty(json)) {
			return;
		}

		List<T> dataList = toList(json, table.type);

		for (T data : dataList) {
			db.execSQL(table.insert, BaseLogic.createArgs(data.toArray()));
		}
	}

    /**
     * Returns null when the file cannot be read, which insertInto treats as no data.
     */
    private String readJson(String dir, String fileName) {
		String jsonText = null;
		try {
			jsonText = FileUtils.readFileToString(FileUtils.getFile(dir, fileName), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonText;
    }

    /**
     * Booleans are read through BackupUtil's adapter for both boxed and primitive fields.
     */
    private <T> List<T> toList(String json, Type type) {
		Gson gson = (new GsonBuilder())
				.registerTypeAdapter(Boolean.class, BackupUtil.BOOLEAN_TYPE_ADAPTER)
				.registerTypeAdapter(Boolean.TYPE, BackupUtil.BOOLEAN_TYPE_ADAPTER)
				.create();

		return gson.fromJson(json, type);
	}


	/**
	 * Tables come from the copied asset file, so nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//do nothing
	}
}
