/*
 * Groups three TypeDetailBean values, whole, compulsory and general; all start null.
 */
package solsaza.kango_roo.app.bean.webview;

public class GraphBean{

	public TypeDetailBean whole;
	public TypeDetailBean compulsory;
	public TypeDetailBean general;
}
