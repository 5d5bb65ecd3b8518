/*
 * Toggle group for the two shuffle options, question order and choice order, on top of
 * TogglesView. The options use the negative TypeShuffle codes instead of AppEnum ids. Boolean
 * overloads of setToggle and setToggleDisabled turn the two flags into a code array through
 * getCodes and hand it to the base class. Either button can be hidden, after which adjustLayout
 * resets the left margin of the choices button. The disabled summary mode also widens the toggle
 * row and hides the title when neither option is set.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsSelectedStyleBinding;

import org.apache.commons.lang3.ArrayUtils;

public class ShuffleTogglesView extends TogglesView {
    /**
     * 出題形式シャッフル項目
     */
    protected enum TypeShuffle {
        /**
         * These codes only need to match between createToggleButtons and getCodes; getCheckedType
         * returns them for this group.
         */
        QUESTIONS(-1),
        CHOICES(-2);

        private int code;

        TypeShuffle(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final PartsSelectedStyleBinding mBinding =
            PartsSelectedStyleBinding.inflate(LayoutInflater.from(getContext()), this);
    /**
     * Read in init_, which runs after the base constructor and after mBinding is inflated.
     */
    private int style_toggle_horizontal_margin;

    public ShuffleTogglesView(Context context) {
        this(context, null);
    }

    public ShuffleTogglesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuffleTogglesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init_();
    }

    @Override
    ToggleButtonInfo[] createToggleButtons() {
        return new ToggleButtonInfo[]{
                new ToggleButtonInfo(mBinding.mToggleShuffleQuestion, TypeShuffle.QUESTIONS.getCode()),
                new ToggleButtonInfo(mBinding.mToggleShuffleChoices, TypeShuffle.CHOICES.getCode())
        };
    }

    @Override
    LinearLayout getLayoutToggle() {
        return mBinding.mLayoutToggle;
    }

    @Override
    public void setToggleDisabled(int[] selectedCodes) {
        // 表示
        mBinding.mTextTitle.setText(R.string.result_style);
        ((RelativeLayout.LayoutParams) mBinding.mLayoutToggle.getLayoutParams()).width = RelativeLayout.LayoutParams.MATCH_PARENT;

        // The title check that follows reads selectedCodes, not the buttons; a toggle the base
        // class hides keeps whatever check state it already had.
        super.setToggleDisabled(selectedCodes);

        // タイトル表示チェック
        if (!ArrayUtils.contains(selectedCodes, TypeShuffle.QUESTIONS.getCode()) && !ArrayUtils.contains(selectedCodes, TypeShuffle.CHOICES.getCode())) {
            // どっちもOFFなら、非表示にする
            mBinding.mTextTitle.setVisibility(View.GONE);
        }
    }

    private int[] getCodes(boolean isShuffleQuestions, boolean isShuffleChoices) {

        // For example, (true, true) gives {-1, -2}, (false, true) gives {-2}, and (false, false)
        // gives an empty array; the question code always comes before the choice code.
        int[] selectedCodes = new int[0];

        if (isShuffleQuestions) {
            selectedCodes = ArrayUtils.add(selectedCodes, TypeShuffle.QUESTIONS.getCode());
        }
        return isShuffleChoices ? ArrayUtils.add(selectedCodes, TypeShuffle.CHOICES.getCode()) : selectedCodes;
    }

    public void setToggle(boolean isShuffleChoices) {
        // The single-flag overloads always pass false for the question option.
        setToggle(false, isShuffleChoices);
    }

    public void setToggle(boolean isShuffleQuestions, boolean isShuffleChoices) {
        setToggle(getCodes(isShuffleQuestions, isShuffleChoices));
    }

    public void setToggleDisabled(boolean isShuffleChoices) {
        setToggleDisabled(false, isShuffleChoices);
    }

    public void setToggleDisabled(boolean isShuffleQuestions, boolean isShuffleChoices) {
        setToggleDisabled(getCodes(isShuffleQuestions, isShuffleChoices));
    }

    public boolean isShuffleQuestionsChecked() {
        return mBinding.mToggleShuffleQuestion.isChecked();
    }

    public boolean isShuffleChoicesChecked() {
        return mBinding.mToggleShuffleChoices.isChecked();
    }

    public void setQuestionVisibility(boolean isVisibility) {
        mBinding.mToggleShuffleQuestion.setVisibility(isVisibility ? VISIBLE : GONE);

        // 左右のマージン調整
        adjustLayout();
    }

    public void setChoiceVisibility(boolean isVisibility) {
        mBinding.mToggleShuffleChoices.setVisibility(isVisibility ? VISIBLE : GONE);

        // 左右のマージン調整
        adjustLayout();
    }

    private void adjustLayout() {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.mToggleShuffleChoices.getLayoutParams();

        // With both buttons visible, the margin separates them; with only one left, a left margin
        // would leave a gap before it. The params object is changed in place. A later base
        // setToggleDisabled call replaces the margins of each checked button with a right margin
        // only, which clears this left margin.
        if (mBinding.mToggleShuffleQuestion.getVisibility() == VISIBLE && mBinding.mToggleShuffleChoices.getVisibility() == VISIBLE) {
            // 通常レイアウト
            params.leftMargin = style_toggle_horizontal_margin;
        } else {
            // 0とする
            params.leftMargin = 0;
        }
    }

    private void init_() {
        // Pixel size of the gap that adjustLayout puts between the two buttons.
        style_toggle_horizontal_margin = getResources().getDimensionPixelSize(R.dimen.style_toggle_horizontal_margin);
    }
}
