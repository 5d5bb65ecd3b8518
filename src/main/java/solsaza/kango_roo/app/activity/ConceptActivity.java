/*
 * Shows a five-page concept walkthrough in a flipper fed by an inner adapter, starting at a page
 * index passed in the intent. The back and next buttons and a horizontal fling each move the
 * flipper and then call onPageSelected. That method syncs the indicator radio and button labels to
 * the displayed page and sends statistics. The labels treat the pages as a ring: the last page's
 * next label names the first page. Closing by button or back press fades the screen out.
 */
package solsaza.kango_roo.app.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivityConceptBinding;
import solsaza.kango_roo.app.view.ConceptView;

/**
 * コンセプト画面
 */
public class ConceptActivity extends SubSystemActivityAbstract<ActivityConceptBinding> {

    /**
     * Shared by injectExtras_, which reads the start page, and IntentBuilder_.mArgIndex, which
     * writes it.
     */
    private static final String M_ARG_INDEX_EXTRA = "mArgIndex";

    /**
     * Stays 0 when the intent has no index; calledAfterViews shows this page first.
     */
    private int mArgIndex = 0;                            // コンセプトページ(0から始まる)

    /**
     * getScreenName indexes this by the displayed page, so it needs an entry for each of the five
     * pages.
     */
    private String[] concept_simple_titles;               // コンセプトタイトルArrayリソース

