/*
 * Shows one answered-question row for either a history entry or a search result. Both bind
 * overloads go through bindQuestionResult for the shared category icon, category title, HTML
 * question and status icon, then fill the date line: history rows show the answer date, search
 * rows show the year and a formatted question id. The question_id pattern is read in init_ during
 * construction.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.gridlayout.widget.GridLayout;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.bean.QuestionResultBean;
import solsaza.kango_roo.app.bean.SearchResultBean;
import solsaza.kango_roo.app.databinding.ViewHistoryItemBinding;
import solsaza.kango_roo.app.utility.HtmlUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 履歴表示
 */
public class HistoryItemView extends GridLayout {

    /**
     * Protected so subclasses can reach the inflated children.
     */
    protected final ViewHistoryItemBinding mBinding = ViewHistoryItemBinding.inflate(LayoutInflater.from(getContext()), this);

    private String question_id;


    public HistoryItemView(Context context) {
        this(context, null);
    }
    public HistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.historyItemStyle);
    }
    public HistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
    }

    public void bind(final HistoryBean data) {
        bindQuestionResult(data);
        mBinding.mTextDate.setText(datetimeToDate(data.resultDatetime));
    }

    public void bind(final SearchResultBean data) {
        bindQuestionResult(data);
        mBinding.mTextYear.setText(data.year);
        mBinding.mTextDate.setText(String.format(question_id, data.displayId));
    }

    void bindQuestionResult(final QuestionResultBean data) {
        mBinding.mImageType.setImageResource(data.typeQuestion == AppEnum.TypeQuestion.REQUIRED ? R.drawable.cat01 : R.drawable.cat02);
        mBinding.mTextCategory3.setText(data.category3Title);
        mBinding.mTextQuestion.setText(HtmlUtil.fromHtml(data.question));
        // A null status shows the null icon, CORRECT a circle, INCORRECT a cross, and any other
        // status the none icon.
        mBinding.mImageAnswerStatus.setImageResource(data.resultStatus == null ? R.drawable.icon_status_null : data.resultStatus == AppEnum.TypeResultStatus.CORRECT ? R.drawable.icon_status_circle : data.resultStatus == AppEnum.TypeResultStatus.INCORRECT ? R.drawable.icon_status_cross : R.drawable.icon_status_none);
    }

    private String datetimeToDate(final String datetime) {
        // Keeps the first 10 characters, e.g. a 19-character date-time string is cut to 10;
        // StringUtils.left returns null for null and the whole string when it is shorter.
        return StringUtils.left(datetime, 10);
    }


    public static HistoryItemView build(Context context) {
        return new HistoryItemView(context);
    }

    private void init_() {
        question_id = getResources().getString(R.string.question_id);
    }
}
