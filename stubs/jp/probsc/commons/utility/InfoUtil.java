// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Date;

/**
 * @brief アプリのパッケージ情報
 */
public class InfoUtil {
    protected InfoUtil() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** versionName */
    public static String getAppVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    /** versionCode */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /** 初回インストール日時 */
    public static Date getFirstInstallDate(Context context) {
        return new Date(getPackageInfo(context).firstInstallTime);
    }
}
