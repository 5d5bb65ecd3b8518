/*
 * Serializable category label tagged with its question type, which is resolved from a numeric type
 * id when the object is built.
 */
package solsaza.kango_roo.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

import solsaza.kango_roo.app.AppEnum;

public class CategoryTypeTitleBean implements Serializable {
	public AppEnum.TypeQuestion type;
	public long id;
	public String number;
	public String title;

	public CategoryTypeTitleBean() {}
	public CategoryTypeTitleBean(long id, int typeId, String number, String title) {
		// typeId is converted through the enum's own valueOf(int) lookup rather than stored as a
		// number.
		this.type = AppEnum.TypeQuestion.valueOf(typeId);
		this.id = id;
		this.number = number;
		this.title = title;
	}

	public String getTitle() {
		return TextUtils.isEmpty(number) ? title : String.format("%s %s", number, title);
	}
}
