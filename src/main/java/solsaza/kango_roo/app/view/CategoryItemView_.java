/*
 * Creates one row of the category list, fills it from R.layout.view_category_item and binds its
 * parts. Each constructor runs init_, which registers this view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, and onViewChanged looks up the
 * count text, title text and nested bar graph, then calls calledAfterViews. The build overloads
 * match the three constructors and call onFinishInflate themselves for views made in code.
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
 * 分野一覧に表示するアイテムを表すView
 * 
 */
public final class CategoryItemView_ extends CategoryItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so a second onFinishInflate only reaches the parent's method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CategoryItemView_(Context context) {
        super(context);
        init_();
    }

    public CategoryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CategoryItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CategoryItemView build(Context context) {
        CategoryItemView_ instance = new CategoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_category_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier for the registration and restoring the previous one
        // afterward keeps the listener off any other view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CategoryItemView build(Context context, AttributeSet attrs) {
        CategoryItemView_ instance = new CategoryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CategoryItemView build(Context context, AttributeSet attrs, int defStyle) {
        CategoryItemView_ instance = new CategoryItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextCount = ((TextView) hasViews.findViewById(R.id.mTextCount));
        mTextTitle = ((TextView) hasViews.findViewById(R.id.mTextTitle));
        // The cast throws ClassCastException if the view under that id is not a BarGraphView.
        mBarGraph = ((BarGraphView) hasViews.findViewById(R.id.mBarGraph));
        calledAfterViews();
    }

}
