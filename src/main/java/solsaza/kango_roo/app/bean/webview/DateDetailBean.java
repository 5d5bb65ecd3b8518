/*
 * Pairs an int count with a date held as a String.
 */
package solsaza.kango_roo.app.bean.webview;

public class DateDetailBean {

	public int count;
	public String date;

	public DateDetailBean(int count, String date) {
		super();
		this.count = count;
		this.date = date;
	}
}
