/*
 * Confirmation step before a unit starts, building on SelectedUnitAbstract, which supplies the
 * chosen unit and earlier choices as mArg fields. calledAfterViews presets the status and shuffle
 * toggles from those fields. When an earlier choice is missing, status defaults to unanswered
 * only, situation-only to off, question shuffle to off, and choice shuffle to the stored default
 * from ConfigsLogic. The start button first counts matching questions. With none it shows a dialog
 * and releases the lock; otherwise it passes the checked statuses and toggle states to the host
 * activity.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.QuestionStatusBean;
import solsaza.kango_roo.app.databinding.FragmentCategoryConfirmBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;

import org.apache.commons.lang3.ArrayUtils;

public class CategoryConfirmFragment extends SelectedUnitAbstract<FragmentCategoryConfirmBinding> {

    private OnCategoryConfirmListener mListener;

    public interface OnCategoryConfirmListener {
        void onUnitStart(QuestionStatusBean status, boolean isShuffleQuestions, boolean isShuffleChoices, boolean isOnlySituation);
    }

    @Override
    protected FragmentCategoryConfirmBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCategoryConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // The parent's view setup runs before the toggles below are set.
        super.calledAfterViews();

        //配下に状況設定問題があるときだけ表示する
        boolean hasSituation = new QuestionsLogic().hasSituation(mSelectedCategory3Id.category3Id);
        // Hiding the situation toggle for a unit without situation questions also makes
        // isOnlySituationChecked return false.
        mBinding.mQuestionStatusToggles.setSituationVisibility(hasSituation
                                                               ? View.VISIBLE
                                                               : View.GONE);

        //今回の値を設定
        //前回未回答のみ
        int[] status = (mArgQuestionStatus != null)
                       ? mArgQuestionStatus.status
                       : new int[]{AppEnum.TypeQuestionStatus.UNANSWERED.getId()};
        boolean setOnlySituation = mArgOnlySituation != null
                                   ? mArgOnlySituation
                                   : false;
        mBinding.mQuestionStatusToggles.setToggle(status, setOnlySituation);

        //問題シャッフルとのボタン設定
        boolean isShuffleQuestions = (mArgIsShuffleQuestions != null)
                                     ? mArgIsShuffleQuestions
                                     : false;
        ConfigsLogic configsLogic = new ConfigsLogic();
        // Only choice shuffle falls back to a stored setting; question shuffle falls back to a
        // fixed false.
        boolean isShuffleChoices = (mArgIsShuffleChoices != null)
                                   ? mArgIsShuffleChoices
                                   : configsLogic.loadShuffleChoicesDefault();
        mBinding.mShuffleToggles.setToggle(isShuffleQuestions, isShuffleChoices);


        //開始
        mBinding.mButtonStart.setOnClickListener(v -> mButtonStart());
    }

    private void mButtonStart() {
        if (!lock()) {
            return;
        }

        if (!this.checkQuestionCount()) {
            // Releasing the lock after the dialog lets the user change the toggles and tap start
            // again.
            this.showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_question);
            unlock();

            return;

        } else if (mListener != null) {
            // Toggle states are read at tap time, so changes made after the screen opened are what
            // get passed on.
            mListener.onUnitStart(new QuestionStatusBean(getCheckedStatus())
                    , mBinding.mShuffleToggles.isShuffleQuestionsChecked()
                    , mBinding.mShuffleToggles.isShuffleChoicesChecked()
                    , isOnlySituationChecked());
        }
    }

    private int[] getCheckedStatus() {
        return mBinding.mQuestionStatusToggles.getCheckedQuestionStatus();
    }

    private boolean isOnlySituationChecked() {
        // A hidden toggle counts as unchecked even if it is still checked, so a hidden situation
        // filter never narrows the count or the start request.
        return mBinding.mQuestionStatusToggles.getSituationVisibility() == View.VISIBLE
               && mBinding.mQuestionStatusToggles.isSituationChecked();
    }

    /**
     * チェックされた問題タイプの問題数が1以上あるかチェックする
     */
    private boolean checkQuestionCount() {
        int[] status = getCheckedStatus();

        // With no status checked no question can match, so the count query is skipped.
        if (ArrayUtils.isEmpty(status)) {
            return false;
        }

        QuestionsLogic questionsLogic = new QuestionsLogic();
        // Uses the same statuses and situation flag that mButtonStart passes on, so the count
        // reflects the selection being started.
        long questionCount = questionsLogic.loadQuestionCount(mSelectedCategory3Id.category3Id
                , status, isOnlySituationChecked());
        return questionCount > 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof OnCategoryConfirmListener) {
            mListener = (OnCategoryConfirmListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends SelectedUnitAbstract.FragmentBuilderAbstract<CategoryConfirmFragment> {
        @Override
        public CategoryConfirmFragment build() {
            CategoryConfirmFragment fragment = new CategoryConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
