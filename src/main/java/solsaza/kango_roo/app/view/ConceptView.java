/*
 * Shows a vertical page with an HTML-formatted title and detail inside a scroll view. bind fills
 * both texts from int resource ids and hands the caller's touch listener to the scroll view, so
 * the caller can react to touches on the scrolling content.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.databinding.ViewConceptBinding;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * コンセプト
 */
public class ConceptView extends LinearLayout {

    private final ViewConceptBinding mBinding = ViewConceptBinding.inflate(LayoutInflater.from(getContext()), this);


    public ConceptView(Context context) {
        this(context, null);
    }
    public ConceptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ConceptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
    }

    /**
     * resTitle and resDetail are int ids given to HtmlUtil.fromHtml, not literal strings; the
     * listener goes to the scroll view, not to this layout.
     */
    public void bind(final int resTitle, final int resDetail, final View.OnTouchListener listner) {
        mBinding.mTextTitle.setText(HtmlUtil.fromHtml(resTitle));
        mBinding.mTextDetail.setText(HtmlUtil.fromHtml(resDetail));

        mBinding.mScroll.setOnTouchListener(listner);
    }


    public static ConceptView build(Context context) {
        return new ConceptView(context);
    }
}
