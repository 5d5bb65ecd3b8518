/*
 * Checked exception carrying a message, declared by each API's exec.
 */
package solsaza.kango_roo.app.http.api;

/** ネットワーク接続例外 */
public class NetworkConnectException extends Exception {
    private static final long serialVersionUID = 1L;

    public NetworkConnectException(String string) {
        super(string);
    }

}
