// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

/**
 * @brief ログ出力。アプリは solsaza.kango_roo.app.utility.LogUtil から Level だけを使う
 */
public class LogUtil {
    protected LogUtil() {
    }

    public enum Level {
        DBG, INF, WRN, ERR
    }
}
