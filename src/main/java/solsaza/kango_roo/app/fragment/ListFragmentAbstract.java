/*
 * Base for list screens: finds the ListView with id mListView in the inflated layout, routes its
 * item clicks to mListView(), and reports the scroll position to a host implementing
 * OnListListener. Subclasses call super.calledAfterViews to get the click listener, and start
 * their mListView override with super so the lock and position report run first. refresh() deletes
 * the results of the subclass's getTypeWay() and then rebuilds the screen through
 * calledAfterViews.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.logic.ResultsLogic;

/**
 * リスト画面用の親Fragment。
 */
public abstract class ListFragmentAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> implements BaseFragmentAbstract.FragmentDisplayInterface {

    public static final String TAG = ListFragmentAbstract.class.getSimpleName();

    /**
     * Valid between onCreateView and onDestroyView; cleared in onDestroyView.
     */
    protected ListView mListView;

    private OnListListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mListView = view.findViewById(R.id.mListView);
        return view;
    }

    @Override
    void calledAfterViews() {
        // Subclasses must reach this through super, or item taps are never delivered.
        mListView.setOnItemClickListener(this::mListView);
    }

    @Override
    public void refresh() {
        ResultsLogic logic = new ResultsLogic();
        // Results are deleted before the rebuild so the rebuilt list reflects the cleared state.
        logic.deleteByType(getTypeWay());
        calledAfterViews();
    }

    /**
     * ListViewのスクロール位置を設定する。
     * @param position 上からの位置
     * @param offset　ListView上端からのオフセット
     */
    public void setListViewPosition(int position, int offset) {
        // Any exception, such as the NullPointerException raised once onDestroyView has cleared
        // mListView, is ignored, so a late restore does nothing.
        try {
            mListView.setSelectionFromTop(position, offset);
        } catch (Exception e) {
            // 何もしない
        }
    }

    /**
     * リストビューを押下した際の処理
     * @param parent 親
     * @param view 画面(ヘッダーが含まれる)
     * @param position ListView上の位置
     * @param id アダプターのitemId
     */
    void mListView(AdapterView<?> parent, View view, int position, long id) {
        // A false lock() drops the tap, so no position is reported.
        if (!lock()) {
            return;
        }
        if (mListener != null && parent != null) {
            // Reports the same pair setListViewPosition takes back; for example position 5 with
            // top -30 restores item 5 scrolled 30 pixels above the list's top edge.
            mListener.onSaveListViewPosition(
                    parent.getFirstVisiblePosition(),
                    parent.getChildAt(0).getTop());
        }
    }

    protected abstract ResultsLogic.TypeWay getTypeWay();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnListListener) {
            mListener = (OnListListener) getActivity();
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Dropped before the parent tears down the view so the fragment keeps no reference to the
        // old ListView.
        mListView = null;
        super.onDestroyView();
    }

    public interface OnListListener {
        /**
         * ListViewのスクロールする際のイベント
         * @param firstVisibleItem 可視アイテムの一番上
         * @param topOffset 上からのオフセット
         */
        void onSaveListViewPosition(int firstVisibleItem, int topOffset);
    }
}
