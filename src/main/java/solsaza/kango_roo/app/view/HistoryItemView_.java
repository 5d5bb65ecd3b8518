/*
 * Gives HistoryItemView its children from a layout resource and fills six inherited view fields
 * from it. Construction and inflation are separate steps. The constructors run init_, which
 * registers this view on its own notifier and loads a string resource. onFinishInflate inflates
 * the layout and fires the notifier, which calls onViewChanged to bind the children. Build
 * factories perform both steps for code-created views, while XML inflation gets the second step
 * from the framework.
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

public final class HistoryItemView_
    extends HistoryItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so that only the first onFinishInflate call adds children and binds fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HistoryItemView_(Context context) {
        super(context);
        init_();
    }

    public HistoryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HistoryItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Invokes onFinishInflate itself, since nothing else would for a view created in code, so the
     * result is ready to use.
     */
    public static HistoryItemView build(Context context) {
        HistoryItemView_ instance = new HistoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children to this view itself rather than returning a detached
            // tree.
            inflate(getContext(), R.layout.view_history_item, this);
            // Runs onViewChanged on this view, so the fields are bound before the superclass
            // callback below.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in here and the earlier one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned after the superclass constructor returns, so code in that constructor sees the
        // field unset.
        question_id = getContext().getResources().getString(R.string.question_id);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HistoryItemView build(Context context, AttributeSet attrs) {
        HistoryItemView_ instance = new HistoryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HistoryItemView build(Context context, AttributeSet attrs, int defStyle) {
        HistoryItemView_ instance = new HistoryItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the id is absent from the layout, and a ClassCastException if
        // the view there has another type.
        mImageType = ((ImageView) hasViews.findViewById(R.id.mImageType));
        mImageAnswerStatus = ((ImageView) hasViews.findViewById(R.id.mImageAnswerStatus));
        mTextDate = ((TextView) hasViews.findViewById(R.id.mTextDate));
        mTextQuestion = ((TextView) hasViews.findViewById(R.id.mTextQuestion));
        mTextCategory3 = ((TextView) hasViews.findViewById(R.id.mTextCategory3));
        mTextYear = ((TextView) hasViews.findViewById(R.id.mTextYear));
    }

}
