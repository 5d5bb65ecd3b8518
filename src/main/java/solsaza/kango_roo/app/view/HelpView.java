/*
 * Shows one help page: an image, two HTML titles, HTML detail text and an optional hand icon.
 * During construction init_ reads two pixel dimensions and registers one-shot layout listeners on
 * the top layout and the image; each records its view's measured height and recomputes the hand
 * icon's top padding. bind only sets content and the hand's visibility, so the padding follows the
 * sizes from the first layout pass.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewHelpBinding;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * ヘルプ
 */
public class HelpView extends LinearLayout {

    private final ViewHelpBinding mBinding = ViewHelpBinding.inflate(LayoutInflater.from(getContext()), this);

    private int px_853;
    private int px_140;
    private int mTopHeight;
    private int mImageHeight;


    public HelpView(Context context) {
        this(context, null);
    }
    public HelpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HelpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init_ runs before initView here; it needs only the resources and the binding, which is
        // already inflated.
        init_();
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
    }

    private void calledAfterViews() {
        mBinding.mLayoutTop.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mBinding == null) return;

                        // Removing the listener first makes it fire once, so later layouts never
                        // change the padding.
                        mBinding.mLayoutTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mTopHeight = mBinding.mLayoutTop.getHeight();
                        setHandPadding();
                    }
                }
        );

        mBinding.mImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mBinding == null) return;

                        mBinding.mImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mImageHeight = mBinding.mImage.getHeight();
                        // Either listener may fire first, so setHandPadding runs twice and the
                        // first call still sees the other height as 0; the second call sets the
                        // final value.
                        setHandPadding();
                    }
                }
        );
    }

    public void bind(final int index, final int resImage, final int resTitle1, final int resTitle2, final int resDetail, final boolean isVisibleHand) {
        mBinding.mImage.setImageResource(resImage);
        mBinding.mTextTitle1.setText(HtmlUtil.fromHtml(resTitle1));
        mBinding.mTextTitle2.setText(HtmlUtil.fromHtml(resTitle2));
        mBinding.mTextDetail.setText(HtmlUtil.fromHtml(resDetail));

        mBinding.mImageHand.setVisibility(isVisibleHand ? VISIBLE : GONE);
    }

    // 上部レイアウトと画像の高さの差から手のアイコンの上余白を決める
    private void setHandPadding() {
        // E.g. top 400 and image 300 give 50; if the dimensions resolve to 853 and 140 px, padding
        // is (853 - 140 - 50) * 2 = 1326. Integer division drops an odd remainder.
        int diffImageHeight = (mTopHeight - mImageHeight) / 2;
        int padding = (px_853 - px_140 - diffImageHeight) * 2;
        mBinding.mImageHand.setPadding(0, padding, 0, 0);
    }

    public static HelpView build(Context context) {
        return new HelpView(context);
    }

    private void init_() {
        Resources res = getContext().getResources();
        px_853  = res.getDimensionPixelSize(R.dimen.px_853);
        px_140  = res.getDimensionPixelSize(R.dimen.px_140);

        calledAfterViews();
    }
}
