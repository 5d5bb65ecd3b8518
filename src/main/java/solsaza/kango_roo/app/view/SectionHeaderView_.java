/*
 * Binds a SectionHeaderView to the view_section_header layout. Each constructor registers this
 * object on a notifier that belongs to the instance. The first onFinishInflate inflates the layout
 * and notifies, so onViewChanged can store the two title TextViews. The build methods create an
 * instance and call onFinishInflate directly, for use outside XML inflation.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SectionHeaderView_
    extends SectionHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stays true after the first inflation, so later onFinishInflate calls only reach the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this instance, so notifying it reaches only the listeners registered during this
     * view's construction.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SectionHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SectionHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SectionHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SectionHeaderView build(Context context) {
        SectionHeaderView_ instance = new SectionHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Must happen before the notifier fires, or the id lookups in onViewChanged would find
            // nothing.
            inflate(getContext(), R.layout.view_section_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is replaced only for the span of the registration and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SectionHeaderView build(Context context, AttributeSet attrs) {
        SectionHeaderView_ instance = new SectionHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SectionHeaderView build(Context context, AttributeSet attrs, int defStyle) {
        SectionHeaderView_ instance = new SectionHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields stay null if the layout lacks these ids.
        mTextTitle2 = ((TextView) hasViews.findViewById(R.id.mTextTitle2));
        mTextTitle1 = ((TextView) hasViews.findViewById(R.id.mTextTitle1));
    }
}
