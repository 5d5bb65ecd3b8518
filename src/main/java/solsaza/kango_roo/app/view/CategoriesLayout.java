/*
 * Vertical list of category rows built in code. setCategories replaces all rows with one
 * CategoryItemView per bean, links each row's click to OnCategoryListener with that bean's id, and
 * can slide the rows in one after another. The list is kept, so getAllCategoryId can return the
 * ids shown, skipping null ids.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CategoryBean;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 分野(CategoryItemView)を縦に並べるレイアウト
 */
public class CategoriesLayout extends LinearLayout {

    /**
     * 分野タップ時のリスナー
     */
    public interface OnCategoryListener {
        /**
         * @param categoryId タップされた分野のID。「全て」の行(idがnull)ではnull
         */
        void onCategoryClick(Long categoryId);
    }

    private final int category_slide_anim_time;

    private OnCategoryListener mListener;

    /** 行を右からスライドインさせるか */
    private boolean mAnimate = true;

    /**
     * Empty until setCategories runs, so getAllCategoryId returns an empty array before that.
     */
    private List<CategoryBean> mCategories = new ArrayList<>();

    public CategoriesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        category_slide_anim_time = getResources().getInteger(R.integer.category_slide_anim_time);
    }

    public void setOnCategoryListener(OnCategoryListener listener) {
        mListener = listener;
    }

    public void setAnimate(boolean animate) {
        mAnimate = animate;
    }

    /**
     * 分野一覧を表示する(前の行は消す)
     */
    public void setCategories(List<CategoryBean> categories) {
        // Old rows are removed first, so calling this again replaces the list instead of appending
        // to it.
        removeAllViews();
        mCategories = categories;

        for (int i = 0; i < categories.size(); i++) {
            final CategoryBean category = categories.get(i);
            CategoryItemView itemView = CategoryItemView.build(getContext());
            itemView.bind(category);
            // Each lambda captures its own bean, so a click reports that row's id. mListener is
            // read at click time, so it may be set after the rows are built.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCategoryClick(category.id);
                }
            });
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            if (mAnimate) {
                // 上の行から順に右からスライドイン
                itemView.setTranslationX(getResources().getDisplayMetrics().widthPixels);
                // Each row starts one screen width to the right and waits i half-durations. With
                // 400 ms, row 0 starts at once, row 1 at 200 ms and row 2 at 400 ms. The long cast
                // comes before the multiply, and the division truncates.
                itemView.animate().translationX(0).setDuration(category_slide_anim_time)
                        .setStartDelay((long) i * category_slide_anim_time / 2);
            }
        }
    }

    /**
     * 表示中の分野のID(「全て」の行を除く)を表示順に返す
     */
    public long[] getAllCategoryId() {
        // Starting from the empty array means that no categories, or only null ids, give a
        // zero-length array rather than null.
        long[] ids = ArrayUtils.EMPTY_LONG_ARRAY;
        for (CategoryBean category : mCategories) {
            if (category.id != null) {
                // ArrayUtils.add returns a new, longer array, so the result must be assigned back
                // to ids; order follows the list.
                ids = ArrayUtils.add(ids, category.id);
            }
        }
        return ids;
    }
}
