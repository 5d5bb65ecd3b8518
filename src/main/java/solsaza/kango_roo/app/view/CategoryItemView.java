/*
 * A RelativeLayout row for the category list: its binding is inflated into the view at
 * construction, and bind copies a CategoryBean's title, question count and three bar weights onto
 * the children, then starts the bar's animation.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import solsaza.kango_roo.app.bean.CategoryBean;
import solsaza.kango_roo.app.databinding.ViewCategoryItemBinding;

/**
 * 分野一覧に表示するアイテムを表すView
 */
public class CategoryItemView extends RelativeLayout {

    /**
     * Field initializers run after the super constructor, so getContext() is already set when the
     * binding is inflated with this view as parent.
     */
    private final ViewCategoryItemBinding mBinding = ViewCategoryItemBinding.inflate(LayoutInflater.from(getContext()), this);

    public CategoryItemView(Context context) {
        super(context);
    }

    /**
     * タイトル・問題数・棒グラフをセットし、棒グラフのアニメーションを始める
     */
    public void bind(CategoryBean bean) {
        mBinding.mTextTitle.setText(bean.getTitle());
        mBinding.mTextCount.setText(String.valueOf(bean.questionCount));
        mBinding.mBarGraph.setBarWeight(bean.unansweredCount, bean.reviewCount, bean.perfectCount);
        mBinding.mBarGraph.startAnimation();
    }

    public static CategoryItemView build(Context context) {
        return new CategoryItemView(context);
    }
}
