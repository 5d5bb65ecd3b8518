/*
 * Builds QuestionTypeItemView from a layout resource, binds a bar graph and a title, and then runs
 * calledAfterViews. Construction calls init_, which registers this view on a private notifier and
 * reads the platform's medium animation duration. onFinishInflate inflates the layout once and
 * triggers onViewChanged through that notifier. As a result, calledAfterViews sees both views and
 * the duration. The build factories call onFinishInflate themselves for views made in code.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionTypeItemView_
    extends QuestionTypeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures only the first onFinishInflate inflates and binds; repeat calls go straight to the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuestionTypeItemView_(Context context) {
        super(context);
        init_();
    }

    public QuestionTypeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QuestionTypeItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate from the framework, so it is called here
     * before returning.
     */
    public static QuestionTypeItemView build(Context context) {
        QuestionTypeItemView_ instance = new QuestionTypeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_question_type_item, this);
            // Placed after inflate, because onViewChanged searches the children that inflate has
            // just added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just for the registration on the next line, then
        // puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // config_mediumAnimTime is a platform integer resource giving an animation duration in
        // milliseconds.
        config_mediumAnimTime = getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static QuestionTypeItemView build(Context context, AttributeSet attrs) {
        QuestionTypeItemView_ instance = new QuestionTypeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QuestionTypeItemView build(Context context, AttributeSet attrs, int defStyle) {
        QuestionTypeItemView_ instance = new QuestionTypeItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast requires a BarGraphView under this id; otherwise it throws ClassCastException,
        // and a missing id leaves null.
        mBarGraph = ((BarGraphView) hasViews.findViewById(R.id.mBarGraph));
        mTextTitle = ((TextView) hasViews.findViewById(R.id.mTextTitle));
        // Called after both lookups, so it can use the graph and the title.
        calledAfterViews();
    }

}
