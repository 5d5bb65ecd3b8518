/*
 * An ImageView that fits its image centered. Once it holds a drawable with a positive intrinsic
 * size, it measures itself at the px_980 dimension's width, capped by the parent's limit, with a
 * height that keeps the drawable's aspect ratio. Without such a drawable it falls back to
 * ImageView's own measuring.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import solsaza.kango_roo.app.R;

/**
 * 問題・状況設定などの画像。
 * 画像は幅 px_980 (画面内の画像幅) に合わせて縦横比を保って表示する。タップ時の拡大表示は呼び出し側が
 * ZoomImageDialogFragment で行い、拡大・スクロールはそこで subsampling-scale-image-view が受け持つ。
 */
public class ZoomImageView extends ImageView {

    /**
     * Read once in the constructor from the px_980 dimension resource, already converted to whole
     * pixels.
     */
    private final int px_980;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        px_980 = getResources().getDimensionPixelSize(R.dimen.px_980);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 画像をセットする。呼び出し側が bitmap を recycle する前に setImageDrawable(null) で外すこと。
     */
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Width px_980, or less when the parent gives less; the height follows the image's aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = px_980;
        // An UNSPECIFIED spec carries no usable size, so only AT_MOST and EXACTLY cap the width,
        // and an EXACTLY spec wider than px_980 still yields px_980.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        // The long cast keeps width times height from overflowing int before the division; width
        // 980 with a 1960×1000 image gives 980*1000/1960 = 500.
        setMeasuredDimension(width, (int) ((long) width * d.getIntrinsicHeight() / d.getIntrinsicWidth()));
    }

    public static ZoomImageView build(Context context) {
        return new ZoomImageView(context);
    }
}
