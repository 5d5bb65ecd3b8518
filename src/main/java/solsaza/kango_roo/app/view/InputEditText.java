/*
 * Builds a labelled input row entirely in code: a text field whose kind depends on an editable
 * attribute, a select mark on the right for non-editable rows, and an error line placed below. It
 * serves as a validation target. Error display goes to the built-in error line or, once a listener
 * is set, to that listener instead. A text watcher on the field clears the error state on the
 * first change after setError.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.ValidatorFragmentAbstract;

/**
 * 入力欄およびエラー欄(+選択肢の場合は選択マーク)で構成されるView
 */
public class InputEditText extends RelativeLayout implements ValidatorFragmentAbstract.ValidatorInterface {

    /**
     * Either an EditText or, for non-editable rows, a plain TextView; both are styled with
     * inputEditTextStyle and get the id R.id.mEditText.
     */
    private TextView mEditText;
    private TextView mTextError;

    private String mTitle;

    /**
     * True between setError and the next clearError, so the watcher clears only once per error
     * instead of on every keystroke.
     */
    private boolean mIsError = false;

    public interface OnInputErrorListener {

        void onError(String errorMessage);

        void clear();
    }

    /**
     * When non-null, receives the show and clear calls in place of the built-in error line.
     */
    public OnInputErrorListener mListener;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray mainAttr = context.obtainStyledAttributes(attrs, R.styleable.InputEditText, defStyleAttr, 0);

        boolean isEditable;
        try {
            // Reads the title from index 1 and the editable flag from index 0 of the InputEditText
            // styleable; a missing flag counts as editable.
            int index = 1;
            mTitle = mainAttr.getString(index);
            index = 0;
            isEditable = mainAttr.getBoolean(index, true);
        } finally {
            mainAttr.recycle();
        }

        // Passing attrs on to the child lets XML attributes given to this view, such as text or
        // hint, apply to the inner field as well.
        if (isEditable) {

            // 入力するView
            mEditText = new EditText(context, attrs, R.attr.inputEditTextStyle);
        } else {

            // 選択するView
            mEditText = new TextView(context, attrs, R.attr.inputEditTextStyle);
            // The non-editable field cannot take focus or clicks, so it never opens a keyboard and
            // does not consume taps itself.
            mEditText.setFocusable(false);
            mEditText.setFocusableInTouchMode(false);
            mEditText.setClickable(false);
        }

        // The fixed id lets the select mark and the error line anchor to the field through
        // RelativeLayout rules.
        mEditText.setId(R.id.mEditText);
        RelativeLayout.LayoutParams mainParam = createParam(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mEditText, mainParam);

        mEditText.addTextChangedListener(new TextWatcher() {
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

                // Without this flag check, clearError, and the listener's clear, would run on
                // every change, even when no error is shown.
                if (mIsError) {

                    // 入力されたらエラー表示を消す
                    clearError();
                }
            }
        });

        if (!isEditable) {
            // 選択マークのView

            TextView selectMark = new TextView(context, null, R.attr.inputEditTextSelectMarkStyle);
            // The mark aligns to the right edge and to the field's top and bottom, so it overlays
            // the right end of the full-width field; -1 is RelativeLayout.TRUE for the parent
            // rule.
            RelativeLayout.LayoutParams selectParam = createParam(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            selectParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            selectParam.addRule(RelativeLayout.ALIGN_TOP, R.id.mEditText);
            selectParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.mEditText);
            addView(selectMark, selectParam);
        }

        // Created hidden and placed below the field; setError makes it visible only when no
        // listener is set.
        mTextError = new TextView(getContext(), null, R.attr.errorTextViewStyle);
        RelativeLayout.LayoutParams errorParam = createParam(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        errorParam.addRule(RelativeLayout.BELOW, mEditText.getId());
        addView(mTextError, errorParam);
        mTextError.setVisibility(View.GONE);
    }

    private LayoutParams createParam(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setError(String notGenerationMessage) {
        // The flag is set before delegating, so a later text change still reaches clearError and
        // thus the listener's clear.
        mIsError = true;
        if (mListener != null) {
            mListener.onError(notGenerationMessage);
            return;
        }
        mTextError.setText(notGenerationMessage);
        mTextError.setVisibility(View.VISIBLE);
    }

    public void clearError() {
        // With a listener set, only the listener's clear runs and the built-in error line is not
        // changed.
        mIsError = false;
        if (mListener != null) {
            mListener.clear();
            return;
        }
        mTextError.setText(null);
        mTextError.setVisibility(View.GONE);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(final String text) {
        mEditText.setText(text);
    }

    public void setHint(final String hint) {
        mEditText.setHint(hint);
    }

    /**
     * Exposes the inner field so callers can attach their own handlers; callers cannot assume it
     * is an EditText, since non-editable rows use a TextView.
     */
    public TextView getEditText() {
        return mEditText;
    }

    public void setOnInputErrorListener(OnInputErrorListener listener) {
        this.mListener = listener;
    }
}
