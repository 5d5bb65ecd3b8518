/*
 * Holds a list of DateDetailBean entries with two ints, numberOfQuestions and answer; the list is
 * stored as passed, not copied.
 */
package solsaza.kango_roo.app.bean.webview;

import java.util.List;

public class TypeDetailBean {

	public List<DateDetailBean> perfect;
	public int numberOfQuestions;
	public int answer;

	public TypeDetailBean(List<DateDetailBean> perfect, int numberOfQuestions, int answer) {
		super();
		this.perfect = perfect;
		this.numberOfQuestions = numberOfQuestions;
		this.answer = answer;
	}
}
