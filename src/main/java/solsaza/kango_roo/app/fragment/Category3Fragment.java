/*
 * Lists the third-level categories under one second-level category and reports a tap as a UnitBean
 * of ids to the host activity. The type and second-level id from the arguments bundle are read
 * directly by getScreenName and calledAfterViews. No working copy is kept, and nothing is written
 * to saved state. A tapped row gives a one-element id array. The 'all' row is added only when
 * there are two or more rows and gives every id the layout holds.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CategoryBean;
import solsaza.kango_roo.app.bean.config.UnitBean;
import solsaza.kango_roo.app.databinding.FragmentCategory3Binding;
import solsaza.kango_roo.app.logic.Categories3Logic;
import solsaza.kango_roo.app.view.CategoriesLayout;

public class Category3Fragment extends BaseFragmentAbstract<FragmentCategory3Binding>
        implements CategoriesLayout.OnCategoryListener {
    private static final String M_ARG_SELECTED_CATEGORY2_ID_ARG = "mArgSelectedCategory2Id";
    private static final String M_ARG_TYPE_ARG = "mArgType";

    public interface OnCategory3SelectedListener {
        void onCategory3Selected(UnitBean unitBean);
    }

    private AppEnum.TypeQuestion mArgType;
    /**
     * Boxed and stored via putSerializable, so it stays null if the builder was given no id, and
     * load and getScreenName then receive null.
     */
    private Long mArgSelectedCategory2Id;
    private OnCategory3SelectedListener mListener;

    @Override
    protected FragmentCategory3Binding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCategory3Binding.inflate(inflater, container, false);
    }

    @Override
    protected String getScreenName() {
        return getScreenName(null, getString(mArgType.getShortTitleResId()), mArgSelectedCategory2Id);
    }

    @Override
    void calledAfterViews() {
        mBinding.mCategoriesLayout.setOnCategoryListener(this);
        mBinding.mCategoriesLayout.setAnimate(false);


        Categories3Logic categories3 = new Categories3Logic();
        List<CategoryBean> list = categories3.load(mArgSelectedCategory2Id);

        // The 'all' row is added first only for two or more rows, so two rows become three; it
        // comes from loadSumInCategory2 with the second-level id, a blank number and the all
        // title.
        if (list.size() > 1) {
            CategoryBean category3All = categories3.loadSumInCategory2(mArgSelectedCategory2Id);
            category3All.number = "";
            category3All.title = getString(R.string.category_all);
            list.add(0, category3All);
        }

        mBinding.mCategoriesLayout.setCategories(list);
    }

    @Override
    public void onCategoryClick(Long category3Id) {
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            long[] category;

            // A non-null id is the single tapped row; null takes the 'all' branch.
            if (category3Id != null) {
                //中分類が選択されていた場合
                category = new long[]{category3Id};

            } else {
                //全てが選択された場合
                category = mBinding.mCategoriesLayout.getAllCategoryId();
            }

            // Both branches use the one-argument UnitBean constructor, unlike the 'all' branch of
            // the second-level screen.
            UnitBean unit = new UnitBean(category);
            mListener.onCategory3Selected(unit);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnCategory3SelectedListener) {
            mListener = (OnCategory3SelectedListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(M_ARG_TYPE_ARG)) {
                mArgType = (AppEnum.TypeQuestion) arguments.getSerializable(M_ARG_TYPE_ARG);
            }
            if (arguments.containsKey(M_ARG_SELECTED_CATEGORY2_ID_ARG)) {
                // Read back with getSerializable to match the builder's putSerializable, which
                // keeps an absent id null.
                mArgSelectedCategory2Id = (Long) arguments.getSerializable(M_ARG_SELECTED_CATEGORY2_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<Category3Fragment> {
        @Override
        public Category3Fragment build() {
            Category3Fragment fragment = new Category3Fragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgType(AppEnum.TypeQuestion argType) {
            args.putSerializable(M_ARG_TYPE_ARG, argType);
            return this;
        }

        public FragmentBuilder_ mArgSelectedCategory2Id(Long selectedCategory2Id) {
            args.putSerializable(M_ARG_SELECTED_CATEGORY2_ID_ARG, selectedCategory2Id);
            return this;
        }
    }
}
