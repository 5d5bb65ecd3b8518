/*
 * Shows one exam question as a history-style row: a category icon, category title, HTML question
 * text, an answer status icon and a date line. setShowNumber chooses whether bind writes the year
 * alone or the year with the morning/afternoon title and question number, so it must be called
 * before bind to take effect. The date pattern is loaded from resources in init_ during
 * construction.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.gridlayout.widget.GridLayout;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.ExamResultBean;
import solsaza.kango_roo.app.databinding.ViewHistoryItemBinding;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * 国試単位の問題表示
 */
public class ExamQuestionItemView extends GridLayout {

    private final ViewHistoryItemBinding mBinding = ViewHistoryItemBinding.inflate(LayoutInflater.from(getContext()), this);

    private String exam_cmn_question_year_number;

    /**
     * Read only inside bind; changing it afterwards does not redraw a row that is already bound.
     */
    private boolean mIsShowNumber = false;


    public ExamQuestionItemView(Context context) {
        this(context, null);
    }
    public ExamQuestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.historyItemStyle);
    }
    public ExamQuestionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
    }

    public void bind(final ExamResultBean data) {
        // Required questions get the first category icon; every other type gets the second.
        mBinding.mImageType.setImageResource(data.typeQuestion == AppEnum.TypeQuestion.REQUIRED ? R.drawable.cat01 : R.drawable.cat02);
        mBinding.mTextCategory3.setText(data.category3Title);
        mBinding.mTextQuestion.setText(HtmlUtil.fromHtml(data.question));

        // resultStatus must not be null, because a switch on a null enum throws
        // NullPointerException; any status besides CORRECT and INCORRECT shows the null icon.
        switch(data.resultStatus) {
            case CORRECT:
            case INCORRECT:
                mBinding.mImageAnswerStatus.setImageResource(
                        data.resultStatus == AppEnum.TypeResultStatus.CORRECT ? R.drawable.icon_status_circle : R.drawable.icon_status_cross);
                break;
            default:
                mBinding.mImageAnswerStatus.setImageResource(R.drawable.icon_status_null);
                break;
        }

        // The pattern takes the year, the morning/afternoon title or an empty string when amPm is
        // null, and the test number.
        if (mIsShowNumber) {
            //年 午前or午後 問題番号
            mBinding.mTextDate.setText(String.format(exam_cmn_question_year_number,
                    data.year, data.amPm != null ? data.amPm.getTitle() : "", data.testNumber));
        }
        else {
            //年度のみ
            mBinding.mTextDate.setText(data.year);
        }
    }

    public void setShowNumber(final boolean show) {
        mIsShowNumber = show;
    }


    public static ExamQuestionItemView build(Context context) {
        return new ExamQuestionItemView(context);
    }

    private void init_() {
        Resources res = getResources();
        exam_cmn_question_year_number = res.getString(R.string.exam_cmn_question_year_number);
    }
}
