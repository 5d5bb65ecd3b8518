/*
 * Explanation screen for a challenge question that also shows an answer count and a correct rate.
 * It extends ExplanationFragmentAbstract, and setShowParts chooses the parent's parts before
 * super.calledAfterViews builds them. The challenge text views are then filled: the answer count
 * goes into a string template, and CalcUtil computes the rate from the correct and answer counts.
 * Both counts come only from the arguments bundle set through FragmentBuilder_. The next-question
 * action is passed on to the host activity as onShowResult.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.FragmentExplanationBinding;
import solsaza.kango_roo.app.utility.CalcUtil;

public class ChallengeExplanationFragment extends ExplanationFragmentAbstract {
    private static final String M_ARG_ANSWER_COUNT_ARG = "mArgAnswerCount";
    private static final String M_ARG_CORRECT_COUNT_ARG = "mArgCorrectCount";


    public interface OnChallengeExplanationListener {
        void onShowResult();
    }

    private int mArgAnswerCount;
    private int mArgCorrectCount;

    private OnChallengeExplanationListener mListener;


    @Override
    void calledAfterViews() {
        // Must run before super.calledAfterViews so the parent builds the view with these parts;
        // what each flag selects is decided in the parent.
        this.setShowParts(false, false, true, false, false);
        super.calledAfterViews();

        ((FragmentExplanationBinding) mBinding).mTextChallengerTitle.setVisibility(View.VISIBLE);
        ((FragmentExplanationBinding) mBinding).mTextChallenger.setVisibility(View.VISIBLE);
        // The parent's binding is cast to FragmentExplanationBinding to reach the challenge-only
        // views, and the template is filled with the answer count, so 120 answers put 120 into its
        // format specifier.
        String template = getString(R.string.challenge_explanation_challengers);
        ((FragmentExplanationBinding) mBinding).mTextChallenger.setText(String.format(template, mArgAnswerCount));

        ((FragmentExplanationBinding) mBinding).mTextAppCorrectRate.setText(CalcUtil
                .getCorrectRateStr(mArgCorrectCount, mArgAnswerCount));
    }

    @Override
    void clickedNextQuestion() {
        // The parent's handling runs first, then the host is told to show the result.
        super.clickedNextQuestion();
        if (mListener != null) {
            mListener.onShowResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof OnChallengeExplanationListener) {
            mListener = (OnChallengeExplanationListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(M_ARG_ANSWER_COUNT_ARG)) {
                // A missing key leaves its count at 0, so without arguments CalcUtil is asked for
                // the rate of 0 correct out of 0 answers.
                mArgAnswerCount = arguments.getInt(M_ARG_ANSWER_COUNT_ARG);
            }
            if (arguments.containsKey(M_ARG_CORRECT_COUNT_ARG)) {
                mArgCorrectCount = arguments.getInt(M_ARG_CORRECT_COUNT_ARG);
            }
        }
    }

    @Override
    protected boolean isScreenSendStatistics() {
        // Returning true reports this screen to statistics, unlike the header fragment.
        return true;
    }

    public static class FragmentBuilder_
            extends ExplanationFragmentAbstract.FragmentExplanationBuilderAbstract<FragmentBuilder_, ChallengeExplanationFragment> {
        @Override
        public ChallengeExplanationFragment build() {
            ChallengeExplanationFragment fragment = new ChallengeExplanationFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgAnswerCount(int answerCount) {
            args.putInt(M_ARG_ANSWER_COUNT_ARG, answerCount);
            return this;
        }

        public FragmentBuilder_ mArgCorrectCount(int correctCount) {
            args.putInt(M_ARG_CORRECT_COUNT_ARG, correctCount);
            return this;
        }
    }
}
