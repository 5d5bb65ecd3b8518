/*
 * Runs a five-page help pager. The radio buttons follow the current page, and the Back/Next
 * buttons step through the pages. Moving past the last page, by button or by swipe, closes the
 * screen. calledAfterViews sets the starting state and installs the nested adapter, which builds
 * each page from parallel resource arrays indexed by position. The page-change listener exists
 * only while the activity is resumed: onResume adds it and onPause clears it.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivityHelpBinding;
import solsaza.kango_roo.app.view.HelpView;

public class HelpActivity extends SubSystemActivityAbstract<ActivityHelpBinding> {

    /**
     * Indexed by page position in onPageSelected, so its length must equal the adapter's count of
     * 5; a shorter array would throw ArrayIndexOutOfBoundsException on a later page.
     */
    private static final int[] RADIO_BUTTON_IDS = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5};

    @Override
    protected ActivityHelpBinding inflate(LayoutInflater layoutInflater) {
        return ActivityHelpBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCalledAfterViews = false;
    }

    @Override
    protected void calledAfterViews() {

        // Page 0 is shown first, so Back starts hidden and radio1 starts checked; after that,
        // onPageSelected keeps both in step with the pager.
        mBinding.mButtonBack.setVisibility(View.GONE);
        mBinding.mRadioGroup.check(R.id.radio1);
        mBinding.mPager.setAdapter(new CustomPagerAdapter());

        mBinding.mButtonBack.setOnClickListener(view -> mButtonBack());
        mBinding.mButtonNext.setOnClickListener(view -> mButtonNext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because onPause clears all listeners, each resume leaves exactly one listener attached
        // instead of stacking a new one per resume.
        mBinding.mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            /** ページ送りのアニメーション（settling）が始まるとtrueになる */
            boolean mIsSettling = false;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                mBinding.mButtonBack.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                mBinding.mRadioGroup.check(RADIO_BUTTON_IDS[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // Reaching idle after settling means the pager moved or snapped back. Reaching
                // idle without settling means a drag could not move the pager at all.
                switch (state) {
                    case ViewPager.SCROLL_STATE_SETTLING:
                    {
                        mIsSettling = true;
                        break;
                    }
                    case ViewPager.SCROLL_STATE_IDLE:
                    {
                        if (!mIsSettling) {
                            CustomPagerAdapter adapter = (CustomPagerAdapter) mBinding.mPager.getAdapter();
                            // A left over-swipe on page 0 also reaches idle without settling, but
                            // this check ignores it because the current item is 0, not 4.
                            if (mBinding.mPager.getCurrentItem() == adapter.getCount() - 1) {
                                // 最後のアイテムを表示している状態でさらに右にスクロールするとこのイベントが飛んでくる
                                onBackPressed();
                            }
                        }
                        // Reset on every idle so that each new gesture starts unsettled.
                        mIsSettling = false;
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        mBinding.mPager.clearOnPageChangeListeners();
    }

    @Override
    public void onBackPressed() {

        finish();
        // Must follow finish() directly; the 0 means the revealed screen gets no enter animation,
        // while this one exits with activity_close_exit.
        overridePendingTransition(0, R.anim.activity_close_exit);
    }

    private void mButtonBack() {

        mBinding.mPager.arrowScroll(View.FOCUS_LEFT);
    }

    private void mButtonNext() {

        // arrowScroll returns false when no page lies to the right, so pressing Next on the last
        // page closes help the same way Back does.
        if (!mBinding.mPager.arrowScroll(View.FOCUS_RIGHT)) {
            onBackPressed();
        }
    }

    private static class CustomPagerAdapter extends PagerAdapter {

        /**
         * Fixed at 5, which must match the length of every resource array below and of
         * RADIO_BUTTON_IDS.
         */
        final int mCount = 5;

        // 表示するイメージのリスト
        final int[] imageResIds = {
                R.drawable.tutorial_img01,
                R.drawable.tutorial_img02,
                R.drawable.tutorial_img03,
                R.drawable.tutorial_img04,
                R.drawable.tutorial_img01
        };

        final int[] titleResIds1 = {
                R.string.help_title1_1,
                R.string.help_title1_2,
                R.string.help_title1_3,
                R.string.help_title1_4,
                R.string.help_title1_6
        };

        final int[] titleResIds2 = {
                R.string.help_title2_1,
                R.string.help_title2_2,
                R.string.help_title2_3,
                R.string.help_title2_4,
                R.string.help_title2_6
        };

        final int[] detailResIds = {
                R.string.help_detail_1,
                R.string.help_detail_2,
                R.string.help_detail_3,
                R.string.help_detail_4,
                R.string.help_detail_6
        };

        /**
         * Holds the position of the most recently instantiated page. ViewPager also builds
         * neighbouring pages ahead of time, so this is not necessarily the visible page.
         */
        private int mPosition;

        public int getPosition() { return mPosition; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            mPosition = position;

            HelpView view = HelpView.build(MyApplication.getInstance().getApplicationContext());

            // The final flag is true only for position 2, the third page.
            view.bind(position, imageResIds[position], titleResIds1[position], titleResIds2[position], detailResIds[position], position == 2);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so plain equality
            // identifies the page.
            return view.equals(object);
        }

        @Override
        public int getCount() {
            return mCount;
        }

    }


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, HelpActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context.
            super(fragment.getActivity(), HelpActivity.class);
        }

    }

}
