/*
 * Result screen after a correct-rate study run. It shows the answered and correct totals from
 * ConfigsLogic and passes the run's status and shuffle settings, read from base-class fields, to
 * the toggle views through setToggleDisabled. It offers review, retry and list actions. Review is
 * enabled only when CorrectRateResultHistoriesLogic reports a stored history. Each action goes
 * through lock() before calling OnCorrectRateResultListener, which the activity supplies in
 * onAttach.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.AnswerStatusCountBean;
import solsaza.kango_roo.app.databinding.FragmentCorrectRateResultBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;
import solsaza.kango_roo.app.utility.AdManagerUtil;
import solsaza.kango_roo.app.utility.CalcUtil;

/**
 * 正解率別 結果表示のフラグメント。
 */
public class CorrectRateResultFragment extends CorrectRateConfirmFragmentAbstract<FragmentCorrectRateResultBinding> {

    @Override
    protected FragmentCorrectRateResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCorrectRateResultBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // The base setup runs before this screen fills its own views.
        super.calledAfterViews();

        // これまで解いた問題
        ConfigsLogic configsLogic = new ConfigsLogic();
        AnswerStatusCountBean data = configsLogic.loadCorrectRateCount();
        String fmtCount = getString(R.string.exam_cmn_question_count);
        // The format string receives the number of questions answered so far.
        mBinding.mTextBeforeAnswered.setText(String.format(fmtCount, data.answered));

        // 正解率
        String correctRate = CalcUtil.getCorrectRateStr(data.correct, data.answered);
        mBinding.mTextBeforeCorrectRate.setText(correctRate);

        // ステータス
        mBinding.mResultStatusToggles.setToggleDisabled(
                mArgResultStatus != null ? mArgResultStatus.resultStatus : null
        );

        // シャッフル
        mBinding.mShuffleToggles.setToggleDisabled(
                mArgIsShuffleChoices != null ? mArgIsShuffleChoices.booleanValue() : false
        );

        // 復習ボタン
        CorrectRateResultHistoriesLogic logic = new CorrectRateResultHistoriesLogic();
        // With no stored history the review link is disabled and cannot be tapped.
        mBinding.mTextReview.setEnabled(logic.hasResultHistory());
        mBinding.mTextReview.setOnClickListener(v -> mTextReview());

        mBinding.mButtonRetry.setOnClickListener(v -> mButtonRetry());
        mBinding.mButtonList.setOnClickListener(v -> mButtonList());

        // 広告
        AdManagerAdRequest adRequest = AdManagerUtil.buildAdRequest();
        mBinding.adView.loadAd(adRequest);
        mBinding.adView.setAdListener(new AdManagerUtil.MyAdListener(mBinding.adView));
    }

    private void mTextReview() {
        // If lock() returns false the tap ends here without reaching the listener.
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            mListener.onShowReview();
        }
    }

    private void mButtonRetry() {
        // Same lock gate as review, so retry is skipped while lock() refuses.
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            mListener.onRetry();
        }
    }

    private void mButtonList() {
        // Same lock gate; without a listener the lock is taken but nothing is called.
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            mListener.onShowList();
        }
    }

    /* --- イベント --- */
    private OnCorrectRateResultListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the host activity; otherwise it stays null and every button only
        // takes the lock.
        if (getActivity() instanceof OnCorrectRateResultListener) {
            mListener = (OnCorrectRateResultListener) getActivity();
        } else {
            mListener = null;
        }
    }

    /**
     * 結果選択時のリスナー
     */
    public interface OnCorrectRateResultListener {
        void onShowReview();
        void onRetry();
        void onShowList();
    }

    /* --- builder --- */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends CorrectRateConfirmFragmentAbstract.FragmentBuilderAbstract<CorrectRateResultFragment> {
        @Override
        public CorrectRateResultFragment build() {
            CorrectRateResultFragment _fragment = new CorrectRateResultFragment();
            _fragment.setArguments(args);
            return _fragment;
        }
    }
}
