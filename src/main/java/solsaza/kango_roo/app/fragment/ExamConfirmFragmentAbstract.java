/*
 * Builds the exam summary shown before or after a run. Fragment arguments supply a way, a question
 * type and a shuffle flag. calledAfterInject loads the stored exam totals for that way, and
 * calledAfterViews fills the year, the overall progress and score, and the required and general
 * progress and score. Two bindings attached to one root view hold these values. Subclasses supply
 * the layout through inflate and can read mUnansweredCount once calledAfterViews has run. The
 * nested builder writes the same three keys that injectFragmentArguments_ reads, and mArgTypeWay
 * must be injected before calledAfterInject uses its id.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.ExamCountBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;
import solsaza.kango_roo.app.databinding.FragmentExamBinding;
import solsaza.kango_roo.app.databinding.PartsExamStatusBinding;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.utility.HtmlUtil;
import solsaza.kango_roo.app.utility.StringFormatUtil;

public abstract class ExamConfirmFragmentAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> {
	protected ResultsLogic.TypeWay mArgTypeWay;
	protected QuestionTypeBean mArgQuestionType;
	/**
	 * Boxed, so it stays null when the argument key is absent, and subclasses have to handle that
	 * case.
	 */
	protected Boolean mArgIsShuffleChoices;

	private FragmentExamBinding mExamBinding;
	private PartsExamStatusBinding mStatusBinding;
	/**
	 * Set in calledAfterViews to total minus answered for each type, e.g. 50 required questions
	 * with 12 answered gives 38. It keeps its initial values until then.
	 */
	protected QuestionTypeCountBean mUnansweredCount = new QuestionTypeCountBean();
	/**
	 * Starts as an empty bean so getScreenName has an object to read before calledAfterInject
	 * replaces it with the loaded results.
	 */
	private ExamCountBean mExam = new ExamCountBean();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Both bindings bind the same root view, so every subclass layout must contain the views
		// of the exam header and of the status part.
		mExamBinding = FragmentExamBinding.bind(v);
		mStatusBinding = PartsExamStatusBinding.bind(v);

		return v;
	}

	@Override
	void calledAfterInject() {

		// 試験結果を読み込む
		mExam = (new ExaminationsLogic()).loadResults(mArgTypeWay.getId());

		// The results are loaded before delegating to super, so mExam is already set when the base
		// class continues.
		super.calledAfterInject();
	}

	@Override
	protected String getScreenName() {
		// Before loading, this reads the year of the empty default bean.
		return getScreenName(null, mExam.year);
	}

	@Override
	void calledAfterViews() {
		// 未回答数を算出
		ExaminationsLogic logic = new ExaminationsLogic();
		ResultsLogic resultsLogic = new ResultsLogic();
		// Total questions per type come from ExaminationsLogic, while answered counts and scores
		// come from ResultsLogic keyed by the same way.
		QuestionTypeCountBean count = logic.loadQuestionTypeCount(mArgTypeWay.getId());
		QuestionTypeCountBean answeredCount = resultsLogic.loadAnsweredCountByQuestionType(mArgTypeWay);
		QuestionTypeCountBean perfectScore = resultsLogic.loadPerfectScoreByQuestionType(mArgTypeWay);
		QuestionTypeCountBean score = resultsLogic.loadScoreByQuestionType(mArgTypeWay);
		mUnansweredCount.required = count.required - answeredCount.required;
		mUnansweredCount.general = count.general - answeredCount.general;

		// 試験年度
		String fmt = getString(R.string.exam_cmn_year);
		// The format string takes both the year and its display form.
		mExamBinding.mTextExamYear.setText(String.format(fmt, mExam.year, mExam.displayTestYear));
		// 問題数
		mExamBinding.mTextAllNumber.setText(StringFormatUtil.getQuestionFraction(getContext(), mExam.answeredCount, mExam.questionCount));
		// 総合得点
		mExamBinding.mTextScore.setText(StringFormatUtil.getScore(getContext(), mExam.answeredCount, score.required + score.general));
		// 必須問題
		mStatusBinding.mTextRequiredNumber.setText(StringFormatUtil.getQuestionFraction(getContext(), answeredCount.required, count.required));
		// Each score fraction combines the answered count, the earned score and the perfect score
		// for that type.
		mStatusBinding.mTextRequiredScore.setText(StringFormatUtil.getScoreFraction(getContext(), answeredCount.required, score.required, perfectScore.required));
		// 一般問題
		mStatusBinding.mTextGeneralNumber.setText(StringFormatUtil.getQuestionFraction(getContext(), answeredCount.general, count.general));
		mStatusBinding.mTextGeneralScore.setText(StringFormatUtil.getScoreFraction(getContext(), answeredCount.general, score.general, perfectScore.general));
		// 説明
		mExamBinding.mTextDescription.setText(HtmlUtil.fromHtml(R.string.exam_cmn_description_1));
		// Without LinkMovementMethod, links in the HTML description would render but would not
		// respond to taps.
		mExamBinding.mTextDescription.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		// Each key is read only when present, so a missing argument leaves the field at its
		// default.
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey("mArgTypeWay")) {
				mArgTypeWay = (ResultsLogic.TypeWay) arguments.getSerializable("mArgTypeWay");
			}
			if (arguments.containsKey("mArgQuestionType")) {
				mArgQuestionType = (QuestionTypeBean) arguments.getSerializable("mArgQuestionType");
			}
			if (arguments.containsKey("mArgIsShuffleChoices")) {
				mArgIsShuffleChoices = (Boolean) arguments.getSerializable("mArgIsShuffleChoices");
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The views are gone after onDestroyView, so the bindings are dropped and need a fresh
		// onCreateView before they are used again.
		mExamBinding = null;
		mStatusBinding = null;
	}

	/**
	 * The key strings here must match the ones read in injectFragmentArguments_, or the values are
	 * silently not injected.
	 */
	public abstract static class FragmentBuilderAbstract<T> extends FragmentBuilder<T> {
		public FragmentBuilderAbstract<T> mArgTypeWay(ResultsLogic.TypeWay way) {
			args.putSerializable("mArgTypeWay", way);
			return this;
		}

		public FragmentBuilderAbstract<T> mArgQuestionType(QuestionTypeBean bean) {
			args.putSerializable("mArgQuestionType", bean);
			return this;
		}

		public FragmentBuilderAbstract<T> mArgIsShuffleChoices(Boolean isShuffleChoices) {
			args.putSerializable("mArgIsShuffleChoices", isShuffleChoices);
			return this;
		}
	}
}
