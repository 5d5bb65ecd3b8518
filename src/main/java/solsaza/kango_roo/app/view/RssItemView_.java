/*
 * Binds an RssItemView to the view_rss_item layout. Construction registers this object on a
 * per-instance notifier. The first onFinishInflate inflates the layout into this view and fires
 * the notifier, and onViewChanged then fills the badge, title and date fields. Each build method
 * constructs an instance and calls onFinishInflate on it right away.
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

public final class RssItemView_
    extends RssItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and notification happen only on the first onFinishInflate call, so the
     * children are not added twice.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Collects the listener registered in init_ until the children exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RssItemView_(Context context) {
        super(context);
        init_();
    }

    public RssItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RssItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RssItemView build(Context context) {
        RssItemView_ instance = new RssItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children under this view, which is passed as the parent.
            inflate(getContext(), R.layout.view_rss_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier makes the static registration below target this
        // view. The earlier notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RssItemView build(Context context, AttributeSet attrs) {
        RssItemView_ instance = new RssItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RssItemView build(Context context, AttributeSet attrs, int defStyle) {
        RssItemView_ instance = new RssItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Unlike the toggles view, this view calls no follow-up method once the three fields are
        // set.
        mImageBadge = ((ImageView) hasViews.findViewById(R.id.mImageBadge));
        mTextTitle = ((TextView) hasViews.findViewById(R.id.mTextTitle));
        mTextDate = ((TextView) hasViews.findViewById(R.id.mTextDate));
    }
}
