/*
 * Wraps ZoomImageView with the same construction hooks, adding a dimension lookup and inflating no
 * layout. Each constructor runs init_, which reads px_980 in pixels while this instance's notifier
 * is swapped in, then restores the previous notifier. The first onFinishInflate fires that
 * notifier, and later calls go straight to the superclass. The build methods construct and finish
 * an instance in one step.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZoomImageView_
    extends ZoomImageView
    implements HasViews
{

    /**
     * Ensures the notification in onFinishInflate happens at most once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ZoomImageView_(Context context) {
        super(context);
        init_();
    }

    public ZoomImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ZoomImageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ZoomImageView build(Context context) {
        ZoomImageView_ instance = new ZoomImageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A repeat call, such as the framework calling it again after build, skips this block.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // getDimensionPixelSize converts the resource to whole pixels. The value is set once per
        // instance, at construction, before onFinishInflate runs.
        px_980 = getContext().getResources().getDimensionPixelSize(R.dimen.px_980);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ZoomImageView build(Context context, AttributeSet attrs) {
        ZoomImageView_ instance = new ZoomImageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ZoomImageView build(Context context, AttributeSet attrs, int defStyle) {
        ZoomImageView_ instance = new ZoomImageView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }
}
