/*
 * Serves as the base for screens shown before questions start. It displays the selected unit's
 * category titles, a bar graph of unanswered, review and perfect counts, and a filter button that
 * asks the host activity to change the unit. Arguments arrive through FragmentBuilderAbstract. The
 * working selection mSelectedCategory3Id falls back to mArgCategory3Id unless it was already set,
 * either by setSelectedCategory3Id or from saved state. calledAfterViews uses the first category 3
 * ID to load the category 2 ID and the titles, and uses all selected IDs to load the counts. The
 * graph animation starts in onResume, using a duration read in calledAfterInject. Subclasses
 * supply the binding, and their layout must contain the unit views and mGraphView.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CategoryTitlesBean;
import solsaza.kango_roo.app.bean.QuestionStatusBean;
import solsaza.kango_roo.app.bean.QuestionStatusCountBean;
import solsaza.kango_roo.app.bean.config.UnitBean;
import solsaza.kango_roo.app.databinding.PartsSelectedUnitBinding;
import solsaza.kango_roo.app.logic.Categories3Logic;
import solsaza.kango_roo.app.view.BarGraphView;

/**
 * 問題開始前の選択された一覧を表示するフラグメントクラス
 */
public abstract class SelectedUnitAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> {
    private static final String M_ARG_CATEGORY3_ID_ARG = "mArgCategory3Id";
    private static final String M_ARG_IS_SHUFFLE_CHOICES_ARG = "mArgIsShuffleChoices";
    private static final String M_ARG_IS_SHUFFLE_QUESTIONS_ARG = "mArgIsShuffleQuestions";
    private static final String M_ARG_ONLY_SITUATION_ARG = "mArgOnlySituation";
    private static final String M_ARG_QUESTION_STATUS_ARG = "mArgQuestionStatus";
    private static final String M_ARG_TYPE_QUESTION_ARG = "mArgTypeQuestion";

    @Override
    protected abstract T inflate(LayoutInflater inflater, ViewGroup container);

    /**
     * Animation時間
     */
    private int config_mediumAnimTime;

    /**
     * 棒グラフビュー
     */
    private BarGraphView mGraphView;

    /**
     * 接するアクティビティ
     */
    private OnChangeCategory3Listener mListener;

    /**
     * 接するアクティビティへのインターフェース
     */
    public interface OnChangeCategory3Listener {
        /**
         * カテゴリ３が変更された時に呼び出される
         */
        void onChangeCategory3(long category2Id);
    }

    /**
     * 問題種類
     */
    protected AppEnum.TypeQuestion mArgTypeQuestion;

    /**
     * 選択された単元
     */
    protected UnitBean mArgCategory3Id;

    /**
     * 問題の出題範囲
     */
    protected QuestionStatusBean mArgQuestionStatus;

    /**
     * 問題をシャッフルするか？
     */
    protected Boolean mArgIsShuffleQuestions;

    /**
     * 選択肢のシャッフルをするか？
     */
    protected Boolean mArgIsShuffleChoices;

    /**
     * 事例のみ出力するか
     */
    protected Boolean mArgOnlySituation;

    /**
     * 選ばれたカテゴリ2のID
     */
    protected long mSelectedCategory2Id;

    /**
     * 選ばれたカテゴリ3のID
     */
    protected UnitBean mSelectedCategory3Id;

    /**
     * 区分毎の問題統計件数
     */
    protected QuestionStatusCountBean mCounts;

