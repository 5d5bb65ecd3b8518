/*
 * Collects a birthday as three separate year, month and day text fields inflated from a binding,
 * and acts as a validation target with a title from XML and an inline error line. Values come out
 * either as an Integer triple from getNumbers or as an eight-digit yyyyMMdd string from getText,
 * and go in through setText. The view registers itself as the text watcher of every field, so any
 * edit made while an error is shown hides the error again.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.Locale;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsInputBirthdayBinding;
import solsaza.kango_roo.app.fragment.ValidatorFragmentAbstract;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 生年月日入力View
 */
public class InputBirthdayView extends RelativeLayout implements ValidatorFragmentAbstract.ValidatorInterface, TextWatcher {

    /**
     * Field initializers run after the RelativeLayout constructor returns, so getContext is
     * already valid here. The layout is attached to this view before the constructor bodies run,
     * and mEditTexts below depends on this field being declared first.
     */
    private final PartsInputBirthdayBinding mBinding = PartsInputBirthdayBinding.inflate(LayoutInflater.from(getContext()), this);

    /**
     * Read from index 0 of the InputBirthdayView styleable; null when the XML does not set it.
     */
    private String mTitle;

    /**
     * 年、月、日の順で並べること
     */
    private final EditText[] mEditTexts = {
            //
            mBinding.mEditYear //
            , mBinding.mEditMonth //
            , mBinding.mEditDay
    };

    /**
     * Set by setError and cleared by clearError; afterTextChanged checks it so clearError runs
     * only while an error is showing.
     */
    private boolean mIsError = false;

    public InputBirthdayView(Context context) {
        this(context, null);
    }

    public InputBirthdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputBirthdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled in the finally block, so it is returned even if reading the
        // title throws.
        TypedArray mainAttr = context.obtainStyledAttributes(attrs, R.styleable.InputBirthdayView, defStyleAttr, 0);

        try {
            int index = 0;
            mTitle = mainAttr.getString(index);
        } finally {
            mainAttr.recycle();
        }
    }

    private void CalledAfterViews() {
        // One shared watcher covers all three fields, because afterTextChanged does not care which
        // field changed.
        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setError(String notGenerationMessage) {
        mIsError = true;
        mBinding.mTextError.setText(notGenerationMessage);
        mBinding.mTextError.setVisibility(View.VISIBLE);
    }

    public void clearError() {
        mIsError = false;
        mBinding.mTextError.setText(null);
        mBinding.mTextError.setVisibility(View.GONE);
    }

    /**
     * Returns a date string only when all three fields parse. For example, year 1990, month 4, day
     * 7 gives "19900407", while an empty month gives null. Locale.US keeps the digits ASCII, and a
     * year above 9999 is printed in full, making the result longer than eight characters.
     */
    public String getText() {

        Integer[] numbers = getNumbers();

        if (ObjectUtils.allNotNull((Object[]) numbers)) {
            return String.format(Locale.US, "%04d%02d%02d", numbers[0], numbers[1], numbers[2]);

        } else {
            return null;
        }
    }

    /**
     * @param numbers 年、月、日の順で並べること
     */
    public void setText(Integer[] numbers) {

        // Null, or an array of any length other than three, empties all fields; within a
        // three-element array a null entry empties only its field. Each setText fires
        // afterTextChanged, so filling fields also hides a shown error.
        if (numbers != null && numbers.length == 3) {

            for (int i = 0; i < mEditTexts.length; i++) {
                mEditTexts[i].setText(numbers[i] != null ? String.valueOf(numbers[i]) : "");
            }
        } else {

            for (EditText editText : mEditTexts) {
                editText.setText("");
            }
        }
    }

    public Integer[] getNumbers() {

        // Always three slots in year, month, day order, matching mEditTexts; a slot is null when
        // its field is empty or not an integer.
        Integer[] numbers = new Integer[3];
        for (int i = 0; i < mEditTexts.length; i++) {
            numbers[i] = parseInteger(mEditTexts[i].getText().toString());
        }
        return numbers;
    }

    private Integer parseInteger(String text) {

        try {
            // Integer.valueOf accepts an optional sign, so "-3" gives -3; an empty string or any
            // non-digit text throws NumberFormatException, which maps to null below.
            return Integer.valueOf(text);

        } catch (NumberFormatException ignore) {
        }

        // 未入力または入力内容が不正な値の場合はnullを返す
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (mIsError) {
            // 入力されたらエラー表示を消す
            clearError();
        }
    }

    public static InputBirthdayView build(Context context) {

        return new InputBirthdayView(context);
    }

    private void init_() {
        CalledAfterViews();
    }
}