    private GestureDetector mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCalledAfterViews = false;
    }

    /**
     * Intentのbundleをフィールドへ
     */
    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_ARG_INDEX_EXTRA)) {
                // Only overwritten when the key is present, so the default page 0 otherwise holds.
                mArgIndex = extras_.getInt(M_ARG_INDEX_EXTRA);
            }
        }
    }

    @Override
    protected ActivityConceptBinding inflate(LayoutInflater layoutInflater) {
        return ActivityConceptBinding.inflate(layoutInflater);
    }

    @Override
    protected String getScreenName() {
        // Returns null before the binding exists; afterwards the name comes from the displayed
        // page's title.
        if (mBinding != null) {
            return getScreenName(null, concept_simple_titles[mBinding.mFlipper.getDisplayedChild()]);
        } else {
            return null;
        }
    }

    /**
     * injectExtras_によってフィールドがセットされた後に呼ばれる
     */
    @Override
    protected void calledAfterInject() {
        super.calledAfterInject();

        // リソース
        concept_simple_titles = getResources().getStringArray(R.array.concept_simple_titles);

        // Gesture
        mGestureDetector = new GestureDetector(this, mOnGestureListener);
    }

    /**
     * ユーザーインタフェース表示後に呼ばれる
     */
    @Override
    protected void calledAfterViews() {

        // Animation設定
        var inAnimation = (ObjectAnimator) mBinding.mFlipper.getInAnimation();
        // Both animators get zero duration so pages switch instantly; the casts assume the layout
        // supplies ObjectAnimators.
        inAnimation.setDuration(0);
        mBinding.mFlipper.setInAnimation(inAnimation);
        var outAnimation = (ObjectAnimator) mBinding.mFlipper.getOutAnimation();
        outAnimation.setDuration(0);
        mBinding.mFlipper.setOutAnimation(outAnimation);

        // フリッパーを初期化
        mBinding.mFlipper.setAdapter(new CustomAdapter());
        mBinding.mFlipper.setOnTouchListener(mOnTouchListener);
        // The start page is set first, then onPageSelected syncs the indicator and labels to it.
        mBinding.mFlipper.setDisplayedChild(mArgIndex);
        onPageSelected();

        // イベントリスナーセット
        mBinding.mButtonBack.setOnClickListener((view) -> mButtonBack());          // ⇐ボタン
        mBinding.mButtonNext.setOnClickListener((view) -> mButtonNext());          // ⇒ボタン
        mBinding.mButtonClose.setOnClickListener((view) -> mButtonClose());
    }

    /**
     * ページが選択された
     */
    private void onPageSelected() {

        // Example: page 2 checks radio3, labels back as button_2 and next as button_4. Page 0's
        // back label is button_5 and page 4's next label is button_1. Any other index leaves the
        // UI unchanged but still sends statistics.
        switch (mBinding.mFlipper.getDisplayedChild()) {
            case 1:
                mBinding.mRadioGroup.check(R.id.radio2);
                mBinding.mTextBack.setText(R.string.concept_button_1);
                mBinding.mTextNext.setText(R.string.concept_button_3);
                break;
            case 2:
                mBinding.mRadioGroup.check(R.id.radio3);
                mBinding.mTextBack.setText(R.string.concept_button_2);
                mBinding.mTextNext.setText(R.string.concept_button_4);
                break;
            case 3:
                mBinding.mRadioGroup.check(R.id.radio4);
                mBinding.mTextBack.setText(R.string.concept_button_3);
                mBinding.mTextNext.setText(R.string.concept_button_5);
                break;
            case 4:
                mBinding.mRadioGroup.check(R.id.radio5);
                mBinding.mTextBack.setText(R.string.concept_button_4);
                mBinding.mTextNext.setText(R.string.concept_button_1);
                break;
            case 0:
                mBinding.mRadioGroup.check(R.id.radio1);
                mBinding.mTextBack.setText(R.string.concept_button_5);
                mBinding.mTextNext.setText(R.string.concept_button_2);
                break;
        }

        sendStatistics();
    }

    /**
     * 終了時のフェードアウト
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the fade-out replaces the default exit transition.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * ⇐ボタンクリック
     */
    private void mButtonBack() {
        mBinding.mFlipper.showPrevious();
        onPageSelected();
    }

    /**
     * ⇒ボタンクリック
     */
    private void mButtonNext() {
        mBinding.mFlipper.showNext();
        onPageSelected();
    }

    /**
     * ✖CloseButton押下
     */
    private void mButtonClose() {
        onBackPressed();
    }

    /**
     * タッチイベント
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to the detector so flings are seen. The page views share this
            // listener through bind, but only the flipper's own events are reported as consumed.
            mGestureDetector.onTouchEvent(event);
            return v.getId() == mBinding.mFlipper.getId();
        }
    };

    /**
     * ジェスチャーリスナ
     */
    private GestureDetector.SimpleOnGestureListener mOnGestureListener =
            new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
                    // Counts as horizontal only when the x distance beats the y distance, e.g. dx
                    // 200 against dy 50. A positive x velocity (swipe right) goes to the previous
                    // page, otherwise to the next. Mostly vertical flings return false.
                    if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                        if (vX > 0) {
                            mButtonBack();
                        } else {
                            mButtonNext();
                        }
                        return true;
                    }
                    return false;
                }
            };

    // region page: ViewFlipper用Adapter
    public class CustomAdapter extends BaseAdapter {

        /**
         * Five pages, matching both resource arrays and the cases in onPageSelected.
         */
        final int mCount = 5;
        final int[] titleResIds = {
                R.string.concept_title_1,
                R.string.concept_title_2,
                R.string.concept_title_3,
                R.string.concept_title_4,
                R.string.concept_title_5
        };
        final int[] detailResIds = {
                R.string.concept_detail_1,
                R.string.concept_detail_2,
                R.string.concept_detail_3,
                R.string.concept_detail_4,
                R.string.concept_detail_5
        };

        @Override
        public int getCount() {
            return mCount;
        }

        /**
         * @param i 選択中のNo
         * @return i
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the recycled view as a ConceptView and builds a new one only when none is
            // given.
            var view_ = (ConceptView) view;

            if (view_ == null) {
                view_ = ConceptView.build(ConceptActivity.this);
            }

            // The tag holds the page index, and binding passes the shared touch listener so swipes
            // on page content reach the gesture detector.
            view_.setTag(i);
            view_.bind(
                    titleResIds[i],
                    detailResIds[i],
                    mOnTouchListener);

            return view_;
        }

    }
    // endregion

    // region etc
    public static ConceptActivity.IntentBuilder_ intent(Context context) {
        return new ConceptActivity.IntentBuilder_(context);
    }

    public static ConceptActivity.IntentBuilder_ intent(Fragment supportFragment) {
        return new ConceptActivity.IntentBuilder_(supportFragment);
    }

    /**
     * Activityのインテント生成クラス
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, ConceptActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, ConceptActivity.class);
        }

        public IntentBuilder_ mArgIndex(int mArgIndex) {
            // Stored under the key that injectExtras_ reads back as the start page.
            intent.putExtra(M_ARG_INDEX_EXTRA, mArgIndex);
            return this;
        }
    }
    // endregion
}
