/*
 * Holds the numeric code and message that the other response classes inherit.
 */
package solsaza.kango_roo.app.http.model;

public class MyResponse {
	public int code;
	public String message;
}
