/*
 * Shows one question-type row: a title text and a bar graph filled with three weights that can
 * then be animated. Construction reads the title from the view's styled attributes and writes it
 * into the inflated title view, and setText can replace it later. setBarWeight should run before
 * startBarAnimation, which passes the platform's medium animation duration to the bar graph.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewQuestionTypeItemBinding;

/**
 * 問題種別表示用アイテム
 */
public class QuestionTypeItemView extends RelativeLayout {
    /**
     * Field initializers run after the RelativeLayout constructor returns, so getContext() is
     * already set, and the layout is inflated with this view as its parent before initView runs.
     */
    private final ViewQuestionTypeItemBinding mBinding = ViewQuestionTypeItemBinding.inflate(LayoutInflater.from(getContext()), this);
    private String mText;
    private int config_mediumAnimTime;

    public QuestionTypeItemView(Context context) {
        this(context, null);
    }

    public QuestionTypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.questionTypeItemStyle);
    }

    public QuestionTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        if (attrs != null) {
            // Only read when attrs is given; a view built in code leaves mText null, and init_
            // then passes that null to setText.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuestionTypeItemView, defStyleAttr, 0);
            //カスタム属性を設定
            mText = a.getString(0);
            //RecycleにTypedArrayを渡す
            a.recycle();
        }

        // Cached once in milliseconds, so each startBarAnimation call uses the same platform
        // duration.
        config_mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    private void calledAfterViews() {
        setText(mText);
    }

    public void setText(String text) {
        mBinding.mTextTitle.setText(text);
    }

    public CharSequence getText() {
        return mBinding.mTextTitle.getText();
    }

    public void setBarWeight(int weight, int weight1, int weight2) {

        mBinding.mBarGraph.setBarWeight(weight, weight1, weight2);
    }

    public void startBarAnimation() {
        mBinding.mBarGraph.startAnimation(config_mediumAnimTime);
    }

    private void init_() {
        calledAfterViews();
    }

    public static QuestionTypeItemView build(Context context) {
        return new QuestionTypeItemView(context);
    }
}
