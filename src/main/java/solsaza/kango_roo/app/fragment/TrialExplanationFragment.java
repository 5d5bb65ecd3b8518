/*
 * Explanation screen for one question of a trial. The trial id and displayed position come from
 * the arguments, next to the question id handled by the parent. The question, the user's result
 * and the situation test numbers are all loaded from trial data keyed by trial id and question id.
 * calledAfterViews turns off every optional part and hides the show-question button, so the
 * question text is always visible.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.View;

import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.databinding.FragmentExplanationBinding;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;

/**
 * トライアル説明画面
 * 
 */
public class TrialExplanationFragment extends ExplanationFragmentAbstract {

	private static final String M_ARG_TRIAL_ID_ARG = "mArgTrialId";

	private int mArgTrialId;

	private static final String M_ARG_CURRENT_NUMBER_ARG = "mArgCurrentNumber";

	/**
	 * The position shown for the question, which replaces the question's stored number.
	 */
	private int mArgCurrentNumber;

	@Override
	protected String getScreenName() {
		return getScreenName(null, mArgQuestionId);
	}

	@Override
	void calledAfterViews() {
		// Every part flag is set to false before the parent builds the screen.
		setShowParts(false, false, false, false, false);
		super.calledAfterViews();
		((FragmentExplanationBinding) mBinding).mButtonShowQuestion.setVisibility(View.GONE);
		setQuestionDefaultVisibility(View.VISIBLE);
	}

	@Override
	int[] getSituationTestNumbers() {
		return new TrialResultHistoriesLogic()
				.loadSituationTestNumber(mArgTrialId, mArgQuestionId);
	}

	@Override
	QuestionInfoBean getQuestion() {
		QuestionInfoBean info = new QuestionsLogic()
				.loadTrialQuestion(mArgTrialId, mArgQuestionId, mIsCalledAfterViews);
		// The displayed number is the position, so a current number of 5 shows "5".
		info.question.setNumber(String.valueOf(mArgCurrentNumber));
		return info;
	}

	@Override
	ResultBean getResult() {
		// The result comes from the trial's saved answer history rather than normal results.
		return new TrialResultHistoriesLogic().load(mArgTrialId, mArgQuestionId);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey(M_ARG_TRIAL_ID_ARG)) {
				mArgTrialId = args.getInt(M_ARG_TRIAL_ID_ARG);
			}
			if (args.containsKey(M_ARG_CURRENT_NUMBER_ARG)) {
				mArgCurrentNumber = args.getInt(M_ARG_CURRENT_NUMBER_ARG);
			}
		}
	}

	@Override
	protected boolean isScreenSendStatistics() {
		return true;
	}

	public static class FragmentBuilder_
			extends ExplanationFragmentAbstract.FragmentExplanationBuilderAbstract<FragmentBuilder_, TrialExplanationFragment> {

		@Override
		public TrialExplanationFragment build() {
			TrialExplanationFragment fragment_ = new TrialExplanationFragment();
			fragment_.setArguments(args);
			return fragment_;
		}

		public FragmentBuilder_ mArgTrialId(int trialId) {
			// Read back in injectFragmentArguments_; when omitted, mArgTrialId stays 0.
			args.putInt(M_ARG_TRIAL_ID_ARG, trialId);
			return this;
		}

		public FragmentBuilder_ mArgCurrentNumber(int currentNumber) {
			// Read back in injectFragmentArguments_; when omitted, the question is shown as number
			// "0".
			args.putInt(M_ARG_CURRENT_NUMBER_ARG, currentNumber);
			return this;
		}
	}
}
