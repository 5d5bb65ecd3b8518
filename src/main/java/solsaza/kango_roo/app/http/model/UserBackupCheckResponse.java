/*
 * Reports a backup's date and database version.
 */
package solsaza.kango_roo.app.http.model;

import android.text.TextUtils;

public class UserBackupCheckResponse extends MyResponse {
    public String date;
    public int dbVersion;

    /**
     * Treats a null or empty date as no backup existing.
     */
    public boolean exsits() {
        return !TextUtils.isEmpty(date);
    }
}
