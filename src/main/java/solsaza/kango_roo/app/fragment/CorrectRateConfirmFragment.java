/*
 * Confirms how a correct-rate run starts: whether to continue or reset stored answers, which
 * result statuses to include, and whether to shuffle the choices. Setup reads the stored answer
 * count to decide whether continuing is offered, and fills the toggles from the arguments or from
 * defaults. The start button checks that questions exist, asks for confirmation before a reset
 * that would discard answers, and hands the choices to the host activity through
 * OnCorrectRateConfirmListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.ResultStatusBean;
import solsaza.kango_roo.app.databinding.FragmentCorrectRateConfirmBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

import org.apache.commons.lang3.ArrayUtils;

public class CorrectRateConfirmFragment extends CorrectRateConfirmFragmentAbstract<FragmentCorrectRateConfirmBinding> {

    @Override
    protected FragmentCorrectRateConfirmBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCorrectRateConfirmBinding.inflate(inflater, container, false);
    }

    private OnCorrectRateConfirmListener mListener;
    /**
     * True when no result has been stored yet for this correct-rate type.
     */
    private boolean mIsFirst = false;

    /**
     * 正解率-確認画面のリスナ
     */
    public interface OnCorrectRateConfirmListener {
        /**
         * 正解率を表示
         *
         * @param type          ステータス
         * @param isShuffle     選択肢をシャッフルするか？
         * @param isResetResult 回答結果をリセットするか？
         */
        void onCorrectRateStart(ResultStatusBean type, boolean isShuffle, boolean isResetResult);
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();

        // Choosing reset passes true to the status toggles; any other choice passes false.
        mBinding.mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> mBinding.mResultStatusToggles.setOnlyUnanswered(checkedId == R.id.mRadioReset));

        ResultsLogic logic = new ResultsLogic();
        mIsFirst = logic.loadCount(mArgTypeCorrectRate) == 0;
        // With nothing stored there is nothing to continue, so the continue option is hidden and
        // reset is preselected.
        if (mIsFirst) {
            mBinding.mRadioContinue.setVisibility(View.GONE);
            mBinding.mRadioReset.setChecked(true);
        } else {
            mBinding.mRadioContinue.setVisibility(View.VISIBLE);
            mBinding.mRadioContinue.setChecked(true);
        }
        // Without a status argument, only UNANSWERED is preselected.
        mBinding.mResultStatusToggles.setToggle(mArgResultStatus != null ? mArgResultStatus.resultStatus : new int[]{AppEnum.TypeResultStatus.UNANSWERED.getId()});
        mBinding.mShuffleToggles.setQuestionVisibility(false);
        // Without a shuffle argument, the configured default is used.
        mBinding.mShuffleToggles.setToggle(mArgIsShuffleChoices != null ? mArgIsShuffleChoices : new ConfigsLogic().loadShuffleChoicesDefault());

        mBinding.mButtonStart.setOnClickListener(v -> mButtonStart());
    }

    private void mButtonStart() {
        if (!lock()) return;

        if (!checkQuestionCount()) {
            showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_question);
            unlock();
            return;
        }
        // A reset over existing answers needs the user's confirmation. The run starts only on the
        // positive button, and then always with reset true.
        if (!mIsFirst && mBinding.mRadioReset.isChecked()) {
            showConfirmDialog(R.string.dialog_title_answer_reset, R.string.dialog_msg_answer_reset_correct_rate,
                    (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (mListener != null) {
                                mListener.onCorrectRateStart(new ResultStatusBean(getCheckedType()), mBinding.mShuffleToggles.isShuffleChoicesChecked(), true);
                            }
                        }
                    });
            // The dialog answers later, so the lock is released as soon as the dialog is shown.
            unlock();
            return;
        }
        if (mListener != null) {
            // Reached when there are no existing answers or when continue is chosen. On a first
            // run the reset radio is checked, so isResetResult is true.
            mListener.onCorrectRateStart(new ResultStatusBean(getCheckedType()), mBinding.mShuffleToggles.isShuffleChoicesChecked(), mBinding.mRadioReset.isChecked());
        }
    }

    private int[] getCheckedType() {
        return mBinding.mResultStatusToggles.getCheckedType();
    }

    /**
     * @return 問題数チェック
     */
    private boolean checkQuestionCount() {
        int[] type = getCheckedType();
        // No selected status means there is nothing to ask.
        if (ArrayUtils.isEmpty(type)) return false;
        // A reset makes every question of the type eligible, so the count is checked only when
        // continuing. Example: continue with only CORRECT selected and no correct answers stored
        // gives 0, and the no-question alert is shown.
        return mBinding.mRadioReset.isChecked() || new ResultsLogic().loadQuestionCount(mArgTypeCorrectRate, type) > 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface gets no start callback.
        if (getActivity() instanceof OnCorrectRateConfirmListener) {
            mListener = (OnCorrectRateConfirmListener) getActivity();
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
    public static class FragmentBuilder_ extends CorrectRateConfirmFragmentAbstract.FragmentBuilderAbstract<CorrectRateConfirmFragment> {

        @Override
        public CorrectRateConfirmFragment build() {
            CorrectRateConfirmFragment fragment = new CorrectRateConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
