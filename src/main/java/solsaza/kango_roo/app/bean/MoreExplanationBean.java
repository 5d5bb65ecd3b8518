/*
 * Pairs an explanation value with its type, which MoreExplanation.TypeExplanation.valueOf converts
 * from a numeric id.
 */
package solsaza.kango_roo.app.bean;

import solsaza.kango_roo.app.MoreExplanation;

public class MoreExplanationBean {
	public MoreExplanation.TypeExplanation type;
	public String value;

	public MoreExplanationBean (int typeId, String value) {
		this.type = MoreExplanation.TypeExplanation.valueOf(typeId);
		this.value = value;
	}
}
