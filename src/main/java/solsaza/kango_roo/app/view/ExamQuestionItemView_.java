/*
 * Wraps ExamQuestionItemView so its children come from a layout resource and its view fields are
 * filled from that layout. Each constructor calls init_, which registers this view with its own
 * notifier and loads a string resource. Inflation happens later, in onFinishInflate, which runs
 * either from the framework after XML inflation or from a build factory. It inflates the layout
 * into this view once and then fires the notifier, which calls onViewChanged to look up the
 * children by id.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamQuestionItemView_
    extends ExamQuestionItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate call so that later calls skip inflation and binding, which
     * keeps a single copy of the layout's children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier with this view registered as listener; init_ fills it and
     * onFinishInflate fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExamQuestionItemView_(Context context) {
        super(context);
        init_();
    }

    public ExamQuestionItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ExamQuestionItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * The framework calls onFinishInflate only for XML inflation, so code-created views get it
     * called here to inflate and bind before they are returned.
     */
    public static ExamQuestionItemView build(Context context) {
        ExamQuestionItemView_ instance = new ExamQuestionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_history_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the library's current one so the next line registers on
        // it, and keeps the previous one to restore, so a view being set up around this one keeps
        // its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded after the superclass constructor has returned, so that constructor still sees the
        // field unset.
        exam_cmn_question_year_number = getContext().getResources().getString(R.string.exam_cmn_question_year_number);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ExamQuestionItemView build(Context context, AttributeSet attrs) {
        ExamQuestionItemView_ instance = new ExamQuestionItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ExamQuestionItemView build(Context context, AttributeSet attrs, int defStyle) {
        ExamQuestionItemView_ instance = new ExamQuestionItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null when the layout lacks the id, which leaves the field null; a
        // view of another type throws ClassCastException at the cast.
        mTextDate = ((TextView) hasViews.findViewById(R.id.mTextDate));
        mTextQuestion = ((TextView) hasViews.findViewById(R.id.mTextQuestion));
        mImageAnswerStatus = ((ImageView) hasViews.findViewById(R.id.mImageAnswerStatus));
        mTextCategory3 = ((TextView) hasViews.findViewById(R.id.mTextCategory3));
        mImageType = ((ImageView) hasViews.findViewById(R.id.mImageType));
    }

}
