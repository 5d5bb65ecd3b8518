/*
 * Builds HelpView from a layout resource, binds six of its children to inherited fields, and then
 * hands control to calledAfterViews. Each constructor runs init_, which registers this view on its
 * own notifier and reads two dimension resources into pixel fields. onFinishInflate, reached from
 * XML inflation or from a build factory, inflates the layout once and fires the notifier. The
 * notifier then calls onViewChanged, so calledAfterViews runs with every view field assigned and
 * both pixel values loaded.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpView_
    extends HelpView
    implements HasViews, OnViewChangedListener
{

    /**
     * Once set, later onFinishInflate calls skip straight to the superclass, so the layout is
     * never added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HelpView_(Context context) {
        super(context);
        init_();
    }

    public HelpView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HelpView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Needed for views made in code, where the framework never calls onFinishInflate; without it
     * the fields would stay null.
     */
    public static HelpView build(Context context) {
        HelpView_ instance = new HelpView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Must run before the notifier fires, because onViewChanged looks up ids among the
            // children added here.
            inflate(getContext(), R.layout.view_help, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier as current just long enough to register on it, and
        // restores the previous one afterwards so an enclosing setup keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the current display,
        // rounding so that a non-zero size gives at least 1.
        px_162 = resources_.getDimensionPixelSize(R.dimen.px_162);
        px_880 = resources_.getDimensionPixelSize(R.dimen.px_880);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HelpView build(Context context, AttributeSet attrs) {
        HelpView_ instance = new HelpView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HelpView build(Context context, AttributeSet attrs, int defStyle) {
        HelpView_ instance = new HelpView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImageHand = ((ImageView) hasViews.findViewById(R.id.mImageHand));
        mTextTitle1 = ((TextView) hasViews.findViewById(R.id.mTextTitle1));
        mTextDetail = ((TextView) hasViews.findViewById(R.id.mTextDetail));
        mTextTitle2 = ((TextView) hasViews.findViewById(R.id.mTextTitle2));
        mImage = ((ImageView) hasViews.findViewById(R.id.mImage));
        mLayoutTop = ((ViewGroup) hasViews.findViewById(R.id.mLayoutTop));
        // Called last, after all six lookups, so it can use any of the bound views.
        calledAfterViews();
    }

}
