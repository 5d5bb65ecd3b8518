/*
 * Shows one question of a trial test, numbered against the trial's total, and stores the user's
 * answer as a trial result. The builder writes the trial ID, position, total and review flag into
 * the argument Bundle, and injectFragmentArguments_ copies them back into the fields that the
 * other methods read. In review mode the stored answer is read back and shown. Outside review, the
 * last question relabels the answer button. A failed save is reported to the host activity when it
 * implements OnSaveAnswerErrorListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.databinding.FragmentQuestionTestBinding;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;

import org.apache.commons.lang3.StringUtils;

public class TrialQuestionFragment extends QuestionTestFragmentAbstract {

	/**
	 * Bundle keys shared by the builder setters and injectFragmentArguments_; renaming one side
	 * alone leaves the matching field at its default.
	 */
	private static final String M_ARG_ALL_COUNT_ARG = "mArgAllCount";
	private static final String M_ARG_CURRENT_NUMBER_ARG = "mArgCurrentNumber";
	private static final String M_ARG_IS_REVIEW_ARG = "mArgIsReview";
	private static final String M_ARG_TRIAL_ID_ARG = "mArgTrialId";

	/**
	 * 赤ルーIDを保持
	 */
	private int mArgTrialId;

	/**
	 * 何問目の問題かを保持
	 */
	private int mArgCurrentNumber;

	/**
	 * 問題の総数を保持
	 */
	private int mArgAllCount;

	/**
	 * 復習かを保持
	 */
	private boolean mArgIsReview;

	/**
	 * Implemented by the host activity to hear that an answer could not be stored; onAttach picks
	 * it up only through an instanceof check.
	 */
	public interface OnSaveAnswerErrorListener {
		void onError();
	}

	private OnSaveAnswerErrorListener mOnSaveAnswerErrorListener;

	@Override
	protected String getScreenName() {
		return getScreenName(null, new TrialsCurrentLogic().getTitle(mArgTrialId), mArgQuestionId);
	}

	@Override
	void calledAfterViews() {
		super.calledAfterViews();
		final String format = getString(R.string.trial_question_number);
		// The format receives the current number and then the total, e.g. 3 and 10 for the third
		// of ten questions.
		mBinding.mTextNumber.setText(String.format(format, Integer.valueOf(mArgCurrentNumber), Integer.valueOf(mArgAllCount)));

		// Example: with current 10 and total 10 outside review, the button text switches; on
		// question 9 it keeps its default label.
		if (!mArgIsReview && mArgCurrentNumber == mArgAllCount) {
			// 赤ルーの問題を最後まで解き終わったら、”答えあわせ”をさせる
			mBinding.mButtonAnswer2.setText(R.string.trial_question_answer_review);
		}
		// 復習の時だけ回答を表示する。
		if (mArgIsReview) {
			// Only a non-empty stored answer is passed to setAnswer, so an unanswered question is
			// left without an answer set.
			ResultBean result = new TrialResultsLogic().load(mArgTrialId, mArgQuestionId.longValue());
			if (StringUtils.isNotEmpty(result.answer)) {
				setAnswer(result.answer);
			}
		}
	}

	@Override
	int[] getSituationTestNumbers() {
		return new TrialResultsLogic().loadSituationTestNumber(mArgTrialId, mArgQuestionId);
	}

	@Override
	QuestionInfoBean getQuestion() {
		final QuestionInfoBean question = new QuestionsLogic().loadTrialQuestion(mArgTrialId, mArgQuestionId.longValue());
		// 赤ルーで問題が一問ずつ移る場合、総数に対しての何問目なのか表示してほしいため
		// TODO:変更 getViewでやるようにする。
		question.question.setNumber(String.valueOf(mArgCurrentNumber));
		return question;
	}

	@Override
	boolean saveResult(final String answer, final Mark mark) {
		// Storage and verification are delegated to saveAnsweredResult; the listener is told only
		// on failure, and the result is returned either way so the caller can react too.
		boolean result = saveAnsweredResult(answer, mark);
		if (!result) {
			if (mOnSaveAnswerErrorListener != null) {
				mOnSaveAnswerErrorListener.onError();
			}
		}
		return result;
	}

	@Override
	boolean saveAnsweredResult(final String answer, final Mark mark) {
		final TrialResultsLogic logic = new TrialResultsLogic();
		// A true mark is stored as CORRECT and a false one as INCORRECT, next to the raw answer
		// text and mark.answer.
		logic.save(answer, mArgTrialId, mArgQuestionId.longValue(), mark.answer, mark.mark ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT);
		// Success is judged by reading the row back: the save counts only if a non-empty answer is
		// now stored for this trial and question.
		final ResultBean result = logic.load(mArgTrialId, mArgQuestionId.longValue());
		return StringUtils.isNotEmpty(result.answer);
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// Re-resolved on each attach; a host without the interface clears the listener, so
		// saveResult skips the callback.
		if (getActivity() instanceof OnSaveAnswerErrorListener) {
			mOnSaveAnswerErrorListener = (OnSaveAnswerErrorListener) getActivity();
		} else {
			mOnSaveAnswerErrorListener = null;
		}
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	// 引数をフィールドに反映する
	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		final Bundle arguments = getArguments();
		// Keys absent from the Bundle leave the field at its Java default (0 or false).
		if (arguments != null) {
			if (arguments.containsKey(M_ARG_TRIAL_ID_ARG)) {
				mArgTrialId = arguments.getInt(M_ARG_TRIAL_ID_ARG);
			}
			if (arguments.containsKey(M_ARG_CURRENT_NUMBER_ARG)) {
				mArgCurrentNumber = arguments.getInt(M_ARG_CURRENT_NUMBER_ARG);
			}
			if (arguments.containsKey(M_ARG_ALL_COUNT_ARG)) {
				mArgAllCount = arguments.getInt(M_ARG_ALL_COUNT_ARG);
			}
			if (arguments.containsKey(M_ARG_IS_REVIEW_ARG)) {
				mArgIsReview = arguments.getBoolean(M_ARG_IS_REVIEW_ARG);
			}
		}
	}

	/**
	 * Each setter returns this so calls chain, and build hands the collected args to a new
	 * fragment.
	 */
	public static class FragmentBuilder_
			extends StudyFragmentAbstract.FragmentBuilderAbstract<FragmentBuilder_, TrialQuestionFragment> {
		@Override
		public TrialQuestionFragment build() {
			final TrialQuestionFragment fragment = new TrialQuestionFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ mArgTrialId(final int trialId) {
			args.putInt(M_ARG_TRIAL_ID_ARG, trialId);
			return this;
		}

		public FragmentBuilder_ mArgCurrentNumber(final int currentNumber) {
			args.putInt(M_ARG_CURRENT_NUMBER_ARG, currentNumber);
			return this;
		}

		public FragmentBuilder_ mArgAllCount(final int allCount) {
			args.putInt(M_ARG_ALL_COUNT_ARG, allCount);
			return this;
		}

		public FragmentBuilder_ mArgIsReview(final boolean isReview) {
			args.putBoolean(M_ARG_IS_REVIEW_ARG, isReview);
			return this;
		}
	}
}
