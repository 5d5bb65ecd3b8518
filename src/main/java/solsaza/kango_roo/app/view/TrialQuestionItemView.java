/*
 * Row for one question of a trial. It reuses HistoryItemView's layout and bindQuestionResult, then
 * adds a question number and hides the year and date. setShowAnswerStatus picks one of two
 * layouts. The compact one moves the type icon to a second image and hides the category and
 * answer-status views; the other adds the question's score.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import solsaza.kango_roo.app.bean.TrialQuestionResultBean;

/**
 * 問題単体表示用アイテム
 */
public class TrialQuestionItemView extends HistoryItemView {
    /**
     * Read only inside bind, so setShowAnswerStatus must be called before bind to take effect.
     */
    private boolean mIsShowAnswerStatus = false;

    public TrialQuestionItemView(Context context) {
        super(context);
    }

    public TrialQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrialQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(TrialQuestionResultBean question, int number) {
        // 基本表示
        bindQuestionResult(question);

        // 問題番号表示
        mBinding.mLayoutRow1.setVisibility(View.VISIBLE);
        mBinding.mTextNumber.setVisibility(View.VISIBLE);
        // For example, number 3 gives 第3問.
        mBinding.mTextNumber.setText(String.format("第%d問", number));

        // 年度・日付は非表示
        mBinding.mTextYear.setVisibility(View.GONE);
        mBinding.mTextDate.setVisibility(View.GONE);

        // 正誤を表示しない場合のレイアウト調整
        if (!mIsShowAnswerStatus) {
            ((GridLayout.LayoutParams) mBinding.mLayoutRow1.getLayoutParams()).setMargins(0, 0, 0, 0);

            // アイコン表示
            mBinding.mImageType.setVisibility(View.GONE);
            mBinding.mImageType2.setVisibility(View.VISIBLE);
            // Copies whatever drawable mImageType holds after bindQuestionResult, so this step
            // must follow that call.
            mBinding.mImageType2.setImageDrawable(mBinding.mImageType.getDrawable());

            // カテゴリ名を非表示
            mBinding.mTextCategory3.setVisibility(View.GONE);

            // 正誤アイコンを非表示
            mBinding.mImageAnswerStatus.setVisibility(View.GONE);

            // 問題文 マージン微調整
            ((GridLayout.LayoutParams) mBinding.mTextQuestion.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            // 問題配点を表示
            mBinding.mTextScore.setVisibility(View.VISIBLE);
            // For example, a score of 2 gives （配点：2点）.
            mBinding.mTextScore.setText(String.format("（配点：%d点）", question.score));
        }
    }

    public void setShowAnswerStatus(boolean showAnswerStatus) {
        mIsShowAnswerStatus = showAnswerStatus;
    }

    public static TrialQuestionItemView build(Context context) {
        return new TrialQuestionItemView(context);
    }
}
