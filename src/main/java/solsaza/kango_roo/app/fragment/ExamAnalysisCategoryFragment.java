/*
 * Drills exam results down one level at a time, choosing the level from mArgCategory. With no
 * category it lists counts per question type. With CATEGORY1 it lists loadResultsByCategory1 for
 * the int form of mArgId, and with any other category it lists loadResultsByCategory2 for mArgId.
 * The three arguments are read from the bundle in injectFragmentArguments_. The same three-way
 * choice then drives the screen name, the header text, the ExaminationsLogic query and the
 * listener callback. A click hands the chosen bean's id to the host activity, and at the last
 * level its title as well.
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
import solsaza.kango_roo.app.adapter.ExamCountByCategoryAdapter;
import solsaza.kango_roo.app.bean.ExamCountByCategoryBean;
import solsaza.kango_roo.app.databinding.FragmentExamAnalysisCategoryBinding;
import solsaza.kango_roo.app.logic.ExaminationsLogic;

/**
 * 試験対策分析 出題分野ごとの回数リストを表示するフラグメント。
 */
public class ExamAnalysisCategoryFragment extends BaseFragmentAbstract<FragmentExamAnalysisCategoryBinding> {

    private static final String M_ARG_CATEGORY_ARG = "mArgCategory";
    private AppEnum.TypeCategory mArgCategory;    // 出題分野タイプ

    private static final String M_ARG_TYPE_QUESTION_ARG = "mArgTypeQuestion";
    private AppEnum.TypeQuestion mArgTypeQuestion; // 問題タイプ

    private static final String M_ARG_ID_ARG = "mArgId";
    private long mArgId; // mArgCategoryがCATEGORY1なら問題のtype、mArgCategoryがCATEGORY2ならcategory1のID

    @Override
    protected FragmentExamAnalysisCategoryBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentExamAnalysisCategoryBinding.inflate(inflater, container, false);
    }

    @Override
    protected String getScreenName() {
        // With no category only the base name is built, without the question type or id.
        if (mArgCategory == null) {
            return getScreenName(null);
        } else {
            // Any non-null category reads the question type here, so a category argument must come
            // with a question type argument.
            String questionType = getString(mArgTypeQuestion.getShortTitleResId());

            if (mArgCategory == AppEnum.TypeCategory.CATEGORY1) {
                return getScreenName(mArgCategory.toString(), questionType);
            } else {
                // Every category other than CATEGORY1 adds mArgId as a third part of the name.
                return getScreenName(mArgCategory.toString(), questionType, mArgId);
            }
        }
    }

    @Override
    void calledAfterViews() {
        if (mBinding.mListView.getHeaderViewsCount() == 0) {
            TextView textView = new TextView(getActivity(), null, R.attr.sectionHeaderStyle);
            int categoryText;

            // The header names the level being listed: question type, category 1 or category 2.
            if (mArgCategory == null) {
                categoryText = R.string.question_type;
            } else if (mArgCategory == AppEnum.TypeCategory.CATEGORY1) {
                categoryText = R.string.category_title_1;
            } else {
                categoryText = R.string.category_title_2;
            }

            // The level name is filled into the exam_analysis_msg format to form the header text.
            textView.setText(getString(R.string.exam_analysis_msg, getString(categoryText)));
            mBinding.mListView.addHeaderView(textView, null, false);
        }

        List<ExamCountByCategoryBean> dataSource;

        if (mArgCategory == null) {
            ExaminationsLogic logic = new ExaminationsLogic();

            dataSource = logic.loadResultsByType();
        } else if (mArgCategory == AppEnum.TypeCategory.CATEGORY1) {
            ExaminationsLogic logic = new ExaminationsLogic();

            // The id is narrowed to int for this query, while the other category branch passes the
            // long unchanged.
            dataSource = logic.loadResultsByCategory1((int) mArgId);
        } else {
            ExaminationsLogic logic = new ExaminationsLogic();

            dataSource = logic.loadResultsByCategory2(mArgId);
        }

        ExamCountByCategoryAdapter adapter = new ExamCountByCategoryAdapter(getActivity(), dataSource);
        mBinding.mListView.setAdapter(adapter);

        // Lookup goes through the parent's adapter so the header-shifted position maps to the
        // right bean.
        mBinding.mListView.setOnItemClickListener((parent, view, position, id) ->
                mListView((ExamCountByCategoryBean) parent.getAdapter().getItem(position))
        );
    }

    /**
     * When lock() returns false the click is dropped; otherwise the callback is chosen by the same
     * level test used for loading.
     */
    private void mListView(ExamCountByCategoryBean item) {
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            if (mArgCategory == null) {
                // At the type level the id is narrowed to int to match onTypeSelected.
                mListener.onTypeSelected((int) item.id);
            } else if (mArgCategory == AppEnum.TypeCategory.CATEGORY1) {
                mListener.onCategory1Selected(item.id);
            } else {
                // Only this last level sends the bean's title along with its id.
                mListener.onCategory2Selected(item.id, item.getTitle());
            }
        }
    }

    /* --- イベント --- */
    private OnCategorySelectedListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnCategorySelectedListener) {
            mListener = (OnCategorySelectedListener) getActivity();
        } else {
            mListener = null;
        }
    }

    /**
     * カテゴリ選択時のリスナー
     */
    public interface OnCategorySelectedListener {
        void onTypeSelected(int type);
        void onCategory1Selected(long category1);
        void onCategory2Selected(long category2, String title);
    }

    /* --- builder --- */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        // Each key is read only if present; absent keys leave the field as it was, which is null
        // for both enums and 0 for mArgId.
        if (arguments != null) {
            if (arguments.containsKey(M_ARG_CATEGORY_ARG)) {
                mArgCategory = (AppEnum.TypeCategory) arguments.getSerializable(M_ARG_CATEGORY_ARG);
            }
            if (arguments.containsKey(M_ARG_TYPE_QUESTION_ARG)) {
                mArgTypeQuestion = (AppEnum.TypeQuestion) arguments.getSerializable(M_ARG_TYPE_QUESTION_ARG);
            }
            if (arguments.containsKey(M_ARG_ID_ARG)) {
                mArgId = arguments.getLong(M_ARG_ID_ARG);
            }
        }
    }

    /**
     * Only the setters that are called put entries into args, and build attaches that bundle to a
     * new fragment, so unset arguments take the defaults from injectFragmentArguments_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ExamAnalysisCategoryFragment> {
        @Override
        public ExamAnalysisCategoryFragment build() {
            ExamAnalysisCategoryFragment _fragment = new ExamAnalysisCategoryFragment();
            _fragment.setArguments(args);
            return _fragment;
        }

        public FragmentBuilder_ mArgCategory(AppEnum.TypeCategory category) {
            args.putSerializable(M_ARG_CATEGORY_ARG, category);
            return this;
        }

        public FragmentBuilder_ mArgTypeQuestion(AppEnum.TypeQuestion typeQuestion) {
            args.putSerializable(M_ARG_TYPE_QUESTION_ARG, typeQuestion);
            return this;
        }

        public FragmentBuilder_ mArgId(long id) {
            args.putLong(M_ARG_ID_ARG, id);
            return this;
        }
    }
}
