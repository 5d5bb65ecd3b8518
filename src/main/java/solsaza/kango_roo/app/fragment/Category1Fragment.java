/*
 * Shows one row per top-level category loaded from Categories1Logic, and reports taps to the
 * hosting activity. Each row has a bar built from that category's unanswered, review and perfect
 * counts. calledAfterViews builds the rows and wires the last-category text, and onResume replays
 * the bar animation on the rows kept in mCategoryViews. onAttach takes the activity as listener
 * only if it implements OnCategory1SelectedListener. Every tap must first pass lock(), so a tap
 * made while the lock is held is dropped.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.bean.CategoryBean;
import solsaza.kango_roo.app.databinding.FragmentCategory1Binding;
import solsaza.kango_roo.app.logic.Categories1Logic;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.view.QuestionTypeItemView;

public class Category1Fragment extends BaseFragmentAbstract<FragmentCategory1Binding> {

    public interface OnCategory1SelectedListener {
        void onCategory1Selected(long category1Id);

        void onLastCategory();
    }

    private OnCategory1SelectedListener mListener;
    /**
     * Rows built by setCategoryViews, kept so onResume can restart each bar animation; it is
     * cleared together with the layout so the two stay in step.
     */
    private List<QuestionTypeItemView> mCategoryViews = new ArrayList<>();

    @Override
    protected FragmentCategory1Binding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCategory1Binding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        this.setCategoryViews();

        ConfigsLogic configsLogic = new ConfigsLogic();
        // The last-category text is clickable only when ConfigsLogic reports a saved last unit.
        mBinding.mTextLastCategory.setEnabled(configsLogic.hasLastUnit());
        mBinding.mTextLastCategory.setOnClickListener(v -> mTextLastCategory());
    }


    @Override
    public void onResume() {
        super.onResume();

        this.startBarAnimation();
    }

    private void setCategoryViews() {
        // Clearing both the layout and the list first means a repeated call replaces the rows
        // instead of appending duplicates.
        mBinding.mLayoutCategory.removeAllViews();
        mCategoryViews.clear();

        Categories1Logic categories1Logic = new Categories1Logic();
        List<CategoryBean> categories1 = categories1Logic.load();

        for (CategoryBean category : categories1) {
            QuestionTypeItemView itemView = QuestionTypeItemView.build(getContext());
            itemView.setText(category.getTitle());
            itemView.setBarWeight(category.unansweredCount, category.reviewCount, category.perfectCount);
            itemView.setOnClickListener(v -> {
                // When lock() returns false the tap is ignored, so two quick taps cannot both
                // navigate.
                if (!lock()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCategory1Selected(category.id);
                }
            });
            mBinding.mLayoutCategory.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mCategoryViews.add(itemView);
        }
    }

    private void mTextLastCategory() {
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            mListener.onLastCategory();
        }
    }

    private void startBarAnimation() {
        for (QuestionTypeItemView itemView : mCategoryViews) {
            itemView.startBarAnimation();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host activity does not implement the interface, mListener stays null and taps
        // only take the lock.
        if (getActivity() instanceof OnCategory1SelectedListener) {
            mListener = (OnCategory1SelectedListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<Category1Fragment> {
        @Override
        public Category1Fragment build() {
            Category1Fragment fragment = new Category1Fragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
