/*
 * Draws three horizontal bars inside mLayoutBar for the unanswered, review and perfect counts.
 * Each bar is sized by layout weight and labelled with its count. setBarWeight updates all three
 * bars. startAnimation then grows the row from its left edge, using a duration from resources
 * unless one is given.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewBarGraphBinding;

/**
 * 棒グラフのViewを表す。
 * 未回答・要復習・バッチリの問題数を、横一列の棒(mTextBar1〜3)の幅の比率と数値(mTextValue1〜3)で表示する。
 */
public class BarGraphView extends FrameLayout {

    private final ViewBarGraphBinding mBinding = ViewBarGraphBinding.inflate(LayoutInflater.from(getContext()), this, true);

    private final int bar_graph_anim_time;

    public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so every startAnimation() call without an argument uses this duration.
        bar_graph_anim_time = getResources().getInteger(R.integer.bar_graph_anim_time);
    }

    /**
     * 各区分の問題数をセットする
     *
     * @param unanswered 未回答
     * @param review 要復習
     * @param perfect バッチリ
     */
    public void setBarWeight(int unanswered, int review, int perfect) {
        setBar(mBinding.mTextBar1, mBinding.mTextValue1, unanswered);
        setBar(mBinding.mTextBar2, mBinding.mTextValue2, review);
        setBar(mBinding.mTextBar3, mBinding.mTextValue3, perfect);
    }

    /**
     * The bar takes a share of mLayoutBar's width in proportion to count; a zero count hides it.
     */
    private void setBar(TextView bar, TextView value, int count) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // A width of 0 with a weight makes the LinearLayout share its width by count. Counts 2, 1
        // and 1 give the bars one half, one quarter and one quarter.
        lp.width = 0;
        lp.weight = count;
        bar.setLayoutParams(lp);
        // A zero bar is GONE, so it takes no share, while its value label still reads 0.
        bar.setVisibility(count > 0 ? VISIBLE : GONE);
        value.setText(String.valueOf(count));
    }

    public void startAnimation() {
        startAnimation(bar_graph_anim_time);
    }

    /**
     * 棒を左端から伸ばすアニメーション
     *
     * @param duration アニメーション時間(ms)
     */
    public void startAnimation(int duration) {
        // Pivot 0 keeps the left edge fixed while scaleX goes from 0 to 1, so the bars appear to
        // grow rightwards.
        mBinding.mLayoutBar.setPivotX(0);
        mBinding.mLayoutBar.setScaleX(0);
        // ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        mBinding.mLayoutBar.animate().scaleX(1).setDuration(duration);
    }
}
