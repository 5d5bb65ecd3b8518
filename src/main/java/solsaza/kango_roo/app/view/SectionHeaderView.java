/*
 * Header for a screen section with one or two title lines. Each bind overload sets the first line
 * and decides whether the second line is visible, so the last bind call alone fixes how many lines
 * show. The int overloads take string resource ids instead of text.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewSectionHeaderBinding;

/**
 * 画面分割セクションのヘッダ・イメージ
 */
public class SectionHeaderView extends RelativeLayout {
    /**
     * Inflated with this view as its parent, so the header layout becomes this view's children.
     */
    private final ViewSectionHeaderBinding mBinding = ViewSectionHeaderBinding.inflate(LayoutInflater.from(getContext()), this);

    public SectionHeaderView(Context context) {
        this(context, null);
    }

    public SectionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sectionHeaderStyle);
    }

    public SectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    /**
     * One-title overloads hide the second line; the two-title overloads set its text and
     * make it visible again.
     */
    public void bind(String title) {
        mBinding.mTextTitle1.setText(title);
        mBinding.mTextTitle2.setVisibility(View.GONE);
    }

    public void bind(String title1, String title2) {
        mBinding.mTextTitle1.setText(title1);
        mBinding.mTextTitle2.setText(title2);
        // Needed because an earlier one-title bind may have left the second line GONE.
        mBinding.mTextTitle2.setVisibility(View.VISIBLE);
    }

    public void bind(int resId) {
        // TextView.setText(int) looks the id up as a string resource, so the value must be a real
        // resource id.
        mBinding.mTextTitle1.setText(resId);
        mBinding.mTextTitle2.setVisibility(View.GONE);
    }

    public void bind(int resId1, int resId2) {
        mBinding.mTextTitle1.setText(resId1);
        mBinding.mTextTitle2.setText(resId2);
        mBinding.mTextTitle2.setVisibility(View.VISIBLE);
    }

    public static SectionHeaderView build(Context context) {
        return new SectionHeaderView(context);
    }
}
