/*
 * Creates a view for one answer choice, fills it from R.layout.view_choice_item and binds its
 * single text field. Each constructor runs init_, which registers this view with its own notifier.
 * The first onFinishInflate inflates the layout and fires the notifier, and onViewChanged then
 * sets mTextChoice and calls calledAfterViews. The build overloads match the constructors and call
 * onFinishInflate themselves, because views created in code get no inflater callback.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 選択肢を表すView
 * 
 */
public final class ChoiceItemView_ extends ChoiceItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChoiceItemView_(Context context) {
        super(context);
        init_();
    }

    public ChoiceItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChoiceItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ChoiceItemView build(Context context) {
        ChoiceItemView_ instance = new ChoiceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_choice_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ChoiceItemView build(Context context, AttributeSet attrs) {
        ChoiceItemView_ instance = new ChoiceItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ChoiceItemView build(Context context, AttributeSet attrs, int defStyle) {
        ChoiceItemView_ instance = new ChoiceItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextChoice = ((TextView) hasViews.findViewById(R.id.mTextChoice));
        // Called after mTextChoice is set so the parent's setup can use it; if the layout lacks
        // the id, the field is null here.
        calledAfterViews();
    }

}
