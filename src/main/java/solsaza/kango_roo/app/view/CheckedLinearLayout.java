/*
 * A LinearLayout with a checked flag that a tap flips before the click listeners run. A real
 * change of the flag makes the view rebuild its drawable state, and while checked that state
 * carries state_checked, which reaches children set to duplicate the parent state. Calling
 * setChecked with the current value does nothing.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import android.widget.LinearLayout;

/**
 * チェック状態を持つLinearLayout。タップでチェックが切り替わり、android:state_checked を drawable state に載せる
 * (子Viewは android:duplicateParentState で受け取る)。
 */
public class CheckedLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * Toggled before the click listeners run, so they read the new state (as CompoundButton does).
     */
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The extra slot asked of the superclass is the room mergeDrawableStates fills with
        // state_checked; without it the merge would have no free space.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
