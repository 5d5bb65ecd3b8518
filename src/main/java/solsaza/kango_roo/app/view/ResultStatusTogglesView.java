/*
 * Three-button toggle group for the correct, incorrect and unanswered result statuses, on top of
 * TogglesView, which maps each button to its AppEnum id. Besides the disabled summary mode, it
 * offers an only-unanswered mode. That mode forces the unanswered toggle on, clears and dims the
 * other two, and stops all three from taking taps. Turning the mode off undoes the dimming and the
 * locking but leaves the check states as they were.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsSelectedResultStatusBinding;

public class ResultStatusTogglesView extends TogglesView {
    private final PartsSelectedResultStatusBinding mBinding =
            PartsSelectedResultStatusBinding.inflate(LayoutInflater.from(getContext()), this);

    public ResultStatusTogglesView(Context context) {
        this(context, null);
    }

    public ResultStatusTogglesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultStatusTogglesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    ToggleButtonInfo[] createToggleButtons() {
        // This order becomes the order of getCheckedType's result: correct, incorrect, unanswered.
        return new ToggleButtonInfo[]{
                new ToggleButtonInfo(mBinding.mToggleCorrect, AppEnum.TypeResultStatus.CORRECT.getId()),
                new ToggleButtonInfo(mBinding.mToggleIncorrect, AppEnum.TypeResultStatus.INCORRECT.getId()),
                new ToggleButtonInfo(mBinding.mToggleUnanswered, AppEnum.TypeResultStatus.UNANSWERED.getId()),
        };
    }

    @Override
    LinearLayout getLayoutToggle() {
        return mBinding.mLayoutToggle;
    }

    @Override
    public void setToggleDisabled(int[] selectedCodes) {
        // 表示
        mBinding.mTextTitleSelectStatus.setText(R.string.result_select);
        mBinding.mTextTitle1.setVisibility(View.GONE);

        super.setToggleDisabled(selectedCodes);
    }

    public boolean isCorrectChecked() {
        return mBinding.mToggleCorrect.isChecked();
    }

    public boolean isIncorrectChecked() {
        return mBinding.mToggleIncorrect.isChecked();
    }

    public boolean isUnansweredChecked() {
        return mBinding.mToggleUnanswered.isChecked();
    }

    public void setOnlyUnanswered(boolean onlyUnanswered) {

        if (onlyUnanswered) {
            // 正誤ボタンのチェックをOFF
            mBinding.mToggleCorrect.setChecked(false);
            mBinding.mToggleIncorrect.setChecked(false);

            // 未回答をチェック固定
            mBinding.mToggleUnanswered.setChecked(true);

            // ボタンを暗くする
            mBinding.mToggleCorrect.setAlpha(0.7f);
            mBinding.mToggleIncorrect.setAlpha(0.7f);

        } else {
            // ボタンを元にもどす
            mBinding.mToggleCorrect.setAlpha(1f);
            // Check states are not restored here: after leaving the mode, correct and incorrect
            // stay unchecked until the user or setToggle changes them.
            mBinding.mToggleIncorrect.setAlpha(1f);
        }

        // 正誤、未回答ボタンの有効無効切り替え
        mBinding.mToggleCorrect.setClickable(!onlyUnanswered);
        mBinding.mToggleIncorrect.setClickable(!onlyUnanswered);
        // Unanswered is locked too, so the forced check cannot be tapped off; when the mode is
        // off, all three become tappable again.
        mBinding.mToggleUnanswered.setClickable(!onlyUnanswered);
    }
}
