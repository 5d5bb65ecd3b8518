/*
 * Gives ExplanationItemView its children from a layout resource and stores three of them in
 * inherited fields. The constructors only hook this view onto a private notifier through init_.
 * The layout is inflated in onFinishInflate, which runs once per instance whether the framework or
 * a build factory calls it. Firing the notifier then runs onViewChanged, so the view fields stay
 * null until that first onFinishInflate has finished.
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

public final class ExplanationItemView_
    extends ExplanationItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls skip inflation, so the children are added only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExplanationItemView_(Context context) {
        super(context);
        init_();
    }

    public ExplanationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ExplanationItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because no XML inflater will, so the returned view already has
     * its children and bound fields.
     */
    public static ExplanationItemView build(Context context) {
        ExplanationItemView_ instance = new ExplanationItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The third argument attaches the inflated children directly to this view, so
            // findViewById on this view can reach them.
            inflate(getContext(), R.layout.view_explanation_item, this);
            // Runs after inflation so that the id lookups in onViewChanged find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding, so any superclass work in this callback sees the filled fields.
        super.onFinishInflate();
    }

    private void init_() {
        // Swapped in only for the registration and then swapped back, so the library's current
        // notifier is unchanged once the constructor ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ExplanationItemView build(Context context, AttributeSet attrs) {
        ExplanationItemView_ instance = new ExplanationItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ExplanationItemView build(Context context, AttributeSet attrs, int defStyle) {
        ExplanationItemView_ instance = new ExplanationItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; a different view class fails the cast with
        // ClassCastException.
        mTextChoiceExplanation = ((NoWrapTextView) hasViews.findViewById(R.id.mTextChoiceExplanation));
        mImageChoiceStatus = ((ImageView) hasViews.findViewById(R.id.mImageChoiceStatus));
        mTextChoice = ((TextView) hasViews.findViewById(R.id.mTextChoice));
    }

}
