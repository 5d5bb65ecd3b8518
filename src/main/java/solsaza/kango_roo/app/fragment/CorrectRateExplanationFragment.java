/*
 * Shows the explanation for a correct-rate question in one of two modes, chosen by mArgTypeWay.
 * For CORRECT_RATE it reads one stored history entry by mArgHistoryId, sends screen statistics
 * under the review menu name, and shows the question at once. For any other way it loads the
 * current result for the question, sends no statistics, and keeps the question hidden behind a
 * show-question button.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.View;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class CorrectRateExplanationFragment extends ExplanationFragmentAbstract {

    @Override
    protected boolean isScreenSendStatistics() {
        return mArgTypeWay == ResultsLogic.TypeWay.CORRECT_RATE;
    }

    @Override
    protected String getScreenName() {
        return mArgTypeWay == ResultsLogic.TypeWay.CORRECT_RATE ? getScreenName(AppEnum.TypeMenu.CORRECT_RATE_REVIEW.toString(), mArgQuestionId) : super.getScreenName();
    }

    @Override
    void calledAfterViews() {
        // The last flag is true for every way except CORRECT_RATE.
        setShowParts(false, false, true, false, mArgTypeWay != ResultsLogic.TypeWay.CORRECT_RATE);
        super.calledAfterViews();

        mBinding.mButtonShowQuestion.setVisibility(mArgTypeWay != ResultsLogic.TypeWay.CORRECT_RATE ? View.VISIBLE : View.GONE);
        // Outside CORRECT_RATE the question starts hidden, which is why the show-question button
        // is made visible just above.
        setQuestionDefaultVisibility(mArgTypeWay != ResultsLogic.TypeWay.CORRECT_RATE ? View.GONE : View.VISIBLE);
    }

    @Override
    ResultBean getResult() {
        // CORRECT_RATE reads a saved history record; the other ways read the current result for
        // the question.
        return mArgTypeWay == ResultsLogic.TypeWay.CORRECT_RATE ?
                new CorrectRateResultHistoriesLogic().load(mArgHistoryId) :
                new ResultsLogic().loadCorrectRate(mArgTypeWay, mArgQuestionId);
    }

    private static final String M_ARG_HISTORY_ID_ARG = "mArgHistoryId";
    /**
     * Read only in CORRECT_RATE mode; it is set through the builder and restored in
     * injectFragmentArguments_.
     */
    private Long mArgHistoryId;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A builder creating a new instance of the fragment.
     */
    public static class FragmentBuilder_ extends FragmentExplanationBuilderAbstract<FragmentBuilder_, CorrectRateExplanationFragment> {

        @Override
        public CorrectRateExplanationFragment build() {
            CorrectRateExplanationFragment fragment = new CorrectRateExplanationFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgHistoryId(Long mArgHistoryId) {
            args.putSerializable(M_ARG_HISTORY_ID_ARG, mArgHistoryId);
            return this;
        }
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves the id null.
            if (args_.containsKey(M_ARG_HISTORY_ID_ARG)) {
                mArgHistoryId = (Long) args_.getSerializable(M_ARG_HISTORY_ID_ARG);
            }
        }
    }
}