    protected PartsSelectedUnitBinding mUnitBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind looks up the PartsSelectedUnitBinding views inside the returned view, so each
        // subclass layout has to include them.
        mUnitBinding = PartsSelectedUnitBinding.bind(view);
        // Looked up by ID from the subclass binding's root; findViewById returns null when the
        // layout lacks mGraphView.
        mGraphView = mBinding.getRoot().findViewById(R.id.mGraphView);
        return view;
    }

    @Override
    void calledAfterInject() {
        // GraphViewのAnimation時間を取得
        config_mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        // 選ばれたカテゴリ3が無ければ、設定
        if (mSelectedCategory3Id == null) mSelectedCategory3Id = mArgCategory3Id;

        super.calledAfterInject();
    }

    @Override
    protected String getScreenName() {

        String qtype = getString(mArgTypeQuestion.getShortTitleResId());
        // Only the first selected category 3 ID decides the parent IDs used in the screen name.
        long category3Id = mSelectedCategory3Id.category3Id[0];
        long[] category2Ids = new Categories3Logic().loadParentCategoryId(category3Id);

        // This check comes first, so an all-category selection with a single ID still takes this
        // branch and uses element 0 of the parent ID array.
        if (mSelectedCategory3Id.isAllCategory2Id) {
            // 全区分の画面名称を返す
            return getScreenName(AppEnum.TypeCategory.CATEGORY1.toString(), qtype, category2Ids[0]);
        }

        // 単一単元でのアクセスの場合はObjectIDを付けて返す
        if (mSelectedCategory3Id.category3Id.length == 1)
            return getScreenName(null, qtype, category3Id);

        // 複数の単元でのアクセスの場合は全てを指す値(all)をタイプにして、カテゴリ2IDをObjectIDに付けて返す
        return getScreenName("all", qtype, category2Ids[1]);
    }

    @Override
    void calledAfterViews() {
        Categories3Logic logic = new Categories3Logic();
        // 選ばれたカテゴリ2のIDをメンバ変数としてセット
        mSelectedCategory2Id = logic.loadCategory2Id(mSelectedCategory3Id.category3Id[0]);

        // タイトルをセット
        CategoryTitlesBean categoryTitles = logic.loadTitles(mSelectedCategory3Id.category3Id[0]);
        mUnitBinding.mTextCategory1.setText(categoryTitles.getCategory1Title());
        String allTitle = getString(R.string.category_all_short);
        mUnitBinding.mTextCategory2.setText(mSelectedCategory3Id.isAllCategory2Id ? allTitle : categoryTitles.getCategory2Title());
        // Example: a selection of 3 IDs shows the short all-category title instead of a single
        // unit's title.
        boolean isAllCategory3Id = mSelectedCategory3Id.category3Id.length > 1;
        mUnitBinding.mTextCategory3.setText(isAllCategory3Id ? allTitle : categoryTitles.getCategory3Title());

        // 問題件数を取得
        mCounts = logic.loadSumInCategory3(mSelectedCategory3Id.category3Id);

        // 棒グラフをセット
        mGraphView.setBarWeight(
                mCounts.unansweredCount,
                mCounts.reviewCount,
                mCounts.perfectCount);

        // In the all-category case the button is hidden and no click listener is set, so
        // mButtonFilter can never fire.
        if (mSelectedCategory3Id.isAllCategory2Id) {
            // 全区分の場合はボタンを非表示にする
            mUnitBinding.mButtonFilter.setVisibility(View.GONE);
        } else {
            // ボタンに下線を引く
            mUnitBinding.mButtonFilter.setPaintFlags(mUnitBinding.mButtonFilter.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // 複数単元かどうかでボタンの文言を切り替える
            mUnitBinding.mButtonFilter.setText(isAllCategory3Id ? R.string.category_confirm_filter : R.string.category_confirm_filter_change);
            mUnitBinding.mButtonFilter.setOnClickListener(view -> mButtonFilter());
        }
    }

    /**
     * 問題が選ばれたカテゴリ3のIDをセットする
     *
     * @param selectedCategory3Id 選ばれたカテゴリ3のID
     */
    public void setSelectedCategory3Id(UnitBean selectedCategory3Id) {
        // Only updates the fields; titles, counts and the graph are filled from
        // mSelectedCategory3Id in calledAfterViews, so the new selection shows up only when that
        // runs.
        mSendableStatistics = true;
        mSelectedCategory3Id = selectedCategory3Id;
    }

    @Override
    public void onResume() {
        super.onResume();

        // グラフのアニメーションを開始する
        mGraphView.startAnimation(config_mediumAnimTime);
    }

    /**
     * 出題範囲を選択するボタンを選択した場合の処理
     */
    private void mButtonFilter() {
        // リスナークラスに問題が変更されたことを伝える
        if (mListener != null) {
            // Sends the category 2 ID computed in calledAfterViews, not the category 3 selection.
            mListener.onChangeCategory3(mSelectedCategory2Id);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When the activity does not implement the interface, the filter button does nothing.
        if (getActivity() instanceof OnChangeCategory3Listener) {
            mListener = (OnChangeCategory3Listener) getActivity();
        } else {
            mListener = null;
        }
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys leave the corresponding fields null, including the Boolean flags, so
            // readers must allow for null.
            if (arguments.containsKey(M_ARG_TYPE_QUESTION_ARG)) {
                mArgTypeQuestion = (AppEnum.TypeQuestion) arguments.getSerializable(M_ARG_TYPE_QUESTION_ARG);
            }
            if (arguments.containsKey(M_ARG_CATEGORY3_ID_ARG)) {
                mArgCategory3Id = (UnitBean) arguments.getSerializable(M_ARG_CATEGORY3_ID_ARG);
            }
            if (arguments.containsKey(M_ARG_QUESTION_STATUS_ARG)) {
                mArgQuestionStatus = (QuestionStatusBean) arguments.getSerializable(M_ARG_QUESTION_STATUS_ARG);
            }
            if (arguments.containsKey(M_ARG_IS_SHUFFLE_QUESTIONS_ARG)) {
                mArgIsShuffleQuestions = (Boolean) arguments.getSerializable(M_ARG_IS_SHUFFLE_QUESTIONS_ARG);
            }
            if (arguments.containsKey(M_ARG_IS_SHUFFLE_CHOICES_ARG)) {
                mArgIsShuffleChoices = (Boolean) arguments.getSerializable(M_ARG_IS_SHUFFLE_CHOICES_ARG);
            }
            if (arguments.containsKey(M_ARG_ONLY_SITUATION_ARG)) {
                mArgOnlySituation = (Boolean) arguments.getSerializable(M_ARG_ONLY_SITUATION_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current selection, which may differ from the argument after setSelectedCategory3Id,
        // is saved so that it survives recreation.
        outState.putSerializable("mSelectedCategory3Id", mSelectedCategory3Id);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle state) {
        super.restoreSavedInstanceState_(state);
        // On a first creation the state is null and the selection is left untouched.
        if (state == null) return;
        mSelectedCategory3Id = (UnitBean) state.getSerializable("mSelectedCategory3Id");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released with the destroyed view; onResume and calledAfterViews need them
        // rebound by onCreateView.
        mUnitBinding = null;
        mGraphView = null;
    }

    /**
     * Each setter returns FragmentBuilderAbstract<T>, so in a chain any subclass-specific builder
     * methods have to be called before these.
     */
    public static abstract class FragmentBuilderAbstract<T> extends FragmentBuilder<T> {
        public FragmentBuilderAbstract<T> mArgTypeQuestion(AppEnum.TypeQuestion typeQuestion) {
            args.putSerializable(M_ARG_TYPE_QUESTION_ARG, typeQuestion);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgCategory3Id(UnitBean categoryId) {
            args.putSerializable(M_ARG_CATEGORY3_ID_ARG, categoryId);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgQuestionStatus(QuestionStatusBean questionStatus) {
            args.putSerializable(M_ARG_QUESTION_STATUS_ARG, questionStatus);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgIsShuffleQuestions(Boolean isShuffleQuestions) {
            args.putSerializable(M_ARG_IS_SHUFFLE_QUESTIONS_ARG, isShuffleQuestions);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgIsShuffleChoices(Boolean isShuffleChoices) {
            args.putSerializable(M_ARG_IS_SHUFFLE_CHOICES_ARG, isShuffleChoices);
            return this;
        }

        public FragmentBuilderAbstract<T> mArgOnlySituation(Boolean onlySituation) {
            args.putSerializable(M_ARG_ONLY_SITUATION_ARG, onlySituation);
            return this;
        }
    }
}
