/*
 * Runs a keyword or ID search on a background thread and shows the results in a list, with a
 * header giving the keyword and the result count. Tapping a row asks the host activity to start
 * that question. calledAfterViews shows the progress layout and hides the list, then search() runs
 * SearchLogic and posts the results back to the main thread. There, setListView either shows a
 * no-result dialog or fills the list, swaps the progress layout for the list, and applies the
 * stored scroll position. Because the activity may send a position before any results exist,
 * setListViewPosition stores it and applies it only once the list is visible.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.SearchResultAdapter;
import solsaza.kango_roo.app.bean.SearchResultBean;
import solsaza.kango_roo.app.databinding.FragmentSearchResultBinding;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.SearchLogic;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * 検索結果を表示するフラグメント
 */
public class SearchResultFragment extends ListFragmentAbstract<FragmentSearchResultBinding> {
    /**
     * These keys must match between FragmentBuilder_ and injectFragmentArguments_, or the
     * arguments are silently ignored.
     */
    private static final String M_ARG_IS_ALL_ARG = "mArgIsAll";
    private static final String M_ARG_KEYWORD_ARG = "mArgKeyword";

    @Override
    protected FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchResultBinding.inflate(inflater, container, false);
    }

    /**
     * 接するアクティビティ
     */
    private OnSearchResultListener mListener;

    /**
     * リストの最初に見えている位置
     */
    private int mTopPosition;

    /**
     * リストの最初に見えている位置(Y座標)
     */
    private int mTopPositionY;

    /**
     * 接するアクティビティへのインターフェース
     */
    public interface OnSearchResultListener {
        /**
         * 問題を開始する時に呼び出される
         *
         * @param questionId 問題ID
         */
        void onQuestionStart(long questionId);
    }

    /**
     * 検索キーワード
     */
    private String mArgKeyword;

    /**
     * すべて検索するか？（キーワードでの検索の場合はtrue、IDでの検索ならfalse）
     */
    private boolean mArgIsAll = true;

    @Override
    void calledAfterViews() {
        // 結果表示前にローディング
        mBinding.mLayoutProgress.setVisibility(View.VISIBLE);
        // While the list is GONE, setListViewPosition only records the position and does not
        // scroll.
        mListView.setVisibility(View.GONE);

        // キーワード検索
        search();

        super.calledAfterViews();
    }

    /**
     * 検索結果を取得して、リストビューを更新する
     */
    private void search() {
        // Each call creates its own executor; shutdown right after submit still lets the queued
        // search finish, then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            List<SearchResultBean> resultList = new ArrayList<>();
            SearchLogic searchLogic = new SearchLogic();
            // Example: with mArgIsAll false, the keyword string is used as an ID and gives at most
            // one result; a null lookup leaves the list empty, which leads to the no-result
            // dialog.
            if (mArgIsAll) {
                // キーワードで検索
                resultList = searchLogic.searchBy(mArgKeyword);
            } else {
                // IDで検索
                SearchResultBean result = searchLogic.searchById(mArgKeyword);
                if (result != null) resultList.add(result);
            }

            // 検索結果をリストビューにセット
            List<SearchResultBean> finalResultList = resultList;
            // Views may only be touched on the main thread; by the time this runs, the fragment
            // may already be detached, which setListView checks for.
            new Handler(Looper.getMainLooper()).post(() -> setListView(finalResultList));
        });
        executor.shutdown();
    }


    /**
     * リストビューに問題を表示する
     */
    private void setListView(List<SearchResultBean> resultList) {

        // フラグメントが破棄されている場合は何もしない
        if (!isAdded()) return;

        // 表示するのが一件もなければメッセージを出して終わる
        if (resultList == null || resultList.size() == 0) {
            // The callback passed with the dialog reports the failure to mOnErrorListener when one
            // is set.
            showAlertDialog(R.string.dialog_title_no_question, R.string.dialog_msg_no_question, (dialog) -> {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError();
                }
            });
            return;
        }

        // ヘッダ情報をセット
        if (mListView.getHeaderViewsCount() == 0) {
            // 汚いソースだが、Headerのテキストに色を付けたいため
            TextView headerView = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            // The format string receives the keyword and the result count, for example the keyword
            // and 3 when three questions matched; the ID variant of the message is used when
            // mArgIsAll is false.
            headerView.setText(HtmlUtil.fromHtml(String.format(
                    getString((mArgIsAll ? R.string.keyword_search_result_msg : R.string.keyword_search_result_msg_id)),
                    mArgKeyword, resultList.size())));
            // false makes the header unselectable, so a tap on it never reaches the list's item
            // handling.
            mListView.addHeaderView(headerView, null, false);
        }

        // リストビューを更新
        SearchResultAdapter adapter = new SearchResultAdapter(getActivity(), resultList);
        mListView.setAdapter(adapter);

        // プログレスを非表示にして、リストビューを表示する
        mBinding.mLayoutProgress.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);

        // リストビューの位置を移動する
        super.setListViewPosition(mTopPosition, mTopPositionY);
    }

    @Override
    public void setListViewPosition(int topPosition, int topPositionY) {
        // 渡されたポジションを保持する（Activityから呼び出されるのがsetListViewより先のため）
        mTopPosition = topPosition;
        mTopPositionY = topPositionY;

        // すでにリストが表示されてる場合はポジションを変更
        if (mListView.getVisibility() == View.VISIBLE) super.setListViewPosition(topPosition, topPositionY);
    }

    /**
     * 問題を表示する（リストをクリックした時の処理）
     */
    @Override
    void mListView(AdapterView<?> parent, View view, int position, long id) {
        super.mListView(parent, view, position, id);
        // No host listener means the tap is handled only by the base class.
        if (mListener == null || parent == null) return;

        // With a header present, ListView.getAdapter returns a header-aware wrapper, so position
        // maps to the right SearchResultBean despite the header row at position 0.
        mListener.onQuestionStart(((SearchResultBean) parent.getAdapter().getItem(position)).questionId);
    }

    /**
     * 解答方法を指定する
     */
    @Override
    protected ResultsLogic.TypeWay getTypeWay() {
        return ResultsLogic.TypeWay.SEARCH;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is set only when the activity implements the interface; otherwise taps
        // start nothing.
        if (getActivity() instanceof SearchResultFragment.OnSearchResultListener) {
            mListener = (SearchResultFragment.OnSearchResultListener) getActivity();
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
        // Missing keys leave mArgKeyword null and mArgIsAll at its default of true, which means a
        // keyword search.
        if (arguments != null) {
            if (arguments.containsKey(M_ARG_KEYWORD_ARG)) {
                mArgKeyword = arguments.getString(M_ARG_KEYWORD_ARG);
            }
            if (arguments.containsKey(M_ARG_IS_ALL_ARG)) {
                mArgIsAll = arguments.getBoolean(M_ARG_IS_ALL_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<SearchResultFragment> {
        @Override
        public SearchResultFragment build() {
            SearchResultFragment fragment = new SearchResultFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgKeyword(String keyword) {
            args.putString(M_ARG_KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ mArgIsAll(boolean isAll) {
            args.putBoolean(M_ARG_IS_ALL_ARG, isAll);
            return this;
        }
    }

}
