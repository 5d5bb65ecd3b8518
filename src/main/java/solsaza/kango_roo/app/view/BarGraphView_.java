/*
 * Creates the bar graph view, fills it from R.layout.view_bar_graph and binds its parts for the
 * parent class. Every constructor runs init_, which registers this view with its own notifier and
 * reads bar_graph_anim_time from integer resources. onFinishInflate inflates the layout once and
 * fires the notifier. Its call to onViewChanged looks up three bars, three value labels and two
 * layouts, then calls calledAfterViews. The build overloads mirror the three constructors and call
 * onFinishInflate themselves, since a view made in code gets no such call from an inflater.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 棒グラフのViewを表す。
 * 
 */
public final class BarGraphView_ extends BarGraphView implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on the first onFinishInflate so a repeat call does not inflate or bind again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BarGraphView_(Context context) {
        super(context);
        init_();
    }

    public BarGraphView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BarGraphView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static BarGraphView build(Context context) {
        BarGraphView_ instance = new BarGraphView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_bar_graph, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read after the parent constructor returns, so it is still unset while that constructor
        // runs, but it is set before calledAfterViews.
        bar_graph_anim_time = getContext().getResources().getInteger(R.integer.bar_graph_anim_time);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BarGraphView build(Context context, AttributeSet attrs) {
        BarGraphView_ instance = new BarGraphView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BarGraphView build(Context context, AttributeSet attrs, int defStyle) {
        BarGraphView_ instance = new BarGraphView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextValue3 = ((TextView) hasViews.findViewById(R.id.mTextValue3));
        mTextBar2 = ((TextView) hasViews.findViewById(R.id.mTextBar2));
        mLayoutName = ((LinearLayout) hasViews.findViewById(R.id.mLayoutName));
        mTextBar1 = ((TextView) hasViews.findViewById(R.id.mTextBar1));
        mTextBar3 = ((TextView) hasViews.findViewById(R.id.mTextBar3));
        mTextValue2 = ((TextView) hasViews.findViewById(R.id.mTextValue2));
        mTextValue1 = ((TextView) hasViews.findViewById(R.id.mTextValue1));
        mLayoutBar = ((LinearLayout) hasViews.findViewById(R.id.mLayoutBar));
        // Runs last so the parent's setup sees every field assigned; an id missing from the layout
        // leaves its field null.
        calledAfterViews();
    }

}
