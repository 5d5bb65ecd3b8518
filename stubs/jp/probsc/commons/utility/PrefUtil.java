// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.probsc.commons.BaseApplication;

/**
 * @brief 既定の SharedPreferences を enum のキーで読み書きする。保存名は enum の name()
 * サブクラスは _Key* を実装した enum を定義する
 */
@SuppressWarnings("deprecation")
public class PrefUtil {
    public interface _KeyStr {
        String name();
    }

    public interface _KeyInt {
        String name();
    }

    public interface _KeyBool {
        String name();
    }

    public interface _KeyLong {
        String name();
    }

    protected PrefUtil() {
    }

    private static SharedPreferences getPref() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    public static String get(_KeyStr key, String defValue) {
        return getPref().getString(key.name(), defValue);
    }

    public static int get(_KeyInt key, int defValue) {
        return getPref().getInt(key.name(), defValue);
    }

    public static boolean get(_KeyBool key, boolean defValue) {
        return getPref().getBoolean(key.name(), defValue);
    }

    public static void put(_KeyStr key, String value) {
        getPref().edit().putString(key.name(), value).apply();
    }

    public static void put(_KeyInt key, int value) {
        getPref().edit().putInt(key.name(), value).apply();
    }

    public static void put(_KeyBool key, boolean value) {
        getPref().edit().putBoolean(key.name(), value).apply();
    }

    public static void remove(_KeyStr key) {
        getPref().edit().remove(key.name()).apply();
    }
}
