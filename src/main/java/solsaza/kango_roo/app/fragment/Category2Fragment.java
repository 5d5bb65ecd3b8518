/*
 * Lists the second-level categories under one top-level category and turns a tap into a UnitBean
 * of ids from Categories3Logic for the host activity. The type and top-level id arrive as
 * arguments through FragmentBuilder_. calledAfterInject copies them into mType and
 * mSelectedCategory1Id unless those are already set, and onSaveInstanceState saves them again.
 * calledAfterViews loads the rows and, when there are two or more, puts a summed 'all' row first.
 * onCategoryClick expands either the tapped id or every listed id before calling the listener.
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
import solsaza.kango_roo.app.databinding.FragmentCategory2Binding;
import solsaza.kango_roo.app.logic.Categories2Logic;
import solsaza.kango_roo.app.logic.Categories3Logic;
import solsaza.kango_roo.app.view.CategoriesLayout;

public class Category2Fragment extends BaseFragmentAbstract<FragmentCategory2Binding> implements
        CategoriesLayout.OnCategoryListener {
    private static final String M_ARG_SELECTED_CATEGORY1_ID_ARG = "mArgSelectedCategory1Id";
    private static final String M_ARG_TYPE_ARG = "mArgType";

    public interface OnCategory2SelectedListener {
        void onCategory2Selected(UnitBean unit);
    }


    /**
     * Raw values from the arguments bundle; the rest of the fragment reads the working copies
     * below instead.
     */
    private AppEnum.TypeQuestion mArgType;
    private long mArgSelectedCategory1Id;

    /**
     * Boxed so that null means not yet set; a non-null value restored from saved state is kept
     * instead of the arguments.
     */
    private Long mSelectedCategory1Id;
    private AppEnum.TypeQuestion mType;

    private OnCategory2SelectedListener mListener;


    @Override
    protected FragmentCategory2Binding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCategory2Binding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterInject() {
        // Only when no working value exists yet are the argument values copied in, so a restored
        // selection is not overwritten.
        if (mSelectedCategory1Id == null) {
            setSelectedCategory1Id(mArgType, mArgSelectedCategory1Id);
        }
        super.calledAfterInject();
    }

    @Override
    protected String getScreenName() {
        // The screen name is built from the short title of mType and the top-level id, so mType
        // must be set before this is called.
        return getScreenName(null, getString(mType.getShortTitleResId()), mSelectedCategory1Id);
    }

    @Override
    void calledAfterViews() {
        mBinding.mCategoriesLayout.setOnCategoryListener(this);
        mBinding.mCategoriesLayout.setAnimate(false);

        Categories2Logic categories2Logic = new Categories2Logic();
        List<CategoryBean> categories2 = categories2Logic.load(mSelectedCategory1Id);

        // A single row gets no 'all' entry; with three rows, for example, a fourth summed row from
        // loadSumInCategory2 is inserted at index 0 with a blank number and the all title.
        if (categories2.size() > 1) {
            CategoryBean category2All = categories2Logic.loadSumInCategory2(this.mSelectedCategory1Id);
            category2All.number = "";
            category2All.title = getString(R.string.category_all);
            categories2.add(0, category2All);
        }

        mBinding.mCategoriesLayout.setCategories(categories2);
        // Returns the scroll position to the top once the new rows are set.
        mBinding.mScrollView.smoothScrollTo(0, 0);
    }

    public void setSelectedCategory1Id(AppEnum.TypeQuestion argType, long selectedCategoryId) {
        mType = argType;
        mSelectedCategory1Id = selectedCategoryId;
    }

    @Override
    public void onCategoryClick(Long category3Id) {
        if (!lock()) {
            return;
        }

        if (mListener != null) {

            UnitBean unit;

            if (category3Id != null) {
                //中分類が選択されていた場合
                Categories3Logic categories3Logic = new Categories3Logic();
                // The tapped id is expanded by loadCategory3Ids into the id array the unit is
                // built from.
                long[] category3Ids = categories3Logic.loadCategory3Ids(category3Id);
                unit = new UnitBean(category3Ids);

            } else {
                //全てが選択された場合
                long[] allCategory2Ids = mBinding.mCategoriesLayout.getAllCategoryId();
                Categories3Logic categories3Logic = new Categories3Logic();
                long[] category3Ids = categories3Logic.loadCategory3Ids(allCategory2Ids);
                // Only this branch passes true as the second UnitBean argument, so a unit from the
                // 'all' row differs from one built from a single row.
                unit = new UnitBean(category3Ids, true);
            }

            mListener.onCategory2Selected(unit);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof OnCategory2SelectedListener) {
            mListener = (OnCategory2SelectedListener) getActivity();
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
                // Each key is read only when present; a missing key leaves the type null and the
                // id at 0.
                mArgType = (AppEnum.TypeQuestion) arguments.getSerializable(M_ARG_TYPE_ARG);
            }
            if (arguments.containsKey(M_ARG_SELECTED_CATEGORY1_ID_ARG)) {
                mArgSelectedCategory1Id = arguments.getLong(M_ARG_SELECTED_CATEGORY1_ID_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("mType", mType);
        // The id is a Long and is stored as Serializable, so a null selection comes back as null
        // rather than 0.
        bundle.putSerializable("mSelectedCategory1Id", mSelectedCategory1Id);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle bundle) {
        super.restoreSavedInstanceState_(bundle);
        // With no saved bundle nothing is restored and the fields keep their current values.
        if (bundle == null) {
            return;
        }
        mType = (AppEnum.TypeQuestion) bundle.getSerializable("mType");
        mSelectedCategory1Id = (Long) bundle.getSerializable("mSelectedCategory1Id");
    }

    public static class FragmentBuilder_ extends FragmentBuilder<Category2Fragment> {
        @Override
        public Category2Fragment build() {
            Category2Fragment fragment = new Category2Fragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgType(AppEnum.TypeQuestion argType) {
            args.putSerializable(M_ARG_TYPE_ARG, argType);
            return this;
        }

        public FragmentBuilder_ mArgSelectedCategory1Id(long selectedCategory1Id) {
            args.putLong(M_ARG_SELECTED_CATEGORY1_ID_ARG, selectedCategory1Id);
            return this;
        }
    }
}
