/*
 * Result screen shown after an exam run, which reuses the confirm base for all totals and scores.
 * It then disables the toggle matching the chosen question type and the one matching the shuffle
 * setting. It wires the review, retry and list controls and loads a banner ad. Each tap passes
 * through lock() and is forwarded to the host activity when it implements OnExamResultListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import solsaza.kango_roo.app.databinding.FragmentExamResultBinding;
import solsaza.kango_roo.app.utility.AdManagerUtil;

public class ExamResultFragment extends ExamConfirmFragmentAbstract<FragmentExamResultBinding> {

    private OnExamResultListener mListener;

    @Override
    protected FragmentExamResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentExamResultBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();

        // mArgQuestionType is dereferenced without a check, so the builder must always supply it.
        mBinding.mQuestionTypeToggles.setToggleDisabled(mArgQuestionType.questionType);
        // A missing shuffle argument counts as false.
        mBinding.mShuffleToggles.setToggleDisabled(mArgIsShuffleChoices != null ? mArgIsShuffleChoices.booleanValue() : false);
        mBinding.mTextReview.setOnClickListener(v -> mTextReview());
        mBinding.mButtonRetry.setOnClickListener(v -> mButtonRetry());
        mBinding.mButtonList.setOnClickListener(v -> mButtonList());

		// バナー広告を取得
		AdManagerAdRequest adRequest = AdManagerUtil.buildAdRequest();
		mBinding.adView.loadAd(adRequest);
		// The ad listener is attached after loadAd, and it receives the same ad view.
		mBinding.adView.setAdListener(new AdManagerUtil.MyAdListener(mBinding.adView));
    }

    private void mTextReview() {
		// Returns without acting when lock() returns false, so a tap is not forwarded while the
		// lock is not granted.
		if (!lock()) return;

		if (mListener != null) {
            mListener.onShowReview();
        }
    }

    private void mButtonRetry() {
		if (!lock()) return;

		if (mListener != null) {
            mListener.onRetry();
        }
    }

    private void mButtonList() {
		if (!lock()) return;

		if (mListener != null) {
            mListener.onShowList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a matching activity the listener stays null, and taps are consumed by lock() but
        // go nowhere.
        if (getActivity() instanceof OnExamResultListener) {
            mListener = (OnExamResultListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public interface OnExamResultListener {

        void onShowReview();
        void onRetry();
        void onShowList();

    }

    /**
     * Only adds build, and the argument setters come from the confirm base builder.
     */
    public static class FragmentBuilder_ extends ExamConfirmFragmentAbstract.FragmentBuilderAbstract<ExamResultFragment> {
        @Override
        public ExamResultFragment build() {
            ExamResultFragment fragment = new ExamResultFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
