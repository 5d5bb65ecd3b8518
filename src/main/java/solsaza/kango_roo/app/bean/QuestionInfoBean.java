/*
 * Gathers a question with its situation, status, earlier questions, check count and bookmark flag,
 * and derives picture and choice-order checks from them.
 */
package solsaza.kango_roo.app.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.Question;
import solsaza.kango_roo.app.Situation;
import solsaza.kango_roo.app.Status;

public class QuestionInfoBean {
	public List<QuestionBean> previousQuestions;
	public Situation situation;
	public Question question;
	public Status status;
	public int checkCount;
	public boolean bookmarked;

	public QuestionInfoBean() {
		// previousQuestions starts as an empty list, so it is never null after default
		// construction.
		previousQuestions = new ArrayList<>();
	}

	public boolean hasSituationPicture() {
		return situation != null && !TextUtils.isEmpty(situation.getPicture());
	}

	public boolean hasQuestionPicture() {
		return question != null && !TextUtils.isEmpty(question.getQuestion_picture());
	}

	/**
	 * Unlike hasQuestionPicture, this calls question.getNumber_flag() directly, so question must
	 * be non-null.
	 */
	public boolean isChoicesSortable() {
		return (!hasQuestionPicture()) && (!question.getNumber_flag());
	}
}
