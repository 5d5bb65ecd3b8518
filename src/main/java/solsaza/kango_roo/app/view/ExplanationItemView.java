/*
 * Shows one choice on an explanation screen: its display number and HTML title, an optional
 * explanation text and an icon for whether the choice is right. bind sets all three from a Choice;
 * a correct-type id equal to OK's id gives a circle, NG's id a cross and any other value the null
 * icon.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewExplanationItemBinding;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * 解説の選択肢
 */
public class ExplanationItemView extends CheckedGridLayout {

    private final ViewExplanationItemBinding mBinding = ViewExplanationItemBinding.inflate(LayoutInflater.from(getContext()), this);

    public ExplanationItemView(Context context) {
        this(context, null);
    }
    public ExplanationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.explanationItemStyle);
    }
    public ExplanationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
    }

    public void bind(final Choice data) {
        // The display number and title are joined with three non-breaking spaces before HTML
        // parsing, giving e.g. "1.&nbsp;&nbsp;&nbsp;" followed by the title.
        mBinding.mTextChoice.setText(HtmlUtil.fromHtml(String.format("%s.&nbsp;&nbsp;&nbsp;%s", data.getDisplayNumber(), data.getTitle())));

        //選択肢の説明
        if (TextUtils.isEmpty(data.getExplanation())) {
            // A null or empty explanation hides the text view entirely, so it takes no layout
            // space.
            mBinding.mTextChoiceExplanation.setVisibility(View.GONE);
        }
        else {
            // Visibility is set again on each bind, so a view hidden for an earlier choice shows
            // again when the next choice has text.
            mBinding.mTextChoiceExplanation.setVisibility(View.VISIBLE);
            mBinding.mTextChoiceExplanation.setText(data.getExplanation());
        }

        //選択肢正誤
        mBinding.mImageChoiceStatus.setImageResource(
                        data.getChoice_correct_type() == Choice.TypeChoiceCorrect.OK.getId() ? R.drawable.icon_status_circle :
                                data.getChoice_correct_type() == Choice.TypeChoiceCorrect.NG.getId() ? R.drawable.icon_status_cross : R.drawable.icon_status_null);
    }

    public static ExplanationItemView build(Context context) {
        return new ExplanationItemView(context);
    }
}
