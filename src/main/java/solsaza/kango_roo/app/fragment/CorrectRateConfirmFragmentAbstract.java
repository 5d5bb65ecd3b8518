/*
 * Base for screens that show a correct-rate summary above their own content. The builders put the
 * correct-rate type, a result-status selection and a shuffle flag into the arguments bundle, and
 * injectFragmentArguments_ reads them back into fields. onCreateView binds the summary layout onto
 * the subclass's root view. Setup then loads the counts for the type and shows both titles, the
 * answered-over-total fraction and the correct rate; subclasses get this by calling
 * super.calledAfterViews().
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CorrectRateCountBean;
import solsaza.kango_roo.app.bean.config.ResultStatusBean;
import solsaza.kango_roo.app.databinding.FragmentCorrectRateBinding;
import solsaza.kango_roo.app.logic.CorrectRateLogic;
import solsaza.kango_roo.app.utility.CalcUtil;

public abstract class CorrectRateConfirmFragmentAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> {

    /**
     * getScreenName and calledAfterViews both dereference this field, so builders must set it.
     */
    protected CorrectRateLogic.TypeCorrectRate mArgTypeCorrectRate;
    /**
     * Null when not passed; subclasses then fall back to their own defaults.
     */
    protected ResultStatusBean mArgResultStatus;
    protected Boolean mArgIsShuffleChoices;

    /**
     * フラグメント生成ビルダーの抽象クラス
     */
    public static abstract class FragmentBuilderAbstract<T> extends FragmentBuilder<T> {

        /**
         * Each setter stores its value under the same key that injectFragmentArguments_ later
         * reads.
         */
        public FragmentBuilderAbstract<T> mArgTypeCorrectRate(CorrectRateLogic.TypeCorrectRate mArgTypeCorrectRate) {
            args.putSerializable(M_ARG_TYPE_CORRECT_RATE_ARG, mArgTypeCorrectRate);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgResultStatus(ResultStatusBean mArgResultStatus) {
            args.putSerializable(M_ARG_RESULT_STATUS_ARG, mArgResultStatus);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgIsShuffleChoices(Boolean mArgIsShuffleChoices) {
            args.putSerializable(M_ARG_IS_SHUFFLE_CHOICES_ARG, mArgIsShuffleChoices);
            return this;
        }
    }

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_; renaming one side
     * alone loses the argument.
     */
    private static final String M_ARG_TYPE_CORRECT_RATE_ARG = "mArgTypeCorrectRate";
    private static final String M_ARG_RESULT_STATUS_ARG = "mArgResultStatus";
    private static final String M_ARG_IS_SHUFFLE_CHOICES_ARG = "mArgIsShuffleChoices";

    private FragmentCorrectRateBinding mCorrectRateBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the summary views found in the subclass's root view, so that layout must contain
        // them.
        mCorrectRateBinding = FragmentCorrectRateBinding.bind(v);
        return v;
    }

    @Override
    protected String getScreenName() {
        // Built from the question type's short title and the correct-rate type's title, with no
        // leading menu part.
        return getScreenName(null, getString(mArgTypeCorrectRate.getTypeQuestion().getShortTitleResId()), getString(mArgTypeCorrectRate.getTitleResId()));
    }

    @Override
    void calledAfterViews() {

        CorrectRateLogic logic = new CorrectRateLogic();
        CorrectRateCountBean countBean = logic.loadResultsByCorrectRate(mArgTypeCorrectRate);

        mCorrectRateBinding.mTextQuestionType.setText(mArgTypeCorrectRate.getTypeQuestion().getTitleResId());
        mCorrectRateBinding.mTextCorrectRateType.setText(mArgTypeCorrectRate.getTitleResId());
        String correctRateAllNumber = getString(R.string.correct_rate_question_fraction);
        // Fills the format string with the answered count first and the question count second.
        mCorrectRateBinding.mTextAllNumber.setText(String.format(correctRateAllNumber, countBean.answeredCount, countBean.questionCount));
        // The rate counts correct answers among answered questions, not among all questions.
        String correctRate = CalcUtil.getCorrectRateStr(countBean.correctCount, countBean.answeredCount);
        mCorrectRateBinding.mTextCorrectRate.setText(correctRate);
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Only keys present in the bundle are read, so a missing key leaves its field null.
            if (args_.containsKey(M_ARG_TYPE_CORRECT_RATE_ARG)) {
                mArgTypeCorrectRate = (CorrectRateLogic.TypeCorrectRate) args_.getSerializable(M_ARG_TYPE_CORRECT_RATE_ARG);
            }
            if (args_.containsKey(M_ARG_RESULT_STATUS_ARG)) {
                mArgResultStatus = (ResultStatusBean) args_.getSerializable(M_ARG_RESULT_STATUS_ARG);
            }
            if (args_.containsKey(M_ARG_IS_SHUFFLE_CHOICES_ARG)) {
                mArgIsShuffleChoices = (Boolean) args_.getSerializable(M_ARG_IS_SHUFFLE_CHOICES_ARG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped together with the view so the destroyed view hierarchy is not kept alive.
        mCorrectRateBinding = null;
    }
}
