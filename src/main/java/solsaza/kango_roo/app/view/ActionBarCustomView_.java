/*
 * Creates the custom action bar view, fills it from R.layout.actionbar_custom and wires its
 * buttons to the parent class. Each constructor runs init_, which registers this view with its own
 * notifier. onFinishInflate then inflates the layout once and fires that notifier, which calls
 * onViewChanged to look up the title and the three buttons and send their clicks to button(view).
 * Views created in code should come from build, since it calls onFinishInflate itself.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import solsaza.kango_roo.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * アクションバー上に置くカスタムビュー
 * 
 */
public final class ActionBarCustomView_ extends ActionBarCustomView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls only reach the parent's method, leaving the
     * layout inflated and bound once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ActionBarCustomView_(Context context) {
        super(context);
        init_();
    }

    public static ActionBarCustomView build(Context context) {
        ActionBarCustomView_ instance = new ActionBarCustomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.actionbar_custom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this view's own during registration and then
        // restored, so the listener lands only on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mButtonEnd = ((Button) hasViews.findViewById(R.id.mButtonEnd));
        mButtonTop = ((Button) hasViews.findViewById(R.id.mButtonTop));
        mTextTitle = ((TextView) hasViews.findViewById(R.id.mTextTitle));
        mButtonBack = ((Button) hasViews.findViewById(R.id.mButtonBack));
        // A button missing from the layout stays null and gets no click listener; all three
        // buttons pass the clicked view to the same button method.
        if (mButtonBack != null) {
            mButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionBarCustomView_.this.button(view);
                }
            });
        }
        if (mButtonTop != null) {
            mButtonTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionBarCustomView_.this.button(view);
                }
            });
        }
        if (mButtonEnd != null) {
            mButtonEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionBarCustomView_.this.button(view);
                }
            });
        }
    }

}
