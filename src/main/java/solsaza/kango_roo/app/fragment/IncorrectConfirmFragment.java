/*
 * Lets the user start a session of previously missed questions. calledAfterViews shows, for
 * required and for general questions, the incorrect count from StatusesLogic beside the total from
 * QuestionsLogic. It limits the type toggles to those two types and sets the choice-shuffle
 * toggle. The start button checks that the checked types contain at least one missed question. If
 * not, it shows a dialog and unlocks; otherwise it passes the checked types and the shuffle
 * setting to the hosting activity. mIncorrectCount is filled in calledAfterViews before the start
 * button is wired, so checkQuestionCount can rely on it.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;
import solsaza.kango_roo.app.databinding.FragmentIncorrectConfirmBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;

/**
 * 不正解問題Fragment.
 */
public class IncorrectConfirmFragment extends BaseFragmentAbstract<FragmentIncorrectConfirmBinding> {

    private static final String M_ARG_IS_SHUFFLE_CHOICES_ARG = "mArgIsShuffleChoices";

    /**
     * Boxed so that null means no argument was given, in which case calledAfterViews falls back to
     * the default from ConfigsLogic.
     */
    private Boolean mArgIsShuffleChoices;

    /**
     * OnIncorrectConfirmListener.
     */
    public interface OnIncorrectConfirmListener {

        /**
         * 問題Fragment開始.
         *
         * @param type           出題タイプリスト
         * @param randomQuestion ランダムな問題数
         * @param isShuffleChoices 選択肢シャッフル
         */
        void onIncorrectStart(QuestionTypeBean type, int randomQuestion, boolean isShuffleChoices);
    }

    private OnIncorrectConfirmListener mListener;

    /**
     * Cached when the views are set up and read on each start press without being reloaded.
     */
    private QuestionTypeCountBean mIncorrectCount;

    @Override
    protected FragmentIncorrectConfirmBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentIncorrectConfirmBinding.inflate(inflater, container, false);
    }
    /**
     * View生成後の処理.
     */
    @Override
    void calledAfterViews() {
        // 不正解一覧件数取得
        mIncorrectCount = new StatusesLogic().loadIncorrectCount();

        // 全問題数はQuestionから
        final QuestionTypeCountBean masterCount = new QuestionsLogic().loadQuestionTypeCount();

        // 必須不正解数表示
        mBinding.mTextRequiredIncorrect.setText(String.valueOf(mIncorrectCount.required));
        // The incorrect_confirm_number format receives the master total for the type, shown next
        // to the incorrect count.
        mBinding.mTextRequiredAll.setText(
                String.format(getString(R.string.incorrect_confirm_number), masterCount.required));
        // 一般不正解数表示
        mBinding.mTextGeneralIncorrect.setText(String.valueOf(mIncorrectCount.general));
        mBinding.mTextGeneralAll.setText(
                String.format(getString(R.string.incorrect_confirm_number), masterCount.general));

        // 必須と一般のみ
        mBinding.mQuestionTypeToggles.setToggle(new int[]{
                AppEnum.TypeQuestion.REQUIRED.getId(),
                AppEnum.TypeQuestion.GENERAL.getId()});
        // 並び替え設定切り替え
        mBinding.mShuffleToggles.setQuestionVisibility(false);
        // The explicit argument wins; only a null argument uses the stored default.
        mBinding.mShuffleToggles.setToggle(
                mArgIsShuffleChoices != null ? mArgIsShuffleChoices : new ConfigsLogic().loadShuffleChoicesDefault());

        mBinding.mButtonStart.setOnClickListener(v -> mButtonStart());
    }

    //----------------------------------
    // ボタン関連
    //----------------------------------

    /**
     * 開始ボタン.
     */
    private void mButtonStart() {
        // Nothing happens unless lock() succeeds.
        if(!lock()) return;
        // 問題数が0でないかチェック
        if (!checkQuestionCount()) {
            showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_question);
            // Unlocking after the dialog lets the user change the checked types and press start
            // again; without it, later presses would fail at lock().
            unlock();
        } else if (mListener != null) {
            // The checked type IDs are wrapped in a QuestionTypeBean, and -1 is passed as
            // randomQuestion.
            mListener.onIncorrectStart(new QuestionTypeBean(getCheckedType()), -1, mBinding.mShuffleToggles.isShuffleChoicesChecked());
        }
    }

    private int[] getCheckedType() {
        return mBinding.mQuestionTypeToggles.getCheckedType();
    }

    /**
     * 問題数が0でないかチェック.
     *
     * @return チェック結果 true:問題あり
     */
    private boolean checkQuestionCount() {
        // Sums the incorrect counts of the checked types only. For example, with required=3 and
        // general=5 and only required checked, the total is 3 and the check passes; with both
        // unchecked, the total is 0 and the dialog is shown.
        final int total = (mBinding.mQuestionTypeToggles.isRequiredChecked() ? mIncorrectCount.required : 0)
                + (mBinding.mQuestionTypeToggles.isGeneralChecked() ? mIncorrectCount.general : 0);
        return total > 0;
    }

    //----------------------------------
    // コールバック関連
    //----------------------------------

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnIncorrectConfirmListener) {
            mListener = (OnIncorrectConfirmListener) getActivity();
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
        if (arguments != null && arguments.containsKey(M_ARG_IS_SHUFFLE_CHOICES_ARG)) {
            // The builder stores this value with putSerializable, so it is read back with
            // getSerializable and cast to Boolean; a stored null stays null and falls back to the
            // default.
            mArgIsShuffleChoices = (Boolean) arguments.getSerializable(M_ARG_IS_SHUFFLE_CHOICES_ARG);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<IncorrectConfirmFragment> {
        @Override
        public IncorrectConfirmFragment build() {
            final IncorrectConfirmFragment fragment = new IncorrectConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Passing null still writes the key; it reads back as null, so the stored default is used.
         */
        public FragmentBuilder_ mArgIsShuffleChoices(Boolean isShuffleChoices) {
            args.putSerializable(M_ARG_IS_SHUFFLE_CHOICES_ARG, isShuffleChoices);
            return this;
        }
    }

}
