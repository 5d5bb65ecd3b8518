/*
 * Creates a numbered answer-choice view, fills it from R.layout.view_choice_number_item and binds
 * its number and choice text fields. Each constructor runs init_, which registers this view with
 * its own notifier and loads the question_number string. The first onFinishInflate inflates the
 * layout and fires the notifier, whose onViewChanged sets both fields and then calls
 * calledAfterViews. The build overloads match the constructors and call onFinishInflate themselves
 * for views made in code.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 番号付きの選択肢を表すView
 * 
 */
public final class ChoiceNumberItemView_ extends ChoiceNumberItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and bound once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChoiceNumberItemView_(Context context) {
        super(context);
        init_();
    }

    public ChoiceNumberItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChoiceNumberItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ChoiceNumberItemView build(Context context) {
        ChoiceNumberItemView_ instance = new ChoiceNumberItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_choice_number_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded after the parent constructor has returned, so that constructor sees it unset,
        // while calledAfterViews runs later and sees it set.
        question_number = getContext().getResources().getString(R.string.question_number);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ChoiceNumberItemView build(Context context, AttributeSet attrs) {
        ChoiceNumberItemView_ instance = new ChoiceNumberItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ChoiceNumberItemView build(Context context, AttributeSet attrs, int defStyle) {
        ChoiceNumberItemView_ instance = new ChoiceNumberItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextNumber = ((TextView) hasViews.findViewById(R.id.mTextNumber));
        mTextChoice = ((TextView) hasViews.findViewById(R.id.mTextChoice));
        // Runs after both fields are assigned, so the parent's setup can use them.
        calledAfterViews();
    }

}
