/*
 * Shows today's challenge record. Setup hides the content and starts GetChallengeRecordTask; the
 * task's completion callback reveals the content and loads an ad, while the record itself arrives
 * as a ChallengeRecordEvent. The event handler fills in the counts and the correct rate, marks how
 * many of ten day slots are done, and checks the bonus box when a block of ten is complete. The My
 * Page button forwards to the host activity when that activity implements
 * OnChallengeResultListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.FragmentChallengeResultBinding;
import solsaza.kango_roo.app.databinding.ViewChallengeResultBinding;
import solsaza.kango_roo.app.http.task.GetChallengeRecordTask;
import solsaza.kango_roo.app.utility.AdManagerUtil;
import solsaza.kango_roo.app.utility.CalcUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本日のチャレンジ結果画面
 */
public class ChallengeResultFragment extends BaseFragmentAbstract<FragmentChallengeResultBinding> {

    @Override
    protected FragmentChallengeResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentChallengeResultBinding.inflate(inflater, container, false);
    }

    private OnChallengeResultListener mListener;

    /**
     * マイページを表示するためのリスナ
     */
    public interface OnChallengeResultListener {
        /**
         * マイページ表示リクエスト
         */
        void onShowMyPage();
    }

    @Override
    void calledAfterViews() {

        mBinding.mLayoutContents.setVisibility(View.GONE);

        new GetChallengeRecordTask().setListener(() -> {

            // The task can finish after the fragment has left its activity, and then its views are
            // not touched.
            if (!isAdded()) return;

            mBinding.mProgressBar.setVisibility(View.GONE);
            mBinding.mLayoutContents.setVisibility(View.VISIBLE);

            AdManagerAdRequest adRequest = AdManagerUtil.buildAdRequest();
            mBinding.adView.loadAd(adRequest);
            mBinding.adView.setAdListener(new AdManagerUtil.MyAdListener(mBinding.adView));
        }).start();
    }

    /**
     * Delivered on the main thread because the handler writes straight into views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetChallengeRecordTask.ChallengeRecordEvent event) {
        int total_answer_count = event.total_answer_count;
        int total_correct_count = event.total_correct_count;
        int current_record = event.current_record;

        // カウント結果取得
        mBinding.mTextConsecutiveDays.setText(String.valueOf(current_record));
        mBinding.mTextCountCorrect.setText(String.valueOf(total_correct_count));
        mBinding.mTextCountAnswered.setText(String.valueOf(total_answer_count));
        mBinding.mTextCorrectRateNumber.setText(String.valueOf(CalcUtil.getCorrectRate(total_correct_count, total_answer_count)));

        // 10日間分のレイアウトを処理
        int correctDivide = current_record % 10;
        // A positive multiple of ten, such as 20, would give 0 and show no icons, so it is raised
        // to 10 and the full block shows. A record of 0 stays 0.
        if (current_record > 0 && correctDivide == 0) {
            correctDivide = 10;
        }
        ViewChallengeResultBinding[] correctLayouts = new ViewChallengeResultBinding[]{
                mBinding.mLayoutCorrect1,
                mBinding.mLayoutCorrect2,
                mBinding.mLayoutCorrect3,
                mBinding.mLayoutCorrect4,
                mBinding.mLayoutCorrect5,
                mBinding.mLayoutCorrect6,
                mBinding.mLayoutCorrect7,
                mBinding.mLayoutCorrect8,
                mBinding.mLayoutCorrect9,
        };
        int i = 0;
        // i runs from 0 to 8 for days one to nine.
        for (ViewChallengeResultBinding correctLayout : correctLayouts) {
            setCorrectDay(correctLayout.getRoot(), i, correctDivide);
            i++;
        }
        // The tenth slot is passed directly as the parent, not through getRoot(), and takes index
        // 9.
        setCorrectDay(mBinding.mLayoutCorrect10, 9, correctDivide);

        // Checked only when all ten days of the block are done.
        mBinding.mCheckBonus.setChecked(correctDivide == 10);

        // マイページ
        mBinding.mButtonMyPage.setOnClickListener(v -> mButtonMyPage());
    }

    /**
     * 「x日目」を表示して、チャレンジ正解アイコンの表示有無を決める
     *
     * @param parent      レイアウト
     * @param i           日付
     * @param correctDivide 正解数
     */
    private void setCorrectDay(ViewGroup parent, int i, int correctDivide) {
        TextView textDay = parent.findViewById(R.id.mTextDay);
        textDay.setText(String.format("%d日目", (i + 1)));
        // Only ever makes the icon visible and never hides it, so days at or above correctDivide
        // keep whatever state they already had.
        if (i < correctDivide) {
            parent.findViewById(R.id.mImageCorrect).setVisibility(View.VISIBLE);
        }
    }

    private void mButtonMyPage() {
        // If lock() refuses, the tap is dropped.
        if (!lock()) return;

        if (mListener != null) {
            mListener.onShowMyPage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the host activity can be the listener; any other host leaves it null, and the
        // button then does nothing.
        if (getActivity() instanceof OnChallengeResultListener) {
            mListener = (OnChallengeResultListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A builder creating a new instance of the fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ChallengeResultFragment> {

        @Override
        public ChallengeResultFragment build() {
            ChallengeResultFragment fragment = new ChallengeResultFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
