/*
 * Serializable pair of counts, answered and correct; the no-argument constructor leaves both at
 * zero.
 */
package solsaza.kango_roo.app.bean.config;

import java.io.Serializable;

public class AnswerStatusCountBean implements Serializable{

	public int answered;
	public int correct;

	public AnswerStatusCountBean(){
	}

	public AnswerStatusCountBean(int answered, int correct){
		this.answered = answered;
		this.correct = correct;
	}
}
