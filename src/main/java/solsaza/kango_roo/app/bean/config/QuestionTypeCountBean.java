/*
 * Serializable pair of counts, required and general; the no-argument constructor leaves both at
 * zero.
 */
package solsaza.kango_roo.app.bean.config;

import java.io.Serializable;

public class QuestionTypeCountBean implements Serializable{

	public int required;
	public int general;

	public QuestionTypeCountBean(){
	}

	public QuestionTypeCountBean(int required, int general){
		this.required = required;
		this.general = general;
	}
}
