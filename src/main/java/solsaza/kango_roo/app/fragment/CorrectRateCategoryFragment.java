/*
 * Lists the correct rate for each question category. Setup adds one header, loads the per-category
 * beans from CorrectRateLogic and binds them to the list. A tap on a row passes that row's id to
 * the host activity through OnCategorySelectedListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.CorrectRateCountByCategoryAdapter;
import solsaza.kango_roo.app.bean.CorrectRateCountByCategoryBean;
import solsaza.kango_roo.app.databinding.FragmentCorrectRateCategoryBinding;
import solsaza.kango_roo.app.logic.CorrectRateLogic;

/**
 * 分野別正解率画面
 *
 */
public class CorrectRateCategoryFragment extends BaseFragmentAbstract<FragmentCorrectRateCategoryBinding> {

    @Override
    protected FragmentCorrectRateCategoryBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCorrectRateCategoryBinding.inflate(inflater, container, false);
    }

    private OnCategorySelectedListener mListener;

    /**
     * 分野が選択された時のコールバック
     */
    public interface OnCategorySelectedListener {
        /**
         * 分野が選択された時のコールバック
         *
         * @param typeId タイプID
         */
        void onTypeSelected(int typeId);
    }

    @Override
    void calledAfterViews() {

        // Guarded so that running setup again on the same list does not add a second header.
        if (mBinding.mListView.getHeaderViewsCount() == 0) {
            TextView header = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            header.setText(R.string.correct_rate_category_msg);
            // Added as not selectable, so tapping the header fires no item click.
            mBinding.mListView.addHeaderView(header, null, false);
        }

        CorrectRateLogic nswrLogic = new CorrectRateLogic();
        List<CorrectRateCountByCategoryBean> resultList = nswrLogic.loadResultsByType();

        CorrectRateCountByCategoryAdapter adapter = new CorrectRateCountByCategoryAdapter(getActivity(), resultList);
        mBinding.mListView.setAdapter(adapter);
        // parent.getAdapter() is the list's header-wrapping adapter, so getItem(position) skips
        // the header and returns the bean of the tapped row.
        mBinding.mListView.setOnItemClickListener((parent, view, position, id) -> mListView((CorrectRateCountByCategoryBean) parent.getAdapter().getItem(position)));
    }

    /**
     * アイテムクリック
     *
     * @param bean 1行分のデータ
     */
    private void mListView(CorrectRateCountByCategoryBean bean) {
        // A tap made while the lock is held is dropped.
        if (!lock()) return;

        if (mListener != null) {
            // The bean id is narrowed to int for the callback.
            mListener.onTypeSelected((int) bean.id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity that implements the interface receives selections; otherwise taps are
        // dropped without notice.
        if (getActivity() instanceof OnCategorySelectedListener) {
            mListener = (OnCategorySelectedListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A builder creating a new instance of the fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<CorrectRateCategoryFragment> {

        @Override
        public CorrectRateCategoryFragment build() {
            CorrectRateCategoryFragment fragment = new CorrectRateCategoryFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
