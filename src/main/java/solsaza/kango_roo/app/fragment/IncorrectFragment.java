/*
 * Lists the questions currently marked as incorrect, under a single non-clickable header, and
 * forwards taps to the host activity. The list comes from QuestionsLogic.loadForIncorrect and is
 * rebuilt on every calledAfterViews call. ListFragmentAbstract supplies the ListView lookup, the
 * item-click wiring, scroll-position reporting and refresh(), which deletes INCORRECT results
 * before rebuilding. The host receives the set-button and question-tap events only if it
 * implements OnIncorrectListener.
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
import solsaza.kango_roo.app.adapter.HistoryAdapter;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.databinding.FragmentIncorrectBinding;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

/**
 * 苦手問題一覧画面
 */
public class IncorrectFragment extends ListFragmentAbstract<FragmentIncorrectBinding> implements BaseFragmentAbstract.FragmentDisplayInterface {

    /**
     * Set in onAttach only when the host activity implements OnIncorrectListener, and null
     * otherwise, so every callback checks it first.
     */
    private OnIncorrectListener mListener;

    @Override
    protected FragmentIncorrectBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentIncorrectBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {

        // ヘッダービュー
        if (mListView.getHeaderViewsCount() == 0) {
            // The header is added only when none exists, because refresh() runs calledAfterViews
            // again and would otherwise stack duplicate headers.
            TextView textView = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            textView.setText(R.string.incorrect_msg);
            // Passing false for isSelectable stops the header from being clicked, but it still
            // takes list position 0.
            mListView.addHeaderView(textView, null, false);
        }

        // ListViewの設定
        QuestionsLogic logic = new QuestionsLogic();
        // Loaded again on each call, so a refresh shows the current incorrect questions.
        List<HistoryBean> list = logic.loadForIncorrect();
        HistoryAdapter adapter = new HistoryAdapter(getActivity(), list);
        mListView.setAdapter(adapter);

        // セットボタンを押下した際の処理
        mBinding.mButtonSet.setOnClickListener(view -> mButtonSet());

        // The parent attaches the item-click listener that routes to mListView below.
        super.calledAfterViews();
    }

    /**
     * セットボタンを押下した際の処理
     */
    private void mButtonSet() {
        if (mListener != null) {
            mListener.onQuestionSet();
        }
    }

    @Override
    void mListView(AdapterView<?> parent, View view, int position, long id) {
        // The parent takes the lock and reports the scroll position before the question is opened.
        super.mListView(parent, view, position, id);

        if (mListener == null || parent == null) {
            return;
        }
        // With a header present, parent.getAdapter() is the header-wrapping adapter, so the raw
        // position (header counted as 0) maps straight to the right HistoryBean.
        HistoryBean entity = (HistoryBean) parent.getAdapter().getItem(position);
        mListener.onQuestionStart(entity.questionId);
    }

    @Override
    protected ResultsLogic.TypeWay getTypeWay() {
        // refresh() passes this type to ResultsLogic.deleteByType, so only incorrect-mode results
        // are cleared.
        return ResultsLogic.TypeWay.INCORRECT;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnIncorrectListener) {
            mListener = (OnIncorrectListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public interface OnIncorrectListener {

        /**
         * セットボタンを押下後に呼び出されます。
         */
        void onQuestionSet();

        /**
         * 問題をタップした際に呼び出されます。
         */
        void onQuestionStart(long questionId);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<IncorrectFragment> {
        @Override
        public IncorrectFragment build() {
            IncorrectFragment fragment = new IncorrectFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
