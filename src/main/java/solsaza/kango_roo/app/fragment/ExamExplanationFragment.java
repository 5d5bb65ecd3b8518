/*
 * Shows the explanation for one exam question, and mArgShowMark decides which of two entry paths
 * applies. When it is true, the screen is opened from the year list: statistics are not sent, the
 * screen name includes the year, and the question starts hidden behind a show button. When it is
 * false, the screen is treated as review. calledAfterViews loads mExam first, because getQuestion
 * and the number label read its testNumber.
 */
package solsaza.kango_roo.app.fragment;

import android.view.View;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.ExamBean;
import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;

public class ExamExplanationFragment extends ExplanationFragmentAbstract {
	private ExamBean mExam;

	@Override
	protected boolean isScreenSendStatistics() {
		// Returns false when opened from the year list, so that path sends no statistics.
		return !mArgShowMark; // 年度別から問題を表示している場合には送信しない
	}

	@Override
	protected String getScreenName() {

		if (mArgShowMark) { // 年度別から問題を表示している場合
			String year = new ExaminationsLogic().getYear(mArgTypeWay.getId(), mArgQuestionId);
			// The year is looked up again from the question id rather than taken from mExam.
			return getScreenName(AppEnum.TypeMenu.EXAM_YEAR.toString(), year, mArgQuestionId);
		} else { // それ以外は全て「見直す」と見なす
			return getScreenName(AppEnum.TypeMenu.EXAM_REVIEW.toString(), mArgQuestionId);
		}
	}

	@Override
	void calledAfterViews() {

		mExam = new ExaminationsLogic().loadExamination(mArgTypeWay.getId(), mArgQuestionId);
		// The first and third flags are always opposites, both driven by mArgShowMark.
		setShowParts(mArgShowMark, false, !mArgShowMark, false, false);

		super.calledAfterViews();

		// 問題番号
		String fmt = getString(R.string.exam_cmn_question_number);
		mBinding.mTextNumber.setText(String.format(fmt, mExam.getAmPmTitle(), mExam.testNumber));

		// 問題ボタン
		mBinding.mButtonShowQuestion.setVisibility(mArgShowMark ? View.VISIBLE : View.GONE);
		// The question body and the show button are always in opposite states: when one is
		// visible, the other is gone.
		setQuestionDefaultVisibility(mArgShowMark ? View.GONE : View.VISIBLE);

	}

	@Override
	int[] getSituationTestNumbers() {
		return new ExaminationsLogic().loadSituationTestNumber(mArgTypeWay.getId(), mArgQuestionId);
	}

	@Override
	QuestionInfoBean getQuestion() {
		QuestionInfoBean q = new QuestionsLogic().loadExamQuestion(mArgTypeWay.getId(), mArgQuestionId);
		// 冒頭に問題番号を追加する
		q.question.setNumber(String.valueOf(mExam.testNumber));
		return q;
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	/**
	 * Only adds build, which attaches the accumulated args to a new instance.
	 */
	public static class FragmentBuilder_
			extends ExplanationFragmentAbstract.FragmentExplanationBuilderAbstract<FragmentBuilder_, ExamExplanationFragment> {
		@Override
		public ExamExplanationFragment build() {
			ExamExplanationFragment fragment = new ExamExplanationFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
