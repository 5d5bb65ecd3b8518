/*
 * Sex selector built from a radio group with a female and a male button, which also serves as a
 * validation field for ValidatorFragmentAbstract. A validator reads the title and the checked
 * value, and it calls setError to show a message under the group. Any later check change on either
 * button clears that message. getCheckedType and setChecked convert between the buttons and the
 * codes 1 and 2.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsSelectedSexBinding;
import solsaza.kango_roo.app.fragment.ValidatorFragmentAbstract;

/**
 * 性別選択 / RadioGroup
 * また、ValidatorFragmentAbstract.ValidatorInterfaceを継承しているため、Fragmentのバリデーションにも使用
 */
public class SexRadioGroupView extends RelativeLayout implements ValidatorFragmentAbstract.ValidatorInterface {
    private final PartsSelectedSexBinding mBinding = PartsSelectedSexBinding.inflate(LayoutInflater.from(getContext()), this);
    private String mTitle;
    private boolean mIsError = false;

    public SexRadioGroupView(Context context) {
        this(context, null);
    }

    public SexRadioGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexRadioGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        init_();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // カスタム属性を取得
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SexRadioGroupView, defStyleAttr, 0);
        // The finally block recycles the TypedArray even if reading the title throws.
        try {
            mTitle = a.getString(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * 選択中の性別（1: 女性, 2: 男性, -1: 未選択）
     */
    public int getCheckedType() {

        final int checkedId = mBinding.mRadioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.mRadioFemale) {
            return 1;
        } else if (checkedId == R.id.mRadioMale) {
            return 2;
        } else {
            return -1;
        }
    }

    public void setChecked(int sex) {
        // Only 1 and 2 change the selection; any other value, such as -1, leaves the current check
        // untouched rather than clearing it.
        switch (sex) {
            case 1:
                mBinding.mRadioFemale.setChecked(true);
                break;
            case 2:
                mBinding.mRadioMale.setChecked(true);
                break;
        }
    }

    private void checkedChangedOnSex() {
        // エラーが表示されている場合は、エラー表示をクリアする
        if (mIsError) {
            clearError();
        }
    }

    /**
     * ValidatorFragmentAbstract.ValidatorInterface implements
     **/
    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setError(String message) {
        // The flag lets the check listener skip clearError when no error is shown.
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
        // The listeners are on each button, not the group, so one change of selection can call
        // checkedChangedOnSex twice, once for the newly checked button and once for the unchecked
        // one. Only the first call clears, because clearError resets mIsError.
        mBinding.mRadioFemale.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnSex());
        mBinding.mRadioMale.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChangedOnSex());
    }
}
