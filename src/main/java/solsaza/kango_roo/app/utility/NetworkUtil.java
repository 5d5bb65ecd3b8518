/*
 * Static helpers that read the active network through the application's ConnectivityManager and
 * return the default HTTP user agent.
 */
package solsaza.kango_roo.app.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import solsaza.kango_roo.app.MyApplication;

public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * ネットワークに接続しているか
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network, info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * 端末既定の UserAgent
     */
    public static String getUserAgent() {
        // Returns null if the system property is not set.
        return System.getProperty("http.agent");
    }
}
