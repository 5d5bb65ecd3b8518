/*
 * Creates a view that shows a title and a scrolling detail text, filled from
 * R.layout.view_concept. Each constructor runs init_, which registers this view with its own
 * notifier. The first onFinishInflate inflates the layout and fires the notifier, and
 * onViewChanged binds the scroll view, detail text and title text before calling calledAfterViews.
 * The build overloads match the three constructors and call onFinishInflate themselves, because a
 * view made in code gets no call from an inflater.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * タイトルと詳細をスクロール表示するView
 * 
 */
public final class ConceptView_ extends ConceptView implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen once even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConceptView_(Context context) {
        super(context);
        init_();
    }

    public ConceptView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ConceptView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ConceptView build(Context context) {
        ConceptView_ instance = new ConceptView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_concept, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped out only for the registration and then restored,
        // so this listener is attached to onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ConceptView build(Context context, AttributeSet attrs) {
        ConceptView_ instance = new ConceptView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ConceptView build(Context context, AttributeSet attrs, int defStyle) {
        ConceptView_ instance = new ConceptView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mScroll = ((ScrollView) hasViews.findViewById(R.id.mScroll));
        mTextDetail = ((TextView) hasViews.findViewById(R.id.mTextDetail));
        mTextTitle = ((TextView) hasViews.findViewById(R.id.mTextTitle));
        // Comes last so every bound field is in place; an id missing from the layout leaves its
        // field null.
        calledAfterViews();
    }

}
