/*
 * Shows the result of a finished question set: the correct rate for the given TypeWay, the
 * question settings that were used (shown but disabled), a random concept title and an ad. The
 * finished flag decides which buttons appear. "Same unit", "next unit" and "top" are passed to the
 * host activity through OnResultListener, which is picked up in onAttach. The unit and
 * question-setting arguments come from SelectedUnitAbstract; this class adds the finished flag and
 * the TypeWay.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Random;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.ConceptActivity;
import solsaza.kango_roo.app.databinding.FragmentResultBinding;
import solsaza.kango_roo.app.logic.Categories3Logic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.utility.AdManagerUtil;

public class ResultFragment extends SelectedUnitAbstract<FragmentResultBinding> {

    private static final String M_ARG_IS_FINISHED_ARG = "mArgIsFinished";
    private static final String M_ARG_TYPE_WAY_ARG = "mArgTypeWay";

    private boolean mArgIsFinished;

    private ResultsLogic.TypeWay mArgTypeWay;

    /**
     * Set in onAttach only when the activity implements OnResultListener; otherwise it stays null
     * and the buttons only take the lock.
     */
    private OnResultListener mListener;
    /**
     * Position of the randomly chosen concept title. It is passed to ConceptActivity so the same
     * concept opens.
     */
    private int mConceptIndex;
    /**
     * Null when there is no following unit, which disables the next-unit button.
     */
    private Long mNextCategory3Id;

    @Override
    protected FragmentResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentResultBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();

        mUnitBinding.mButtonFilter.setVisibility(View.GONE);

        // The rate is an int shown with a percent sign, so 75 is displayed as "75%".
        final int correctRate = new ResultsLogic().getCorrectRate(mArgTypeWay);
        mBinding.mTextCorrectRate.setText(correctRate + "%");

        // A missing question status is passed as null, and missing shuffle flags are treated as
        // false, so the toggles always get a value.
        mBinding.mQuestionStatusToggles.setToggleDisabled(
                mArgQuestionStatus != null ? mArgQuestionStatus.status : null, mArgOnlySituation);
        mBinding.mShuffleToggles.setToggleDisabled(
                mArgIsShuffleQuestions != null ? mArgIsShuffleQuestions : false,
                mArgIsShuffleChoices != null ? mArgIsShuffleChoices : false);

        // Finished: show "same unit" and "next unit" and hide "top". Not finished: the reverse.
        mBinding.mButtonSameUnit.setVisibility(mArgIsFinished ? View.VISIBLE : View.GONE);
        mBinding.mButtonNextUnit.setVisibility(mArgIsFinished ? View.VISIBLE : View.GONE);
        mBinding.mButtonTop.setVisibility(mArgIsFinished ? View.GONE : View.VISIBLE);

        // The next unit is looked up from the last selected category3 id, so category3Id must have
        // at least one element.
        mNextCategory3Id = new Categories3Logic().getNextCategory3Id(
                mArgCategory3Id.category3Id[mArgCategory3Id.category3Id.length - 1]);
        mBinding.mButtonNextUnit.setEnabled(mNextCategory3Id != null);

        final String[] items = getResources().getStringArray(R.array.concept_simple_titles);
        // nextInt(length) returns 0 to length-1; with 5 titles the index is 0 to 4. The title
        // array must not be empty.
        mConceptIndex = new Random().nextInt(items.length);

        mBinding.mTextConcept.setText(items[mConceptIndex]);

        mBinding.mButtonSameUnit.setOnClickListener(v -> mButtonSameUnit());
        mBinding.mButtonNextUnit.setOnClickListener(v -> mButtonNextUnit());
        mBinding.mButtonTop.setOnClickListener(v -> mButtonTop());
        mBinding.mLayoutConcept.setOnClickListener(v -> mLayoutConcept());

        // Builds and loads the ad request, then attaches the listener that handles the ad's load
        // events.
        final AdManagerAdRequest adRequest = AdManagerUtil.buildAdRequest();
        mBinding.adView.loadAd(adRequest);
        mBinding.adView.setAdListener(new AdManagerUtil.MyAdListener(mBinding.adView));
    }

    private void mButtonSameUnit() {
        if (!lock()) return;

        // Without a listener the tap does nothing except take the lock.
        if (mListener != null) {
            mListener.onRetry();
        }
    }

    private void mButtonNextUnit() {
        if (!lock()) return;

        if (mListener != null) {
            // Passes the id found in calledAfterViews. It is non-null here, because the button is
            // disabled when no next unit exists.
            mListener.onCategory3Selected(mNextCategory3Id);
        }
    }

    private void mButtonTop() {
        if (!lock()) return;

        if (mListener != null) {
            mListener.onFinish();
        }
    }

    private void mLayoutConcept() {
        startActivity(ConceptActivity.intent(this).mArgIndex(mConceptIndex).get());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof OnResultListener) {
            mListener = (OnResultListener) getActivity();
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
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Each value is read only if its key is present, so a missing flag leaves
            // mArgIsFinished false and a missing way leaves mArgTypeWay null.
            if (arguments.containsKey(M_ARG_IS_FINISHED_ARG)) {
                mArgIsFinished = arguments.getBoolean(M_ARG_IS_FINISHED_ARG);
            }
            if (arguments.containsKey(M_ARG_TYPE_WAY_ARG)) {
                mArgTypeWay = (ResultsLogic.TypeWay) arguments.getSerializable(M_ARG_TYPE_WAY_ARG);
            }
        }
    }

    /**
     * Callbacks the host activity implements to react to the three result buttons.
     */
    public interface OnResultListener {
        void onRetry();

        void onCategory3Selected(Long category3Id);

        void onFinish();
    }

    public static class FragmentBuilder_ extends SelectedUnitAbstract.FragmentBuilderAbstract<ResultFragment> {
        @Override
        public ResultFragment build() {
            final ResultFragment fragment = new ResultFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgIsFinished(boolean isFinished) {
            args.putBoolean(M_ARG_IS_FINISHED_ARG, isFinished);
            return this;
        }

        public FragmentBuilder_ mArgTypeWay(ResultsLogic.TypeWay typeWay) {
            args.putSerializable(M_ARG_TYPE_WAY_ARG, typeWay);
            return this;
        }
    }

}
