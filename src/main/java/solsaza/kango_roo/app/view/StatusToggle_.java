/*
 * Wraps StatusToggle with construction hooks but no layout. init_ swaps in this instance's
 * notifier and restores the previous one with nothing registered in between. onFinishInflate
 * therefore fires a notifier to which init_ has added no listeners, and does so only on the first
 * call. The build methods construct an instance and call onFinishInflate before returning it.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatusToggle_
    extends StatusToggle
    implements HasViews
{

    /**
     * Limits the notification to the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StatusToggle_(Context context) {
        super(context);
        init_();
    }

    public StatusToggle_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StatusToggle_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static StatusToggle build(Context context) {
        StatusToggle_ instance = new StatusToggle_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // No layout is inflated here, so any children come from the superclass or from XML.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Reached on every call, after the one-time block.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static StatusToggle build(Context context, AttributeSet attrs) {
        StatusToggle_ instance = new StatusToggle_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StatusToggle build(Context context, AttributeSet attrs, int defStyle) {
        StatusToggle_ instance = new StatusToggle_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }
}
