/*
 * Creates the categories layout without inflating any layout resource, so its children come from
 * where the layout is declared or from the parent class. init_ only loads category_slide_anim_time
 * from integer resources and registers no listener of its own. onFinishInflate fires the view's
 * own notifier once before passing on to the parent.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Does not implement OnViewChangedListener, so it has no onViewChanged and binds no child fields.
 */
public final class CategoriesLayout_ extends CategoriesLayout implements HasViews {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CategoriesLayout_(Context context) {
        super(context);
        init_();
    }

    public CategoriesLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CategoriesLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view created in code gets no such call from an
     * inflater.
     */
    public static CategoriesLayout build(Context context) {
        CategoriesLayout_ instance = new CategoriesLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Set after the parent constructor returns, so that constructor sees the field unset.
        category_slide_anim_time = getContext().getResources().getInteger(R.integer.category_slide_anim_time);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CategoriesLayout build(Context context, AttributeSet attrs) {
        CategoriesLayout_ instance = new CategoriesLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CategoriesLayout build(Context context, AttributeSet attrs, int defStyle) {
        CategoriesLayout_ instance = new CategoriesLayout_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }
}
