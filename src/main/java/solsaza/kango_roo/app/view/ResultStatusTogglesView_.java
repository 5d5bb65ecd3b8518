/*
 * Binds a ResultStatusTogglesView to the parts_selected_result_status layout. Each constructor
 * registers this object with its own notifier and reads a margin dimension. onFinishInflate
 * inflates the layout once and fires the notifier, so onViewChanged can look up the five child
 * views and then call initView. The static build methods construct an instance and call
 * onFinishInflate themselves, so a view created in code reaches the same state as one inflated
 * from XML.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultStatusTogglesView_
    extends ResultStatusTogglesView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call so the layout is inflated and the listeners are
     * notified only once, even if both build and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds the listeners registered during init_ and is fired only after the layout's children
     * exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ResultStatusTogglesView_(Context context) {
        super(context);
        init_();
    }

    public ResultStatusTogglesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ResultStatusTogglesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ResultStatusTogglesView build(Context context) {
        ResultStatusTogglesView_ instance = new ResultStatusTogglesView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.parts_selected_result_status, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not this call did the inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's, so the next registration
        // goes to this view. The previous notifier is then restored so that the construction of
        // any other view is left undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read as whole pixels at construction, before inflation, so the value is ready when
        // initView runs.
        toggle_horizontal_margin = getContext().getResources().getDimensionPixelSize(R.dimen.toggle_horizontal_margin);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ResultStatusTogglesView build(Context context, AttributeSet attrs) {
        ResultStatusTogglesView_ instance = new ResultStatusTogglesView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ResultStatusTogglesView build(Context context, AttributeSet attrs, int defStyle) {
        ResultStatusTogglesView_ instance = new ResultStatusTogglesView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the inflated layout has no child with that id. A child of a
        // different widget type fails the cast.
        mLayoutToggle = ((LinearLayout) hasViews.findViewById(R.id.mLayoutToggle));
        mTextTitleSelectStatus = ((TextView) hasViews.findViewById(R.id.mTextTitleSelectStatus));
        mToggleUnanswered = ((ToggleButton) hasViews.findViewById(R.id.mToggleUnanswered));
        mToggleCorrect = ((ToggleButton) hasViews.findViewById(R.id.mToggleCorrect));
        mToggleIncorrect = ((ToggleButton) hasViews.findViewById(R.id.mToggleIncorrect));
        // Called last, so initView can rely on all five fields being set.
        initView();
    }
}
