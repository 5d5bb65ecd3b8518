/*
 * Sets Firebase Analytics user properties for login state, graduation year, prefecture and a
 * developer flag, each through FirebaseAnalytics.getInstance for the given context. It also checks
 * whether a launch URI scheme is the one used for in-app messaging.
 */
package solsaza.kango_roo.app.utility;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.apache.commons.lang3.StringUtils;

public class FirebaseUtil {
    private FirebaseUtil() {
    }

    private static final String FIAM_SCHEME = "kangoroo-solsaza";

    private static final String USER_PROPERTY_LOGIN = "solsaza_login";
    private static final String USER_PROPERTY_YEAR = "solsaza_year";
    private static final String USER_PROPERTY_PREF = "kokushis_pref";
    private static final String USER_PROPERTY_DEVENV = "solsaza_dev";

    public static void setLoginProperty(final Context context, final boolean isLogin) {
        // Stored as the string "true" or "false".
        setProperty(context, USER_PROPERTY_LOGIN, Boolean.toString(isLogin));
    }

    public static void setGraduateYearProperty(final Context context, final String year) {
        // Blank years become null, which clears the property in Firebase Analytics instead of
        // setting it to an empty value.
        setProperty(context, USER_PROPERTY_YEAR, StringUtils.defaultIfBlank(year, null));
    }

    public static void setPrefProperty(final Context context, final String pref) {
        setProperty(context, USER_PROPERTY_PREF, StringUtils.defaultIfBlank(pref, null));
    }

    public static void setDevProperty(final Context context) {
        setProperty(context, USER_PROPERTY_DEVENV, "true");
    }

    private static void setProperty(final Context context, final String key, final String value) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty(key, value);
    }

    /**
     * FIAM的遷移で起動する場合のスキーマか否か
     */
    public static boolean isFiamScheme(String scheme) {
        // Calling equals on the constant means a null scheme returns false instead of throwing.
        return FIAM_SCHEME.equals(scheme);
    }
}
