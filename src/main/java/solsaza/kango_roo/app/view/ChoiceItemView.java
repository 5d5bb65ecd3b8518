/*
 * Shows one answer choice as a checkable row whose text view carries either a numbered label or a
 * level-selected icon. The constructor chain reads an optional text attribute from the
 * ChoiceItemView styleable and pushes it into the inflated text view; a later bind replaces that
 * text with the choice. The first bind prefixes the display number and clears compound drawables,
 * while the second shows the title alone beside an icon whose drawable level is the given number.
 * getData and getNumber return what the last bind or setNumber stored.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewChoiceItemBinding;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * 選択肢
 */
public class ChoiceItemView extends CheckedLinearLayout {

    /**
     * Inflated and attached as children right after the superclass constructor returns, so it
     * already exists when initView and init_ run.
     */
    private final ViewChoiceItemBinding mBinding = ViewChoiceItemBinding.inflate(LayoutInflater.from(getContext()), this);

    private Choice mBean;

    private String mText;
    private int mNumber = 0;


    public ChoiceItemView(Context context) {
        this(context, null);
    }
    public ChoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.choiceItemViewStyle);
    }
    public ChoiceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ChoiceItemView, defStyle, 0);
        try {
            // Index 0 is the first attribute of the ChoiceItemView styleable; when the attribute
            // is not set this yields null.
            mText = a.getString(0);
        }
        finally {
            a.recycle();
        }
    }

    private void calledAfterViews() {
        if (mBinding != null) {
            mBinding.mTextChoice.setText(mText);
        }
    }

    public void bind(final Choice data) {
        mBean = data;

        mBinding.mTextChoice.setText(HtmlUtil.fromHtml(String.format("%s.&nbsp;&nbsp;&nbsp;%s", data.getDisplayNumber(), data.getTitle())));
        mBinding.mTextChoice.setCompoundDrawables(null, null, null, null);
    }

    public void bind(final Choice data, final int number) {
        mBean = data;
        mNumber = number;

        CharSequence cs = HtmlUtil.fromHtml(data.getTitle());
        mBinding.mTextChoice.setText(cs);

        mBinding.mTextChoice.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_icon_num, 0, 0, 0);

        Drawable drawableLeft = mBinding.mTextChoice.getCompoundDrawables()[0];
        if(drawableLeft!= null) {
            // The level is the choice number itself, e.g. number 2 sets level 2, so the drawable
            // can show a different state per position.
            drawableLeft.setLevel(number);
        }
    }

    public void setNumber(final int number) {
        mNumber = number;
    }

    public Choice getData() {
        return mBean;
    }

    public int getNumber() {
        return mNumber;
    }


    public static ChoiceItemView build(Context context) {
        return new ChoiceItemView(context);
    }

    private void init_() {
        calledAfterViews();
    }
}
