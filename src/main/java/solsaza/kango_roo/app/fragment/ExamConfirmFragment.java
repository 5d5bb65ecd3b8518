/*
 * Confirmation screen before an exam. It lets the user continue or start over, pick question types
 * and choose whether choices are shuffled, then reports the choice to the host activity.
 * calledAfterViews sets mIsFirst from the stored result count and presets the radios and toggles
 * from base-class arguments or defaults. mButtonStart checks the selection against
 * mUnansweredCount from the base class and asks for confirmation before a restart over earlier
 * answers. It then calls onExamStart on the listener that the activity supplies in onAttach.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.databinding.FragmentExamConfirmBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 試験開始確認フラグメント。
 */
public class ExamConfirmFragment extends ExamConfirmFragmentAbstract<FragmentExamConfirmBinding> {

    /**
     * Set in calledAfterViews and read in mButtonStart, so it reflects the result count from the
     * last view setup.
     */
    private boolean mIsFirst = false; // 最初の試験か

    @Override
    protected FragmentExamConfirmBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentExamConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();

        // 解答済みの有無
        ResultsLogic resultsLogic = new ResultsLogic();
        // Zero stored results for this way marks the first exam.
        mIsFirst = resultsLogic.loadCount(mArgTypeWay) == 0;

        // 続きから・一から切り替え
        if (mIsFirst) {
            // A first exam has nothing to continue, so the continue option is hidden and reset is
            // preselected.
            mBinding.mRadioContinue.setVisibility(View.GONE);
            mBinding.mRadioReset.setChecked(true);
        } else {
            mBinding.mRadioContinue.setVisibility(View.VISIBLE);
            mBinding.mRadioContinue.setChecked(true);
        }

        // 問題タイプ
        if (mArgQuestionType != null) {
            mBinding.mQuestionTypeToggles.setToggle(mArgQuestionType.questionType);
        } else {
            // デフォルトは必須・一般ともON
            mBinding.mQuestionTypeToggles.setToggle(
                    new int[]{AppEnum.TypeQuestion.REQUIRED.getId(), AppEnum.TypeQuestion.GENERAL.getId()}
            );
        }

        // シャッフル 問題タイプは含まない
        mBinding.mShuffleToggles.setQuestionVisibility(false);
        // An explicit argument wins over the stored default from ConfigsLogic.
        mBinding.mShuffleToggles.setToggle(
                mArgIsShuffleChoices != null ?
                        mArgIsShuffleChoices :
                        new ConfigsLogic().loadShuffleChoicesDefault()
        );

        mBinding.mButtonStart.setOnClickListener(v -> mButtonStart());
    }

    private void mButtonStart() {
        if (!lock()) {
            return;
        }

        // Only a restart over existing results takes this path; a first exam also has reset
        // checked but skips it because mIsFirst is true.
        if (!mIsFirst && mBinding.mRadioReset.isChecked()) {
            // 最初からの場合

            // 問題タイプが選択されていない場合エラーにする。
            int[] questionType = getCheckedType();
            // ArrayUtils.isEmpty treats null and a zero-length array alike; either one shows an
            // alert and releases the lock so the user can change the selection.
            if (ArrayUtils.isEmpty(questionType)) {
                showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_question);
                unlock();
                return;
            }

            // The exam starts only on the positive button, using the questionType captured when
            // start was tapped and isReset set to true.
            DialogInterface.OnClickListener listner = (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // 試験開始
                    if (mListener != null) {
                        mListener.onExamStart(
                                new QuestionTypeBean(questionType),
                                mBinding.mShuffleToggles.isShuffleChoicesChecked(),
                                true
                        );
                    }
                }
            };

            showConfirmDialog(R.string.dialog_title_answer_reset, R.string.dialog_msg_answer_reset, listner);

            // The lock is released once the dialog is requested; the start itself comes from the
            // dialog callback.
            unlock();
            return;
        }

        // First exam or continue: at least one unanswered question must exist among the checked
        // types.
        if (!checkQuestionCount()) {
            showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_question);
            unlock();
            return;
        }

        if (mListener != null) {
            // isReset follows the reset radio, which is checked on a first exam.
            mListener.onExamStart(
                    new QuestionTypeBean(getCheckedType()),
                    mBinding.mShuffleToggles.isShuffleChoicesChecked(),
                    mBinding.mRadioReset.isChecked()
            );
        }
    }

    private int[] getCheckedType() {
        return mBinding.mQuestionTypeToggles.getCheckedType();
    }

    /**
     * Adds unanswered counts only for checked types; for example, required 0 and general 5 with
     * both checked gives 5 and passes, while only required checked gives 0 and fails.
     */
    private boolean checkQuestionCount() {
        // 選択中の問題タイプの未解答数で判定
        int cnt = 0;

        if (mBinding.mQuestionTypeToggles.isRequiredChecked()) {
            cnt += mUnansweredCount.required;
        }
        if (mBinding.mQuestionTypeToggles.isGeneralChecked()) {
            cnt += mUnansweredCount.general;
        }

        return cnt > 0;
    }

    /* --- イベント --- */
    private OnExamConfirmListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the host activity; otherwise it is null and start taps go
        // unreported.
        if (getActivity() instanceof OnExamConfirmListener) {
            mListener = (OnExamConfirmListener) getActivity();
        } else {
            mListener = null;
        }
    }

    /**
     * 試験開始時のリスナー
     */
    public interface OnExamConfirmListener {
        // 試験開始
        void onExamStart(QuestionTypeBean questionType, boolean isShuffleChoices, boolean isReset);
    }

    /* --- builder --- */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends ExamConfirmFragmentAbstract.FragmentBuilderAbstract<ExamConfirmFragment> {
        @Override
        public ExamConfirmFragment build() {
            ExamConfirmFragment _fragment = new ExamConfirmFragment();
            _fragment.setArguments(args);
            return _fragment;
        }
    }
}
