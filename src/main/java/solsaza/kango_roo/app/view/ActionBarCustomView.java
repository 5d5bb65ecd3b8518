/*
 * Custom action bar content with a title and back, top and end buttons. Every button click is
 * routed to one OnMenuClickListener, which tells the buttons apart by the View it receives.
 * Visibility setters show or remove each button. The end button is paired with a hidden dummy
 * whose text and visibility change together with it, so the title stays centred.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import solsaza.kango_roo.app.databinding.ActionbarCustomBinding;

/**
 * アクションバー上に置くカスタムビュー
 * <p>
 * タイトルと、戻る・TOP・終了の各メニューボタンを持つ。mButtonEndDummy は終了ボタンと同じ文言・同じ幅で
 * 反対側の場所を取り(非表示のまま)、タイトルを中央に保つ。
 */
public class ActionBarCustomView extends FrameLayout {

    /**
     * メニューボタンのクリックリスナー
     */
    public interface OnMenuClickListener {
        /**
         * @param v クリックされたボタン(R.id.mButtonBack, mButtonTop, mButtonEnd)
         */
        void onMenuClick(View v);
    }

    /**
     * Inflated during field initialisation with attachToParent true. The layout is already a child
     * of this view when the constructor body wires the buttons.
     */
    private final ActionbarCustomBinding mBinding = ActionbarCustomBinding.inflate(LayoutInflater.from(getContext()), this, true);

    private OnMenuClickListener mListener;

    public ActionBarCustomView(Context context) {
        super(context);
        // The listener is read at click time, so setOnMenuClickListener may come later.
        View.OnClickListener onClick = v -> {
            if (mListener != null) {
                mListener.onMenuClick(v);
            }
        };
        mBinding.mButtonBack.setOnClickListener(onClick);
        mBinding.mButtonTop.setOnClickListener(onClick);
        mBinding.mButtonEnd.setOnClickListener(onClick);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mBinding.mTextTitle.setText(title);
    }

    public void setBackVisibility(boolean visible) {
        mBinding.mButtonBack.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Only VISIBLE counts; both GONE and INVISIBLE return false.
     */
    public boolean isBackVisible() {
        return mBinding.mButtonBack.getVisibility() == VISIBLE;
    }

    public void setTopVisibility(boolean visible) {
        mBinding.mButtonTop.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEndVisibility(boolean visible) {
        mBinding.mButtonEnd.setVisibility(visible ? VISIBLE : GONE);
        // A shown end button leaves the dummy INVISIBLE, so it keeps its space. A hidden end
        // button makes both GONE, so neither takes room.
        mBinding.mButtonEndDummy.setVisibility(visible ? INVISIBLE : GONE);
    }

    public void setEndText(int resId) {
        mBinding.mButtonEnd.setText(resId);
        // Both texts must change together; if only mButtonEnd changed, the dummy's width would no
        // longer match it.
        mBinding.mButtonEndDummy.setText(resId);
    }

    /**
     * 全メニューボタンを非表示にする
     */
    public void clearMenu() {
        // Going through setEndVisibility also removes the dummy.
        setBackVisibility(false);
        setTopVisibility(false);
        setEndVisibility(false);
    }

    /**
     * Only a one-argument constructor exists, so this view is created in code, not inflated from
     * XML.
     */
    public static ActionBarCustomView build(Context context) {
        return new ActionBarCustomView(context);
    }
}
