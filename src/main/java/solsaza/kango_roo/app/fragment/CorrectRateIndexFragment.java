/*
 * Shows correct-rate groups for one question type and reports the chosen group to the host
 * activity. The question type comes from the fragment arguments through injectFragmentArguments_,
 * or stays REQUIRED when no argument was stored. That type feeds both the screen name and the
 * CorrectRateLogic query. calledAfterViews adds a header, fills the list and wires item clicks to
 * mListView. mListView forwards the item's type to the activity when the activity implements
 * OnCorrectRateSelectedListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.CorrectRateCountAdapter;
import solsaza.kango_roo.app.bean.CorrectRateCountBean;
import solsaza.kango_roo.app.databinding.FragmentCorrectRateCategoryBinding;
import solsaza.kango_roo.app.logic.CorrectRateLogic;

/**
 * 正解率一覧
 */
public class CorrectRateIndexFragment extends BaseFragmentAbstract<FragmentCorrectRateCategoryBinding> {
    
    /**
     * Bundle key used by both the builder setter and injectFragmentArguments_, so the two must
     * keep the same string.
     */
    private static final String M_ARG_TYPE_QUESTION_ARG = "mArgTypeQuestion";
    private AppEnum.TypeQuestion mArgTypeQuestion = AppEnum.TypeQuestion.REQUIRED;
    
    @Override
    protected FragmentCorrectRateCategoryBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCorrectRateCategoryBinding.inflate(inflater, container, false);
    }
    
    @Override
    protected String getScreenName() {
        return getScreenName(null, getString(mArgTypeQuestion.getShortTitleResId()));
    }
    
    @Override
    void calledAfterViews() {
        // The header is added only when none exists, so running calledAfterViews again on the same
        // list view does not stack duplicate headers.
        if (mBinding.mListView.getHeaderViewsCount() == 0) {
            TextView textView = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            textView.setText(R.string.correct_rate_index_msg);
            // Passing false as the last argument makes the header row non-selectable, so taps on
            // it are not reported as item clicks.
            mBinding.mListView.addHeaderView(textView, null, false);
        }
        
        CorrectRateLogic logic = new CorrectRateLogic();
        List<CorrectRateCountBean> dataSource = logic.loadResultsByCorrectRate(mArgTypeQuestion);
        
        CorrectRateCountAdapter adapter = new CorrectRateCountAdapter(getActivity(), dataSource);
        mBinding.mListView.setAdapter(adapter);
        
        // ListView positions count the header row, and getItem on the parent's adapter (a
        // header-wrapping adapter once a header is present) maps that position back to the bean.
        mBinding.mListView.setOnItemClickListener((parent, view, position, id) ->
                mListView((CorrectRateCountBean) parent.getAdapter().getItem(position))
        );
    }
    
    private void mListView(CorrectRateCountBean item) {
        // When lock() returns false the click ends here and the listener is not called.
        if (!lock()) {
            return;
        }
    
        if (mListener != null) {
            mListener.onCorrectRateSelected(item.type);
        }
    }

    /* --- イベント --- */
    private OnCorrectRateSelectedListener mListener;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the host activity, not from the context argument; an activity
        // without the interface leaves it null, and clicks then reach no listener.
        if (getActivity() instanceof OnCorrectRateSelectedListener) {
            mListener = (OnCorrectRateSelectedListener) getActivity();
        } else {
            mListener = null;
        }
    }
    
    /**
     * 正解率選択時のリスナー
     */
    public interface OnCorrectRateSelectedListener {
        void onCorrectRateSelected(CorrectRateLogic.TypeCorrectRate typeCorrectRate);
    }

    /* --- builder --- */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        // Without the key the field keeps its REQUIRED default; the serializable value is cast
        // back to the enum type it was stored as.
        if (arguments != null && arguments.containsKey(M_ARG_TYPE_QUESTION_ARG)) {
            mArgTypeQuestion = (AppEnum.TypeQuestion) arguments.getSerializable(M_ARG_TYPE_QUESTION_ARG);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<CorrectRateIndexFragment> {
        @Override
        public CorrectRateIndexFragment build() {
            CorrectRateIndexFragment _fragment = new CorrectRateIndexFragment();
            _fragment.setArguments(args);
            return _fragment;
        }

        public FragmentBuilder_ mArgTypeQuestion(AppEnum.TypeQuestion typeQuestion) {
            args.putSerializable(M_ARG_TYPE_QUESTION_ARG, typeQuestion);
            return this;
        }
    }
    
}
