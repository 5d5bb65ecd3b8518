/*
 * Fills QuestionStatusTogglesView from a layout resource holding a container, a title and three
 * toggle buttons, and then calls initView. The constructors run init_, which registers this view
 * with its own notifier and reads a margin dimension in pixels. onFinishInflate inflates the
 * layout once and fires the notifier. This binds all five fields in onViewChanged before initView
 * runs. Because the margin is loaded during construction, it is already set by the time initView
 * is reached.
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

public final class QuestionStatusTogglesView_
    extends QuestionStatusTogglesView
    implements HasViews, OnViewChangedListener
{

    /**
     * Lets only the first onFinishInflate inflate and bind, so a later call cannot duplicate the
     * toggles.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuestionStatusTogglesView_(Context context) {
        super(context);
        init_();
    }

    public QuestionStatusTogglesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QuestionStatusTogglesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate directly because the framework calls it only after XML inflation, so
     * initView has run before the view is returned.
     */
    public static QuestionStatusTogglesView build(Context context) {
        QuestionStatusTogglesView_ instance = new QuestionStatusTogglesView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children go straight into this view, so the id lookups in onViewChanged search
            // this view's own hierarchy.
            inflate(getContext(), R.layout.parts_selected_status, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this instance's notifier by making it current for one call, then restores
        // the previous notifier so an outer view's setup is untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getDimensionPixelSize yields whole pixels for the current display density, rounded so
        // that a non-zero dimension is at least 1 pixel.
        toggle_horizontal_margin = getContext().getResources().getDimensionPixelSize(R.dimen.toggle_horizontal_margin);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static QuestionStatusTogglesView build(Context context, AttributeSet attrs) {
        QuestionStatusTogglesView_ instance = new QuestionStatusTogglesView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QuestionStatusTogglesView build(Context context, AttributeSet attrs, int defStyle) {
        QuestionStatusTogglesView_ instance = new QuestionStatusTogglesView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is missing from the layout, the field stays null; if the view has another
        // class, the cast throws ClassCastException.
        mLayoutToggle = ((LinearLayout) hasViews.findViewById(R.id.mLayoutToggle));
        mTogglePerfect = ((ToggleButton) hasViews.findViewById(R.id.mTogglePerfect));
        mTextTitleSelectStatus = ((TextView) hasViews.findViewById(R.id.mTextTitleSelectStatus));
        mToggleReview = ((ToggleButton) hasViews.findViewById(R.id.mToggleReview));
        mToggleUnanswered = ((ToggleButton) hasViews.findViewById(R.id.mToggleUnanswered));
        // Runs only after all five fields are assigned, so it can use any of the toggles or the
        // container.
        initView();
    }

}
