/*
 * Shared base for data logic classes built on a greenDAO DAO, which each subclass assigns to mDao
 * in its constructor. The raw query and exec helpers run SQL on that DAO's database. Java
 * arguments are turned into SQLite string bind values through createArgs. makePlaceholders builds
 * the matching comma-separated '?' lists.
 */
package solsaza.kango_roo.app.logic;

import android.database.Cursor;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.greendao.AbstractDao;

public abstract class BaseLogic<T> {
    protected AbstractDao<T, Long> mDao;

    public List<T> loadAll() {
        return mDao.loadAll();
    }

    protected Cursor rawQuery(String sql) {
        return mDao.getDatabase().rawQuery(sql, null);
    }

    protected Cursor rawQuery(String sql, Object... args) {
        return mDao.getDatabase().rawQuery(sql, createArgs(args));
    }

    protected void execSQL(String sql) {
        mDao.getDatabase().execSQL(sql);
    }

    protected void execSQL(String sql, Object... args) {
        mDao.getDatabase().execSQL(sql, createArgs(args));
    }

    /**
     * Flattens every argument into one string array in order, so an array argument fills several
     * placeholders. For example, (5L, true, new int[]{1, 2}, null) becomes {"5", "1", "1", "2",
     * null}.
     */
    public static String[] createArgs(Object... args) {
        String[] arr = ArrayUtils.EMPTY_STRING_ARRAY;

        for (Object o : args) {
            arr = ArrayUtils.addAll(arr, valueToString(o));
        }

        return arr;
    }

    private static String[] valueToString(Object value) {

        if (value == null) {
            return new String[]{null};
        } else if (value instanceof Boolean) {
            final boolean v = (boolean) value;
            return new String[]{v ? "1" : "0"};
        } else if (value instanceof long[]) {
            String[] arr = ArrayUtils.EMPTY_STRING_ARRAY;
            for (long v : (long[]) value) {
                arr = ArrayUtils.add(arr, String.valueOf(v));
            }
            return arr;
        } else if (value instanceof int[]) {
            String[] arr = ArrayUtils.EMPTY_STRING_ARRAY;
            for (int v : (int[]) value) {
                arr = ArrayUtils.add(arr, String.valueOf(v));
            }
            return arr;
        } else {
            return new String[]{Objects.toString(value, "")};
        }
    }

    /**
     * プレースホルダを生成する
     *
     * @param i プレースホルダ数 （例：3-> ?,?,?）
     * @return プレースホルダ （例：?,?,?）
     */
    protected String makePlaceholders(int i) {
        return makePlaceholders(i, false);
    }

    /**
     * プレースホルダを生成する
     *
     * @param i            プレースホルダ数 （例：3-> ?,?,?）
     * @param useBrackets  （）で囲む（例：（?,?,?）)
     * @return プレースホルダ （例：?,?,?）
     */
    protected String makePlaceholders(int i, boolean useBrackets) {
        final String placeholder = useBrackets ? "(?)" : "?";

        // A count below 1 still yields one placeholder, never an empty string. For example, 3
        // gives "?,?,?" and 3 with brackets gives "(?),(?),(?)".
        if (i < 1) {
            return placeholder;
        } else {
            // The capacity fits the bracket-free form exactly; for the bracketed form the builder
            // simply grows.
            StringBuilder sb = new StringBuilder((i * 2) - 1);
            sb.append(placeholder);
            for (int cnt = 1; cnt < i; cnt++) {
                sb.append(",").append(placeholder);
            }
            return sb.toString();
        }
    }

    /**
     * 「エクスポートデータ作成」にて書き出し対象となるEntityを取得する。<br>
     * オーバーライドして使用すること。
     *
     * @return When override and use it.
     */
    public List<T> loadExportDate() {
        return null;
    }

    protected boolean toBoolean(int value) {
        return value == 1;
    }
}
