/*
 * Lists the bookmarked questions. When the views are set up it loads them, shows their count in a
 * header row that cannot be selected, and fills the list with a search-result adapter. An empty
 * list brings up an alert whose dismissal calls the host's onError. Tapping a row passes its
 * question ID to the host through OnBookmarkListener, which is picked up in onAttach.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.SearchResultAdapter;
import solsaza.kango_roo.app.bean.SearchResultBean;
import solsaza.kango_roo.app.databinding.FragmentBookmarksBinding;
import solsaza.kango_roo.app.logic.BookmarksLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * ブックマーク問題一覧表示画面
 */
public class BookmarksFragment extends ListFragmentAbstract<FragmentBookmarksBinding> {
    public interface OnBookmarkListener {
        /**
         * 指定された問題IDで問題を開始する
         *
         * @param questionId 問題ID
         */
        void onQuestionStart(long questionId);
    }

    private OnBookmarkListener mListener;
    private TextView mTextCount;

    @Override
    protected FragmentBookmarksBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentBookmarksBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        BookmarksLogic bookmarksLogic = new BookmarksLogic();
        List<SearchResultBean> list = bookmarksLogic.load();

        // Adds the header only when the list has none, so repeated setup on the same list does not
        // stack headers.
        if (mListView.getHeaderViewsCount() == 0) {
            mTextCount = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            mListView.addHeaderView(mTextCount, null, false);
        }

        String countText = getString(R.string.bookmark_msg);
        // bookmark_msg is a format string that takes the bookmark count as its only argument and
        // is rendered as HTML.
        mTextCount.setText(HtmlUtil.fromHtml(String.format(countText, list.size())));

        SearchResultAdapter adapter = new SearchResultAdapter(getActivity(), list);
        mListView.setAdapter(adapter);

        // The adapter is set even when the list is empty, so the header still shows a count of
        // zero behind the alert.
        if (list.size() == 0) {
            this.showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_bookmark, (dl) -> {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError();
                }
            });
        }

        // The base list setup runs after the adapter is in place.
        super.calledAfterViews();
    }

    @Override
    void mListView(AdapterView<?> parent, View view, int position, long id) {
        super.mListView(parent, view, position, id);
        if (mListener == null || mListView == null) {
            return;
        }
        // parent.getAdapter() accounts for the header row, so position maps to the right bean even
        // though the header occupies index 0.
        SearchResultBean bean = (SearchResultBean) parent.getAdapter().getItem(position);
        mListener.onQuestionStart(bean.questionId);
    }

    /**
     * モード取得
     *
     * @return モード
     */
    @Override
    protected ResultsLogic.TypeWay getTypeWay() {
        return ResultsLogic.TypeWay.BOOKMARK;
    }

    @Override
    public void onAttach(Context activity) {

        super.onAttach(activity);

        // Resolved on every attach; set to null when the host does not implement it, so row taps
        // are then ignored.
        if (getActivity() instanceof OnBookmarkListener) {
            mListener = (OnBookmarkListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<BookmarksFragment> {

        @Override
        public BookmarksFragment build() {
            BookmarksFragment fragment = new BookmarksFragment();
            // args is the bundle built up through the inherited builder and becomes the fragment's
            // arguments.
            fragment.setArguments(args);
            return fragment;
        }

    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }
}
