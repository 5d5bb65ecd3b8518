/*
 * Offers question-status filter toggles for perfect, review and unanswered, plus a situation
 * toggle, on top of TogglesView. Each status toggle maps to its AppEnum.TypeQuestionStatus id and
 * situation uses the extra code -1. Callers therefore pass and read plain status codes, while the
 * two-argument helpers add or strip -1. setToggleDisabled also rearranges the layout, moving the
 * situation toggle into the status row and changing the titles.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsSelectedStatusBinding;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 問題の状態選択Viewクラス
 */
public class QuestionStatusTogglesView extends TogglesView {

    private final PartsSelectedStatusBinding mBinding = PartsSelectedStatusBinding.inflate(LayoutInflater.from(getContext()), this);
    /**
     * Marker code that lets the situation toggle travel in the same int arrays as the status ids;
     * getCheckedQuestionStatus strips it again.
     */
    private static final int SITUATION_CODE = -1;

    public QuestionStatusTogglesView(Context context) {
        this(context, null);
    }

    public QuestionStatusTogglesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionStatusTogglesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // "状況"を表示する
        mBinding.mTextTitle2.setVisibility(VISIBLE);
        mBinding.mToggleSituation.setVisibility(VISIBLE);
    }

    @Override
    ToggleButtonInfo[] createToggleButtons() {

        return new ToggleButtonInfo[]{//

                new ToggleButtonInfo(mBinding.mTogglePerfect, AppEnum.TypeQuestionStatus.PERFECT.getId()) //
                , new ToggleButtonInfo(mBinding.mToggleReview, AppEnum.TypeQuestionStatus.REVIEW.getId()) //
                , new ToggleButtonInfo(mBinding.mToggleUnanswered, AppEnum.TypeQuestionStatus.UNANSWERED.getId()) //
                , new ToggleButtonInfo(mBinding.mToggleSituation, SITUATION_CODE) //
        };
    }

    @Override
    LinearLayout getLayoutToggle() {
        return mBinding.mLayoutToggle;
    }

    /**
     * 各status・situation のトグルを選択状態にする
     *
     * @param toggleTypes 選択状態にするstatus
     * @param situationChecked true:situationも選択状態にする
     */
    public void setToggle(final int[] toggleTypes, boolean situationChecked) {
        // With situationChecked, -1 is appended to a copy of the codes; ArrayUtils.add also
        // accepts a null array and then returns just {-1}.
        setToggle(situationChecked ? ArrayUtils.add(toggleTypes, SITUATION_CODE) : toggleTypes);
    }

    /**
     * 各status・situation のトグルを無効にする
     * <p>
     * タイトル文言の変更と、situationを枠からステータスのtoggle パネルへ移動させる
     *
     * @param toggleTypes 対象のstatus
     * @param situationChecked true: situationも対象にする
     */
    public void setToggleDisabled(final int[] toggleTypes, boolean situationChecked) {
        // Applies the same -1 handling as setToggle before disabling.
        setToggleDisabled(situationChecked ? ArrayUtils.add(toggleTypes, SITUATION_CODE) : toggleTypes);
    }

    /**
     * Rearranges the layout before disabling: the title text changes and the situation toggle
     * moves from this view into the status row, so the base class disables it in its new place.
     */
    @Override
    public void setToggleDisabled(final int[] toggleTypes) {

        // タイトル文言を変更
        mBinding.mTextTitleSelectStatus.setText(R.string.result_select);

        // situationのタイトルを非表示
        mBinding.mTextTitle1.setVisibility(GONE);
        mBinding.mTextTitle2.setVisibility(GONE);

        // situationを移動させる
        StatusToggle situation = mBinding.mToggleSituation;
        // The toggle is removed from this view first, because a view can have only one parent and
        // addView would otherwise fail.
        removeView(situation);
        mBinding.mLayoutToggle.addView(situation);

        super.setToggleDisabled(toggleTypes);

        // situationを縦に最大
        ViewGroup.LayoutParams lp = situation.getLayoutParams();
        // The params are read after adding, so they are the ones the row assigned, and situation
        // fills the row's height.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        situation.setLayoutParams(lp);
    }

    /**
     * checkedになっているstatusをintの配列で返す(situationは除く)
     *
     * @return status整数値の配列
     */
    public int[] getCheckedQuestionStatus() {
        // removeElement drops only the first -1, so checked codes {statusA, -1} become {statusA},
        // and an array without -1 keeps the same contents.
        return ArrayUtils.removeElement(getCheckedType(), SITUATION_CODE);
    }

    public boolean isPerfectChecked() {
        return mBinding.mTogglePerfect.isChecked();
    }

    public boolean isReviewChecked() {
        return mBinding.mToggleReview.isChecked();
    }

    public boolean isUnansweredChecked() {
        return mBinding.mToggleUnanswered.isChecked();
    }

    public boolean isSituationChecked() {
        return mBinding.mToggleSituation.isChecked();
    }

    public void setSituationVisibility(int visibility) {
        // The title and toggle are switched together, so the situation heading is not left showing
        // without its toggle.
        mBinding.mTextTitle2.setVisibility(visibility);
        mBinding.mToggleSituation.setVisibility(visibility);
    }

    public int getSituationVisibility() {
        return mBinding.mToggleSituation.getVisibility();
    }
}
