/*
 * Shows one row of a counts-and-rates grid: a heading, an answered-out-of-questions figure and
 * either exam scores or a correct rate. Format patterns are read from resources once in init_,
 * after the layout is inflated, and the bind overloads use them. Each overload takes one bean
 * type: the exam overload shows required and general scores and hides the rate, while the category
 * and type overloads format the answered/question fraction themselves and set the rate text from
 * CalcUtil.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.gridlayout.widget.GridLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CorrectRateCountBean;
import solsaza.kango_roo.app.bean.CorrectRateCountByCategoryBean;
import solsaza.kango_roo.app.bean.ExamCountBean;
import solsaza.kango_roo.app.bean.ExamCountByCategoryBean;
import solsaza.kango_roo.app.databinding.ViewExamCountItemBinding;
import solsaza.kango_roo.app.utility.CalcUtil;
import solsaza.kango_roo.app.utility.StringFormatUtil;

/**
 * 問題数・正答率の表示
 */
public class ExamCountItemView extends GridLayout {

    private final ViewExamCountItemBinding mBinding = ViewExamCountItemBinding.inflate(LayoutInflater.from(getContext()), this);

    /**
     * Format pattern taking the year and the display test year, in that order.
     */
    private String exam_year_year;
    private String correct_rate_question_fraction;
    private String correct_rate_index_title;


    public ExamCountItemView(Context context) {
        this(context, null);
    }
    public ExamCountItemView(Context context, AttributeSet attrs) {
        // With no explicit style, the theme attribute examCountItemStyle supplies the defaults.
        this(context, attrs, R.attr.examCountItemStyle);
    }
    public ExamCountItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
    }

    public void bind(final ExamCountBean data) {
        mBinding.mTextYear.setText(String.format(exam_year_year, data.year, data.displayTestYear));

        //回答数/問題数
        mBinding.mTextQuestion.setTypeface(null, Typeface.NORMAL);
        // Only this overload sets the typeface and the visibility of the score layout and rate
        // views; the other overloads leave them as they are.
        mBinding.mTextQuestion.setText(StringFormatUtil.getQuestionFraction(getContext(), data.answeredCount, data.questionCount));

        //正答数/配点
        mBinding.mLayoutScore.setVisibility(VISIBLE);
        mBinding.mTextRequired.setText(StringFormatUtil.getScore(getContext(), data.answeredRequiredCount, data.required));
        mBinding.mTextGeneral.setText(StringFormatUtil.getScore(getContext(), data.answeredGeneralCount, data.general));

        //正答率
        mBinding.mTextCorrectRateTitle.setVisibility(INVISIBLE);
        mBinding.mTextCorrectRate.setVisibility(INVISIBLE);
    }

    public void bind(final ExamCountByCategoryBean data) {
        mBinding.mTextYear.setText(data.getTitle());

        //回答数/問題数
        mBinding.mTextQuestion.setText(String.format(
                correct_rate_question_fraction, data.answeredCount, data.questionCount));

        //正答率
        String correctRate = CalcUtil.getCorrectRateStr(data.correctCount, data.answeredCount);
        // The rate is correct answers over answered questions, formatted by CalcUtil; unlike the
        // other two rate overloads, no rate title text is set here.
        mBinding.mTextCorrectRate.setText(correctRate);
    }

    public void bind(final CorrectRateCountByCategoryBean data) {
        mBinding.mTextYear.setText(data.getTitle());

        //回答数/問題数
        mBinding.mTextQuestion.setText(String.format(
                correct_rate_question_fraction, data.answeredCount, data.questionCount));

        //正答率
        mBinding.mTextCorrectRateTitle.setText(R.string.correct_rate_cmn_correct_rate);
        String correctRate = CalcUtil.getCorrectRateStr(data.correctCount, data.answeredCount);
        mBinding.mTextCorrectRate.setText(correctRate);
    }

    public void bind(final CorrectRateCountBean data) {
        // The heading puts the localized title of the bean's type into the
        // correct_rate_index_title pattern.
        mBinding.mTextYear.setText(String.format(correct_rate_index_title, getContext().getString(data.type.getTitleResId())));

        //回答数/問題数
        mBinding.mTextQuestion.setText(String.format(
                correct_rate_question_fraction, data.answeredCount, data.questionCount));

        //正答率
        mBinding.mTextCorrectRateTitle.setText(R.string.correct_rate_cmn_correct_rate);
        String correctRate = CalcUtil.getCorrectRateStr(data.correctCount, data.answeredCount);
        mBinding.mTextCorrectRate.setText(correctRate);
    }

    public static ExamCountItemView build(Context context) {
        return new ExamCountItemView(context);
    }

    private void init_() {
        // Runs from the constructor after initView, so all three patterns are set before any bind
        // can be called.
        Resources res = getResources();
        exam_year_year                  = res.getString(R.string.exam_year_year);
        correct_rate_question_fraction  = res.getString(R.string.correct_rate_question_fraction);
        correct_rate_index_title        = res.getString(R.string.correct_rate_index_title);
    }
}
