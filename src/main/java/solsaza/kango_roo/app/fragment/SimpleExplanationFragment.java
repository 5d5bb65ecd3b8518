/*
 * A variant of the explanation fragment that shows everything the shared base sets up except the
 * list button, which it hides once the base has built the views.
 */
package solsaza.kango_roo.app.fragment;

import android.view.View;

import solsaza.kango_roo.app.databinding.FragmentExplanationBinding;

/***********************************************************
 * 問題の解説を表示するが, 一覧ボタンがないフラグメント.
 ***********************************************************/

public class SimpleExplanationFragment extends ExplanationFragmentAbstract {

    /***********************************************************
     * Override
     ***********************************************************/

    @Override
    void calledAfterViews() {
        // The base setup must run first, because it may set the list button's state before this
        // class hides it.
        super.calledAfterViews();
        // GONE also frees the button's space in the layout, which INVISIBLE would keep.
        mBinding.mButtonList.setVisibility(View.GONE);
    }

    /***********************************************************
     * Builder
     ***********************************************************/

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Passes its own type and the fragment type to the shared explanation builder.
     */
    public static class FragmentBuilder_ extends FragmentExplanationBuilderAbstract
            <FragmentBuilder_, SimpleExplanationFragment> {

        @Override
        public SimpleExplanationFragment build() {
            SimpleExplanationFragment fragment
                    = new SimpleExplanationFragment();
            // Any arguments set on the builder reach the fragment only through setArguments.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
