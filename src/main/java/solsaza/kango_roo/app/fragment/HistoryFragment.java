/*
 * Shows the answer history as a list and opens either a chosen entry or the incorrect-questions
 * screen through the hosting activity. calledAfterViews adds a header once and loads HistoryBean
 * rows from ResultHistoriesLogic. It enables the incorrect button only when StatusesLogic reports
 * an incorrect answer, and then hands over to ListFragmentAbstract. A row tap first goes through
 * the parent's mListView; the listener then receives the entry's history type, history ID and
 * question ID.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.HistoryAdapter;
import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.databinding.FragmentHistoryBinding;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;

/**
 * 履歴Fragment.
 */
public class HistoryFragment extends ListFragmentAbstract<FragmentHistoryBinding>
        implements BaseFragmentAbstract.FragmentDisplayInterface {

    private OnHistoryListener mListener;

    @Override
    protected FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentHistoryBinding.inflate(inflater, container, false);
    }


    /**
     * View生成後の処理.
     */
    @Override
    void calledAfterViews() {
        // mListView here is the list view field from ListFragmentAbstract, not the click method of
        // the same name. The header check keeps repeated calls from stacking headers.
        if (mListView.getHeaderViewsCount() == 0) {
            // The header is a plain TextView styled through the sectionHeaderStyle theme attribute
            // rather than a layout.
            final TextView headerView = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            headerView.setText(R.string.history_msg);
            mListView.addHeaderView(headerView, null, false);
        }

        // リストをロード
        final List<HistoryBean> list = new ResultHistoriesLogic().load();
        final HistoryAdapter adapter = new HistoryAdapter(getActivity(), list);
        mListView.setAdapter(adapter);

        // 不正解が一つも存在しない場合は不正解問題Buttonは押下不可
        mBinding.mButtonIncorrect.setEnabled(new StatusesLogic().hasIncorrect());
        mBinding.mButtonIncorrect.setOnClickListener(v -> mButtonIncorrect());

        // Called after the adapter and button are in place.
        super.calledAfterViews();
    }

    //----------------------------------
    // リストビュー関連
    //----------------------------------

    @Override
    void mListView(AdapterView<?> parent, View view, int position, long id) {
        // The parent's handling runs before the listener is called.
        super.mListView(parent, view, position, id);
        if (mListener != null && parent != null) {
            // getItem on the parent's adapter accounts for the non-selectable header at position
            // 0.
            final HistoryBean bean = (HistoryBean) parent.getAdapter().getItem(position);
            mListener.onQuestionStart(bean.historyType, bean.historyId, bean.questionId);
        }
    }

    /**
     * 結果の種類.
     * @return 結果の種類
     */
    @Override
    protected ResultsLogic.TypeWay getTypeWay() {
        // Tells the parent class that these results are of the HISTORY kind.
        return ResultsLogic.TypeWay.HISTORY;
    }


    //----------------------------------
    // ボタン関連
    //----------------------------------

    /**
     * 不正解ボタン.
     */
    private void mButtonIncorrect() {
        if (mListener != null) {
            mListener.onIncorrect();
        }
    }


    //----------------------------------
    // コールバック関連
    //----------------------------------

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is taken from the activity only if it implements OnHistoryListener;
        // otherwise it is cleared and taps do nothing beyond the parent's handling.
        if (getActivity() instanceof OnHistoryListener) {
            // コンテナにHistoryListenerをimplementsしていたらアタッチする
            mListener = (OnHistoryListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    //----------------------------------
    // interface
    //----------------------------------

    /**
     * HistoryListener.
     */
    public interface OnHistoryListener {

        /**
         * 問題Fragment開始.
         * @param historyType Fragmentタイプ
         * @param historyId 履歴ID
         * @param questionId 問題ID
         */
        void onQuestionStart(int historyType, long historyId, long questionId);

        /**
         * 不正解問題Fragment開始.
         */
        void onIncorrect();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<HistoryFragment> {
        @Override
        public HistoryFragment build() {
            final HistoryFragment fragment = new HistoryFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
