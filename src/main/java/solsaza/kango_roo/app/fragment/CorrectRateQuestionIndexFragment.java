/*
 * Lists the history loaded by CorrectRateResultHistoriesLogic for correct-rate study and tells the
 * host activity which row was picked. calledAfterViews adds a two-line section header once, sets a
 * HistoryAdapter over the loaded beans, then runs the base setup. The overridden click handler
 * runs the base handling first and then reports the position through OnHistoryListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.HistoryAdapter;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.databinding.FragmentCorrectRateQuestionIndexBinding;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.view.SectionHeaderView;

/**
 * 正解率別 問題一覧
 */
public class CorrectRateQuestionIndexFragment extends ListFragmentAbstract<FragmentCorrectRateQuestionIndexBinding> {

    @Override
    protected FragmentCorrectRateQuestionIndexBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCorrectRateQuestionIndexBinding.inflate(inflater, container, false);
    }

    @Override
    protected ResultsLogic.TypeWay getTypeWay() {
        // No TypeWay is supplied to the base class for this list.
        return null;
    }

    @Override
    void calledAfterViews() {
        // Guarded so that repeated calls add the header only once.
        if (mListView.getHeaderViewsCount() == 0) {
            SectionHeaderView headerView = SectionHeaderView.build(getActivity());
            headerView.bind(R.string.exam_question_msg, R.string.exam_question_msg2);
            mListView.addHeaderView(headerView, null, false);
        }

        CorrectRateResultHistoriesLogic logic = new CorrectRateResultHistoriesLogic();

        ArrayList<HistoryBean> dataSource = logic.load();

        HistoryAdapter adapter = new HistoryAdapter(getActivity(), dataSource);
        mListView.setAdapter(adapter);

        // The base setup runs only after the header and adapter are in place on mListView.
        super.calledAfterViews();
    }

    @Override
    void mListView(AdapterView<?> parent, View view, int position, long id) {
        super.mListView(parent, view, position, id);

        // A null parent skips the notification, so such calls still get the base handling but
        // report nothing.
        if (mListener != null && parent != null) {
            // The raw AdapterView position is passed on; it counts the header row added in
            // calledAfterViews, so the first history row arrives as 1, not 0.
            mListener.onQuestionSelected(position);
        }
    }

    /* --- イベント --- */
    private OnHistoryListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the host activity; otherwise it is null and selections go
        // unreported.
        if (getActivity() instanceof OnHistoryListener) {
            mListener = (OnHistoryListener) getActivity();
        } else {
            mListener = null;
        }
    }

    /**
     * 履歴選択時のリスナー
     */
    public interface OnHistoryListener {
        void onQuestionSelected(int sort);
    }

    /* --- builder --- */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<CorrectRateQuestionIndexFragment> {
        @Override
        public CorrectRateQuestionIndexFragment build() {
            CorrectRateQuestionIndexFragment _fragment = new CorrectRateQuestionIndexFragment();
            _fragment.setArguments(args);
            return _fragment;
        }
    }
}
