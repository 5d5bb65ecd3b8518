/*
 * Shows a choice as a horizontal row made of a single-character number label and a choice text.
 * Construction reads an optional text attribute, forces horizontal orientation with wrap-content
 * layout params, then copies that text into the choice view. setNumber picks the label character
 * out of a string resource by position, and setChoiceText and getChoiceText write and read the
 * choice view directly.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewChoiceNumberItemBinding;

/**
 * 番号付きの選択肢
 */
public class ChoiceNumberItemView extends CheckedLinearLayout {

    private final ViewChoiceNumberItemBinding mBinding = ViewChoiceNumberItemBinding.inflate(LayoutInflater.from(getContext()), this);

    private String mText;


    public ChoiceNumberItemView(Context context) {
        this(context, null);
    }
    public ChoiceNumberItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.choiceNumberItemViewStyle);
    }
    public ChoiceNumberItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ChoiceNumberItemView, defStyle, 0);
        try {
            mText = a.getString(0);
        }
        finally {
            a.recycle();
        }

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void calledAfterViews() {
        if (mBinding != null) {
            mBinding.mTextChoice.setText(mText);
        }
    }

    public void setNumber(final int number) {
        String numbers = getResources().getString(R.string.question_number);
        // Treats number as a 1-based position in the question_number string: number 3 gives
        // substring(2, 3), its third character. Zero, a negative number or one past the string
        // length throws StringIndexOutOfBoundsException.
        mBinding.mTextNumber.setText(numbers.substring(number - 1, number));
    }

    public void setChoiceText(final String text) {
        mBinding.mTextChoice.setText(text);
    }

    public String getChoiceText() {
        // Returns whatever is shown now, whether it came from the style attribute or from
        // setChoiceText.
        return mBinding.mTextChoice.getText().toString();
    }


    public static ChoiceNumberItemView build(Context context) {
        return new ChoiceNumberItemView(context);
    }

    private void init_() {
        calledAfterViews();
    }
}
