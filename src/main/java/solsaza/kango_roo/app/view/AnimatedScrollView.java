package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * フラグメント切替アニメーション用のスクロールView。
 * res/animator/fragment_*.xml の objectAnimator が "xFraction"（幅に対する横移動の割合）を動かす。
 */
public class AnimatedScrollView extends ScrollView {

    private float mXFraction;

    public AnimatedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getXFraction() {
        return mXFraction;
    }

    public void setXFraction(float xFraction) {
        mXFraction = xFraction;
        setTranslationX(xFraction * getWidth());
    }

    /**
     * The animator may start before the first layout, while the width is still 0: the fraction is
     * applied again once the size is known, before the first draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationX(mXFraction * w);
    }
}
