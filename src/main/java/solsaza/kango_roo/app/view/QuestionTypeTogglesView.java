/*
 * Two-button toggle group for the required and general question types, built on TogglesView. The
 * base class reads the buttons and their AppEnum ids through createToggleButtons after inflation,
 * and handles checking, disabling and collecting codes. This class adds the title change for the
 * disabled summary mode and direct checks of each button.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsSelectedTypeBinding;

public class QuestionTypeTogglesView extends TogglesView {
    private final PartsSelectedTypeBinding mBinding =
            PartsSelectedTypeBinding.inflate(LayoutInflater.from(getContext()), this);

    public QuestionTypeTogglesView(Context context) {
        this(context, null);
    }

    public QuestionTypeTogglesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionTypeTogglesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    ToggleButtonInfo[] createToggleButtons() {
        // Array order sets the order of the codes returned by getCheckedType: required first, then
        // general.
        return new ToggleButtonInfo[]{
                new ToggleButtonInfo(mBinding.mToggleRequired, AppEnum.TypeQuestion.REQUIRED.getId()),
                new ToggleButtonInfo(mBinding.mToggleGeneral, AppEnum.TypeQuestion.GENERAL.getId())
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
        // GONE rather than INVISIBLE frees the second title's space in the summary layout.
        mBinding.mTextTitle1.setVisibility(View.GONE);

        super.setToggleDisabled(selectedCodes);
    }

    public boolean isRequiredChecked() {
        return mBinding.mToggleRequired.isChecked();
    }

    public boolean isGeneralChecked() {
        return mBinding.mToggleGeneral.isChecked();
    }
}
