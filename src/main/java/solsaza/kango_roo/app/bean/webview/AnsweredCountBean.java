/*
 * Plain holder of three int counts, whole, compulsory and general; the empty constructor leaves
 * all three at zero.
 */
package solsaza.kango_roo.app.bean.webview;

public class AnsweredCountBean {

	public int whole;
	public int compulsory;
	public int general;

	public AnsweredCountBean(){
	}

	public AnsweredCountBean(int whole, int compulsory, int general) {
		super();
		this.whole = whole;
		this.compulsory = compulsory;
		this.general = general;
	}
}
