/*
 * Fills QuestionTypeTogglesView from a layout resource with a container, a title and two toggle
 * buttons, and then runs initView. Each constructor calls init_, which registers this view on its
 * own notifier and loads a horizontal margin in pixels. Inflation waits for onFinishInflate,
 * called by the framework after XML inflation or by a build factory. It adds the layout's children
 * once and fires the notifier, so onViewChanged assigns the four fields before initView uses them.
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

public final class QuestionTypeTogglesView_
    extends QuestionTypeTogglesView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps later onFinishInflate calls from inflating the layout again and adding a second set of
     * toggles.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuestionTypeTogglesView_(Context context) {
        super(context);
        init_();
    }

    public QuestionTypeTogglesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QuestionTypeTogglesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Invokes onFinishInflate directly so that a code-created view is inflated, bound and
     * initialised by initView before it is handed back.
     */
    public static QuestionTypeTogglesView build(Context context) {
        QuestionTypeTogglesView_ instance = new QuestionTypeTogglesView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children to this view; the lookups in onViewChanged depend on
            // this having happened first.
            inflate(getContext(), R.layout.parts_selected_type, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the library's current notifier, so this instance's notifier is made
        // current for the call and the earlier one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set after the superclass constructor has run, in whole pixels rounded for the display
        // density.
        toggle_horizontal_margin = getContext().getResources().getDimensionPixelSize(R.dimen.toggle_horizontal_margin);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static QuestionTypeTogglesView build(Context context, AttributeSet attrs) {
        QuestionTypeTogglesView_ instance = new QuestionTypeTogglesView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QuestionTypeTogglesView build(Context context, AttributeSet attrs, int defStyle) {
        QuestionTypeTogglesView_ instance = new QuestionTypeTogglesView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; a view of another class throws ClassCastException at
        // the cast.
        mLayoutToggle = ((LinearLayout) hasViews.findViewById(R.id.mLayoutToggle));
        mToggleRequired = ((ToggleButton) hasViews.findViewById(R.id.mToggleRequired));
        mToggleGeneral = ((ToggleButton) hasViews.findViewById(R.id.mToggleGeneral));
        mTextTitleSelectStatus = ((TextView) hasViews.findViewById(R.id.mTextTitleSelectStatus));
        // Runs after all four fields are assigned, so it can rely on the toggles, title and
        // container.
        initView();
    }

}
