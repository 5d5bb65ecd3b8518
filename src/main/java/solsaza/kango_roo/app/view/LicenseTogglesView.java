/*
 * Presents six license toggle buttons from an inflated layout as a TogglesView, pairing each with
 * a numeric code from 0 to 5. It also acts as a validation target with a title and an inline error
 * line. Every toggle's checked-change listener goes to one handler that hides a shown error, so
 * picking or unpicking any license after a failed validation clears the message.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsSelectedLicenseBinding;
import solsaza.kango_roo.app.fragment.ValidatorFragmentAbstract;

/**
 * 保有資格選択Viewクラス
 */
public class LicenseTogglesView extends TogglesView implements ValidatorFragmentAbstract.ValidatorInterface {

    /**
     * Inflated in a field initializer, which runs after the TogglesView constructor returns, so
     * the toggles exist by the time init_ wires their listeners.
     */
    private final PartsSelectedLicenseBinding mBinding = PartsSelectedLicenseBinding.inflate(LayoutInflater.from(getContext()), this);

    private String mTitle;

    /**
     * Lets checkedChangedOnLicense skip clearError when no error is shown.
     */
    private boolean mIsError = false;

    public LicenseTogglesView(Context context) {
        this(context, null);
    }

    public LicenseTogglesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LicenseTogglesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        init_();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the title is read, from index 0 of the LicenseTogglesView styleable; the array is
        // recycled even if reading fails.
        TypedArray mainAttr = context.obtainStyledAttributes(attrs, R.styleable.LicenseTogglesView, defStyleAttr, 0);
        try {
            int index = 0;
            mTitle = mainAttr.getString(index);
        } finally {
            mainAttr.recycle();
        }
    }

    @Override
    LinearLayout getLayoutToggle() {
        return null;
    }

    @Override
    ToggleButtonInfo[] createToggleButtons() {

        // Each toggle is paired with a fixed code by its position, from 0 for mToggleNurse to 5
        // for mToggleNursingAide.
        return new ToggleButtonInfo[]{//

                new ToggleButtonInfo(mBinding.mToggleNurse, 0) //
                , new ToggleButtonInfo(mBinding.mToggleQuasiNurse, 1) //
                , new ToggleButtonInfo(mBinding.mToggleHealth, 2) //
                , new ToggleButtonInfo(mBinding.mToggleMidwife, 3) //
                , new ToggleButtonInfo(mBinding.mToggleStudent, 4) //
                , new ToggleButtonInfo(mBinding.mToggleNursingAide, 5)};
    }

    /**
     * Runs on every checked change of any toggle, including changes made through setChecked in
     * code, so restoring a selection also hides a shown error.
     */
    private void checkedChangedOnLicense() {
        if (mIsError) {
            // 選択したらエラー表示を消す
            clearError();
        }
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setError(String message) {
        // Shows the message below the toggles and sets the flag that the next toggle change
        // checks.
        mIsError = true;
        mBinding.mTextError.setText(message);
        mBinding.mTextError.setVisibility(View.VISIBLE);
    }

    public void clearError() {
        mIsError = false;
        mBinding.mTextError.setText(null);
        mBinding.mTextError.setVisibility(View.GONE);
    }

    private void init_() {

        // A CompoundButton holds a single checked-change listener, so each call here replaces any
        // listener set earlier on that button; the button and state arguments are ignored.
        mBinding.mToggleNurse.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnLicense());
        mBinding.mToggleQuasiNurse.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnLicense());
        mBinding.mToggleHealth.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnLicense());
        mBinding.mToggleMidwife.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnLicense());
        mBinding.mToggleStudent.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnLicense());
        mBinding.mToggleNursingAide.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnLicense());
    }
}
