/*
 * Base class for groups of toggle buttons in which each button stands for an int code. Subclasses
 * supply the buttons with their codes and the row layout, and the base class collects them in
 * onFinishInflate. After that it can check buttons from a code array, show a read-only summary
 * that keeps only the checked buttons, or read the checked codes back. All three public operations
 * walk mToggleButtons, so inflation must have finished first.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import solsaza.kango_roo.app.R;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 複数選択用ToggleGroup部品・ベースクラス
 */
public abstract class TogglesView extends RelativeLayout {
    /**
     * Pairs a button with the code it stands for; isChecked and getCheckedType match on that code.
     */
    class ToggleButtonInfo {
        ToggleButton button;
        int code;

        public ToggleButtonInfo(ToggleButton button, int code) {
            this.button = button;
            this.code = code;
        }
    }

    // ToggleDisabledのとき、選択項目を左詰表示するためのマージンを得る
    private int toggle_horizontal_margin;

    // ToggleButton[]と、表示用LinearLayoutは、継承クラスで設定。
    private ToggleButtonInfo[] mToggleButtons;
    private LinearLayout mLayoutToggle;

    public TogglesView(Context context) {
        this(context, null);
    }

    public TogglesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogglesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        init_();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    /**
     * 継承クラスにてToggleButtonの配列を設定
     */
    abstract ToggleButtonInfo[] createToggleButtons();

    /**
     * 表示切り替えに使用するLinearLayoutを返す
     */
    abstract LinearLayout getLayoutToggle();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The buttons are fetched here and not in the constructor, because subclass binding fields
        // are only initialized after this constructor returns.
        initButtons();
    }

    private void initButtons() {
        mToggleButtons = createToggleButtons();
        mLayoutToggle = getLayoutToggle();
    }

    private boolean isChecked(ToggleButtonInfo toggle, int[] checkedCodes) {
        return ArrayUtils.contains(checkedCodes, toggle.code);
    }

    /**
     * 表示・選択用Toggle一覧表示
     */
    public void setToggle(int[] checkedCodes) {
        for (final ToggleButtonInfo toggle : mToggleButtons) {
            // Each button is set explicitly, so a button whose code is missing from checkedCodes
            // gets unchecked; an empty array unchecks all of them.
            toggle.button.setChecked(isChecked(toggle, checkedCodes));
        }
    }

    /**
     * ToggleGroup部分から非活性化させ、選択状態種別だけ表示したい場合
     */
    public void setToggleDisabled(int[] checkedCodes) {

        // LinearLayoutを左寄せに
        if (mLayoutToggle != null) {
            mLayoutToggle.setGravity(Gravity.START);
        }

        // For example, with codes {5} and buttons coded 5 and 7, the first is shown disabled and
        // checked and the second becomes GONE. The shown buttons then pack to the left because of
        // the START gravity.
        for (final ToggleButtonInfo toggle : mToggleButtons) {
            toggle.button.setEnabled(false);
            if (isChecked(toggle, checkedCodes)) {
                // 表示・選択されているものをON表示
                toggle.button.setVisibility(View.VISIBLE);
                setDisabledToggleOn(toggle.button);
            } else {
                // OFFは非表示
                toggle.button.setVisibility(View.GONE);
            }
        }
    }

    private void setDisabledToggleOn(ToggleButton toggleButton) {
        // ON表示
        toggleButton.setChecked(true);

        // この項目以降のView用にマージンをセット
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toggleButton.getLayoutParams();
        // A right margin only, so each shown button is spaced from the next while the first one
        // starts at the row's left edge.
        params.setMargins(0, 0, toggle_horizontal_margin, 0);
        toggleButton.setLayoutParams(params);
    }

    /**
     * 選択状態取得
     */
    public int[] getCheckedType() {

        // Codes come out in button order; when nothing is checked, the result is the empty array,
        // not null.
        int[] selectedCodes = ArrayUtils.EMPTY_INT_ARRAY;

        for (final ToggleButtonInfo toggle : mToggleButtons) {
            if (toggle.button.isChecked()) {
                selectedCodes = ArrayUtils.add(selectedCodes, toggle.code);
            }
        }
        return selectedCodes;
    }

    private void init_() {
        toggle_horizontal_margin = getResources().getDimensionPixelSize(R.dimen.toggle_horizontal_margin);
    }
}
