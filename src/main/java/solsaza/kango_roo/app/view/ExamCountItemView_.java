/*
 * Creates an exam count row filled from R.layout.view_exam_count_item and binds its four text
 * views. Each constructor runs init_, which registers this view with its own notifier and loads
 * three strings, correct_rate_index_title, exam_cmn_question_fraction and exam_cmn_year, through
 * one Resources lookup. The first onFinishInflate inflates the layout and fires the notifier,
 * whose onViewChanged assigns mTextYear, mTextQuestion, mTextCorrectRateTitle and
 * mTextCorrectRate. The build overloads match the constructors and call onFinishInflate themselves
 * for views made in code.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Unlike the other row views here, its onViewChanged ends after binding and calls no setup method
 * on the parent class.
 */
public final class ExamCountItemView_ extends ExamCountItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards so a second onFinishInflate neither inflates nor rebinds.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExamCountItemView_(Context context) {
        super(context);
        init_();
    }

    public ExamCountItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ExamCountItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ExamCountItemView build(Context context) {
        ExamCountItemView_ instance = new ExamCountItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_exam_count_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // These strings are set after the parent constructor returns, so they are still unset
        // while it runs.
        correct_rate_index_title = resources_.getString(R.string.correct_rate_index_title);
        exam_cmn_question_fraction = resources_.getString(R.string.exam_cmn_question_fraction);
        exam_cmn_year = resources_.getString(R.string.exam_cmn_year);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ExamCountItemView build(Context context, AttributeSet attrs) {
        ExamCountItemView_ instance = new ExamCountItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ExamCountItemView build(Context context, AttributeSet attrs, int defStyle) {
        ExamCountItemView_ instance = new ExamCountItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null, since each lookup result is assigned
        // unchecked.
        mTextYear = ((TextView) hasViews.findViewById(R.id.mTextYear));
        mTextQuestion = ((TextView) hasViews.findViewById(R.id.mTextQuestion));
        mTextCorrectRateTitle = ((TextView) hasViews.findViewById(R.id.mTextCorrectRateTitle));
        mTextCorrectRate = ((TextView) hasViews.findViewById(R.id.mTextCorrectRate));
    }

}
