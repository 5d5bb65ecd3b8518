/*
 * Turns QuestionItemView into a view filled from a layout resource, binding a text view, a number
 * label and an image. The constructors call init_, which registers this view with a private
 * notifier and loads a label string. onFinishInflate inflates the layout into this view once,
 * fires the notifier so onViewChanged can look up the children, and then runs the superclass
 * callback. The static build methods call onFinishInflate themselves, because a view created in
 * code never gets it from the framework.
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

public final class QuestionItemView_
    extends QuestionItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate idempotent: a second call neither re-inflates nor re-binds.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuestionItemView_(Context context) {
        super(context);
        init_();
    }

    public QuestionItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QuestionItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Without the explicit onFinishInflate call, a view made here would have no children and null
     * fields.
     */
    public static QuestionItemView build(Context context) {
        QuestionItemView_ instance = new QuestionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_question_item, this);
            // Fired only after inflation, so the findViewById calls in onViewChanged can see the
            // new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The library registers listeners on a shared current notifier, so this swap points
        // registration at this instance's notifier and the next swap undoes it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read after super returns, so it is unset during the superclass constructor.
        question_label_question = getContext().getResources().getString(R.string.question_label_question);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static QuestionItemView build(Context context, AttributeSet attrs) {
        QuestionItemView_ instance = new QuestionItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QuestionItemView build(Context context, AttributeSet attrs, int defStyle) {
        QuestionItemView_ instance = new QuestionItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast expects a NoWrapTextView under this id; another class throws
        // ClassCastException, and a missing id leaves the field null.
        mTextQuestion = ((NoWrapTextView) hasViews.findViewById(R.id.mTextQuestion));
        mTextNumber = ((TextView) hasViews.findViewById(R.id.mTextNumber));
        mImageQuestion = ((ImageView) hasViews.findViewById(R.id.mImageQuestion));
    }

}
