/*
 * Carries the backup payload as one data string.
 */
package solsaza.kango_roo.app.http.model;

public class UserBackupGetResponse extends MyResponse {
    public String data;
}
