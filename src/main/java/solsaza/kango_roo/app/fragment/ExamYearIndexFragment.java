/*
 * Lists exam years with their counts and reports the year the user taps. calledAfterViews adds a
 * header once, with a message that depends on the menu argument. It then loads ExamCountBean rows
 * into an ExamCountAdapter and wires up row clicks. A tapped row's testYear is passed to the
 * hosting activity through OnYearSelectedListener. mArgMenu is EXAM_YEAR unless the arguments
 * supply another value, and it also supplies the screen name.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.ExamCountAdapter;
import solsaza.kango_roo.app.bean.ExamCountBean;
import solsaza.kango_roo.app.databinding.FragmentExamYearIndexBinding;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.view.SectionHeaderView;

/**
 * 試験年度一覧Fragment.
 */
public class ExamYearIndexFragment extends BaseFragmentAbstract<FragmentExamYearIndexBinding> {

    private static final String M_ARG_MENU_ARG = "mArgMenu";

    private OnYearSelectedListener mListener;

    /**
     * Default used when no menu argument was given; getScreenName uses its toString value.
     */
    private AppEnum.TypeMenu mArgMenu = AppEnum.TypeMenu.EXAM_YEAR;

    @Override
    protected FragmentExamYearIndexBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentExamYearIndexBinding.inflate(inflater, container, false);
    }
    @Override
    protected String getScreenName() {
        return getScreenName(mArgMenu.toString());
    }

    /**
     * View生成後の処理.
     */
    @Override
    void calledAfterViews() {
        // Guards against adding a second header when calledAfterViews runs again on the same list
        // view; the list data and adapter, by contrast, are reloaded on every call.
        if (mBinding.mListView.getHeaderViewsCount() == 0) {

            SectionHeaderView headerView = SectionHeaderView.build(getActivity());

            // EXAM_YEAR shows two message strings; any other menu value shows only the review
            // message.
            if(mArgMenu == AppEnum.TypeMenu.EXAM_YEAR){
                headerView.bind(R.string.exam_year_msg,R.string.exam_year_msg2);
            } else {
                headerView.bind(R.string.exam_review_msg);
            }
            // Added with null data and as not selectable, so tapping the header does not count as
            // choosing a year.
            mBinding.mListView.addHeaderView(headerView, null, false);
        }

        // ExamYearリストをロード
        final List<ExamCountBean> examCountList = new ExaminationsLogic().loadResults();
        final ExamCountAdapter adapter = new ExamCountAdapter(getActivity(), examCountList);
        mBinding.mListView.setAdapter(adapter);
        // Uses parent.getAdapter() rather than the local adapter. ListView's positions include the
        // header, and the adapter it returns takes the header into account, so getItem(position)
        // matches the tapped row.
        mBinding.mListView
                .setOnItemClickListener(
                        (parent, view, position, id) -> mListView((ExamCountBean) parent.getAdapter().getItem(position)));
    }

    /**
     * リストビュー.
     * @param bean ExamCountBean
     */
    private void mListView(ExamCountBean bean) {
        // The year reaches the listener only when lock() returns true.
        if(!lock()) return;
        if (mListener != null) {
            mListener.onYearSelected(bean.testYear);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnYearSelectedListener) {
            // コンテナにYearListenerをimplementsしていたらアタッチする
            mListener = (OnYearSelectedListener) getActivity();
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
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(M_ARG_MENU_ARG)) {
            mArgMenu = (AppEnum.TypeMenu) arguments.getSerializable(M_ARG_MENU_ARG);
        }
    }

    /**
     * 年度選択時.
     */
    public interface OnYearSelectedListener {
        /**
         * Receives the testYear field of the chosen ExamCountBean.
         */
        void onYearSelected(int year);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ExamYearIndexFragment> {
        @Override
        public ExamYearIndexFragment build() {
            final ExamYearIndexFragment fragment = new ExamYearIndexFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgMenu(AppEnum.TypeMenu menu) {
            args.putSerializable(M_ARG_MENU_ARG, menu);
            return this;
        }
    }
}
