/*
 * Runs a category drill-down inside one activity: a level-1 list, a level-2 list, a confirm screen
 * for the chosen unit, an optional level-3 picker opened from confirm, and a result screen after
 * the study activity returns. mFlow holds the current step as a TypeFlow index. From level 2
 * through level 3 it equals the back stack entry count, and back() relies on that to step down.
 * Each push tells the header fragment the new step, and the action bar title and menu follow
 * mFlow. The chosen unit and study settings live in fields and are saved with the instance state,
 * so Retry can reopen confirm with them.
 */
package solsaza.kango_roo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.CategoryTypeTitleBean;
import solsaza.kango_roo.app.bean.QuestionStatusBean;
import solsaza.kango_roo.app.bean.config.UnitBean;
import solsaza.kango_roo.app.databinding.ActivityCategoryBinding;
import solsaza.kango_roo.app.fragment.Category1Fragment;
import solsaza.kango_roo.app.fragment.Category2Fragment;
import solsaza.kango_roo.app.fragment.Category3Fragment;
import solsaza.kango_roo.app.fragment.CategoryConfirmFragment;
import solsaza.kango_roo.app.fragment.CategoryHeaderFragment;
import solsaza.kango_roo.app.fragment.ResultFragment;
import solsaza.kango_roo.app.fragment.SelectedUnitAbstract;
import solsaza.kango_roo.app.logic.Categories1Logic;
import solsaza.kango_roo.app.logic.Categories3Logic;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class CategoryActivity extends SubSystemActivityAbstract<ActivityCategoryBinding>
        implements Category1Fragment.OnCategory1SelectedListener, Category2Fragment.OnCategory2SelectedListener,
        Category3Fragment.OnCategory3SelectedListener, SelectedUnitAbstract.OnChangeCategory3Listener,
        CategoryConfirmFragment.OnCategoryConfirmListener, ResultFragment.OnResultListener {

    /**
     * Back stack name given only to the confirm entry, so popping it inclusively removes confirm
     * and everything above it, such as the result screen, while level 2 stays.
     */
    private static final String BACKSTACK_CATEGORY = "CATEGORY";

    private static final String FRAGMENT_TAG_HEADER = "CategoryHeaderFragment";
    private static final String FRAGMENT_TAG_CATEGORY1 = "Category1Fragment";
    private static final String FRAGMENT_TAG_CATEGORY2 = "Category2Fragment";
    private static final String FRAGMENT_TAG_CATEGORY3 = "Category3Fragment";
    private static final String FRAGMENT_TAG_CATEGORY_CONFIRM = "CategoryConfirmFragment";
    private static final String FRAGMENT_TAG_RESULT = "ResultFragment";

    /**
     * Index order differs from screen order: CONFIRM (2) sits below CATEGORY3 (3) because the
     * level-3 picker is pushed on top of the confirm screen.
     */
    private enum TypeFlow {
        CATEGORY1(0),
        CATEGORY2(1),
        CONFIRM(2),
        CATEGORY3(3),
        RESULT(4);

        private int index;

        TypeFlow(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Level-1 type and title of the current selection, used for fragment arguments and the title
     * at steps 1 to 3.
     */
    private CategoryTypeTitleBean mCategory1;

    /**
     * A TypeFlow index rather than the enum, so it can be saved with putInt and compared with back
     * stack counts.
     */
    private int mFlow = TypeFlow.CATEGORY1.getIndex();

    private UnitBean mCategory3Id;
    /**
     * Study settings from the last onUnitStart, kept for the result screen and Retry; they stay
     * null until a unit has been started.
     */
    private QuestionStatusBean mQuestionStatus;
    private Boolean mIsShuffleQuestions;
    private Boolean mIsShuffleChoices;
    private Boolean mOnlySituation;

    /**
     * Loaded in calledAfterInject; setActionBarTitle formats with them, so they must be set before
     * it runs.
     */
    private String category_title;
    private String top_category;

    @Override
    protected void calledAfterViews() {
        // 最初はレベル選択画面のみ表示
        mFlow = TypeFlow.CATEGORY1.index;
        // start() replaces without addToBackStack, so level 1 is the base with zero entries.
        start(CategoryHeaderFragment.builder().build(), Category1Fragment.builder().build(), FRAGMENT_TAG_CATEGORY1);
        setActionBarTitle();
    }

    @Override
    protected void calledSecondAfterViews() {
        if (mFlow == TypeFlow.CATEGORY1.index) {
            // Home画面に戻った処理
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            start(CategoryHeaderFragment.builder().build(), Category1Fragment.builder().build(), FRAGMENT_TAG_CATEGORY1);
            setActionBarTitle();
        }
    }

    @Override
    public void onBackPressed() {
        // When isSetMenuBack is false, back jumps to the top activity instead of walking the
        // steps.
        if (isSetMenuBack()) {
            // back() returns false when it consumed the press by popping a step; true hands the
            // press to the default handling.
            if (back()) {
                super.onBackPressed();
            }
        } else {
            goTopActivity();
        }
    }

    private void start(CategoryHeaderFragment header, Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.header, header, FRAGMENT_TAG_HEADER);
        ft.replace(R.id.container, fragment, tag);
        ft.commit();
    }

    private void next(Fragment fragment, String tag) {
        next(fragment, tag, null);
    }

    private void next(Fragment fragment, String tag, String backStack) {
        getCategoryHeaderFragment().setFlow(mFlow);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The custom animations apply to the push and also to the matching pop.
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, fragment, tag);
        ft.addToBackStack(backStack);
        ft.commit();
    }

    private boolean back() {
        // Only levels 2, confirm and 3 are stepped here; at CATEGORY1 or RESULT back() returns
        // true.
        if (mFlow >= TypeFlow.CATEGORY2.index && mFlow <= TypeFlow.CATEGORY3.index) {
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackCount > 0) {
                // Because the entry count equals mFlow at these steps, count minus one is the step
                // beneath; e.g. at CATEGORY3 the stack holds level 2, confirm and level 3, so 3
                // entries give mFlow 2, CONFIRM.
                mFlow = backStackCount - 1;
                getCategoryHeaderFragment().setFlow(mFlow);
                getSupportFragmentManager().popBackStack();
                setActionBarTitle();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLastCategory() {
        // The saved last unit takes the same path as a tap; with mFlow at CATEGORY1, level 2 is
        // pushed before confirm.
        onCategory3Selected(new ConfigsLogic().loadLastUnit());
    }

    @Override
    public void onCategory1Selected(long category1Id) {
        mFlow = TypeFlow.CATEGORY2.index;

        // The loaded type and id go into the level-2 fragment, and its title goes into the action
        // bar.
        mCategory1 = new Categories1Logic().loadType(category1Id);

        next(Category2Fragment.builder().mArgType(mCategory1.type).mArgSelectedCategory1Id(mCategory1.id).build(), FRAGMENT_TAG_CATEGORY2);
        setActionBarTitle();
    }

    @Override
    public void onCategory2Selected(UnitBean unitId) {
        onCategory3Selected(unitId);
    }

    @Override
    public void onCategory3Selected(Long category3Id) {
        // Wraps the single id in a one-element UnitBean; a null Long throws on unboxing.
        onCategory3Selected(new UnitBean(new long[]{category3Id.longValue()}));
    }

    @Override
    public void onCategory3Selected(UnitBean category3Id) {
        onCategory3Selected(category3Id, null, null, null, null);
    }

    private void onCategory3Selected(UnitBean category3Id, QuestionStatusBean qStatus, Boolean isShuffleQ, Boolean isShuffleA, Boolean onlySituation) {
        // prevFlow decides how the back stack is rebuilt before confirm is shown.
        int prevFlow = mFlow;
        mFlow = TypeFlow.CONFIRM.index;

        mCategory3Id = category3Id;
        // The type is re-derived from the first unit id, so it follows the unit even when it is
        // reached by shortcut or Retry.
        mCategory1 = new Categories3Logic().loadType(mCategory3Id.category3Id[0]);

        // Coming from the level-3 picker, confirm already sits beneath it: popping the level-3
        // entry returns there and confirm is updated in place, with no new push.
        if (prevFlow == TypeFlow.CATEGORY3.index) {
            // CategoryConfirm -> Category3
            getCategoryHeaderFragment().setFlow(mFlow);

            CategoryConfirmFragment fragment = (CategoryConfirmFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CATEGORY_CONFIRM);
            getSupportFragmentManager().popBackStack();
            fragment.setSelectedCategory3Id(mCategory3Id);
            return;

        } else if (prevFlow == TypeFlow.RESULT.index) {
            // Coming from the result screen, this drops the confirm entry and the result entry
            // above it, leaving only level 2 before confirm is pushed again.
            getSupportFragmentManager().popBackStack(BACKSTACK_CATEGORY, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Reuses the level-2 fragment when it is still present by re-pointing it at the
            // current type; a new one is pushed only when it is missing.
            Category2Fragment f = getCategory2Fragment();
            if (f != null) {
                f.setSelectedCategory1Id(mCategory1.type, mCategory1.id);
            } else {
                next(Category2Fragment.builder().mArgType(mCategory1.type).mArgSelectedCategory1Id(mCategory1.id).build(), FRAGMENT_TAG_CATEGORY2);
            }
        } else if (prevFlow == TypeFlow.CATEGORY1.index) {
            // The last-unit shortcut skips the second level, so it is pushed first to keep the back
            // stack count in step with mFlow.
            next(Category2Fragment.builder().mArgType(mCategory1.type).mArgSelectedCategory1Id(mCategory1.id).build(), FRAGMENT_TAG_CATEGORY2);
        }

        // Pushed under BACKSTACK_CATEGORY so a later result-path pop can find it; the settings are
        // null for a fresh pick and the previous ones on Retry.
        next(CategoryConfirmFragment.builder().mArgTypeQuestion(mCategory1.type)
                .mArgCategory3Id(category3Id)
                .mArgQuestionStatus(qStatus)
                .mArgIsShuffleQuestions(isShuffleQ)
                .mArgIsShuffleChoices(isShuffleA)
                .mArgOnlySituation(onlySituation)
                .build(), FRAGMENT_TAG_CATEGORY_CONFIRM, BACKSTACK_CATEGORY);
        setActionBarTitle();
    }

    @Override
    public void onChangeCategory3(long category2Id) {
        // Pushed on top of confirm, raising the count to 3 to match CATEGORY3.
        mFlow = TypeFlow.CATEGORY3.index;
        next(Category3Fragment.builder().mArgType(mCategory1.type).mArgSelectedCategory2Id(category2Id).build(), FRAGMENT_TAG_CATEGORY3);
        setActionBarTitle();
    }

    @Override
    public void onRetry() {
        // Replays the last unit and settings; with mFlow at RESULT this takes the result branch of
        // onCategory3Selected.
        onCategory3Selected(mCategory3Id, mQuestionStatus, mIsShuffleQuestions, mIsShuffleChoices, mOnlySituation);
    }

    @Override
    public void onUnitStart(QuestionStatusBean qStatus, boolean isShuffleQ, boolean isShuffleA, boolean onlySituation) {
        // Kept in fields so the result screen and Retry can reuse them after the study activity
        // returns.
        mQuestionStatus = qStatus;
        mIsShuffleQuestions = isShuffleQ;
        mIsShuffleChoices = isShuffleA;
        mOnlySituation = onlySituation;

        // 最後に表示した単元IDを保存
        new ConfigsLogic().saveLastUnit(mCategory3Id);

        // 結果集計クラスの初期化
        ResultsLogic rLogic = new ResultsLogic();
        // mQuestionStatus is dereferenced here, so qStatus must not be null; the result data is
        // prepared before StudyActivity starts.
        rLogic.initUnitData(mCategory3Id.category3Id, mQuestionStatus.status, mIsShuffleQuestions, onlySituation);

        // 問題解答画面の起動
        mStartForResult.launch(StudyActivity.intent(this).mArgIsShuffleChoices(mIsShuffleChoices).get());
    }

    @Override
    protected void onActivityResult(ActivityResult result) {
        // Any return from the study activity leads to the result screen; RESULT_OK marks the run
        // finished, and any other code marks it not finished.
        mFlow = TypeFlow.RESULT.index;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The header is hidden, not removed, so it can still be found by tag, and popping this
        // entry reverses the hide.
        ft.hide(getCategoryHeaderFragment());
        ft.replace(R.id.container, ResultFragment.builder().mArgIsFinished(result.getResultCode() == Activity.RESULT_OK)
                .mArgTypeWay(ResultsLogic.TypeWay.CATEGORY)
                .mArgTypeQuestion(mCategory1.type)
                .mArgCategory3Id(mCategory3Id)
                .mArgQuestionStatus(mQuestionStatus)
                .mArgIsShuffleQuestions(mIsShuffleQuestions)
                .mArgIsShuffleChoices(mIsShuffleChoices)
                .mArgOnlySituation(mOnlySituation).build(), FRAGMENT_TAG_RESULT);
        // Unnamed entry; an inclusive pop of BACKSTACK_CATEGORY still removes it because it sits
        // above confirm.
        ft.addToBackStack(null);
        ft.commit();

        setActionBarTitle();
    }

    @Override
    public void onFinish() {
        goTopActivity();
    }

    private CategoryHeaderFragment getCategoryHeaderFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_HEADER);
        // Returns null when nothing of that type is registered under the tag.
        return f instanceof CategoryHeaderFragment ? (CategoryHeaderFragment)f : null;
    }

    private Category2Fragment getCategory2Fragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CATEGORY2);
        return f instanceof Category2Fragment ? (Category2Fragment)f : null;
    }

    private void setActionBarTitle() {
        // Level 1 shows the top category with Back only, RESULT shows the result title with Top
        // only, and the other steps use the level-1 title with both menus.
        if (mFlow == TypeFlow.CATEGORY1.index) {
            setActionBarTitle(String.format(category_title, top_category));
            clearMenu();
            setMenuBack();
            return;
        } else if (mFlow == TypeFlow.RESULT.index) {
            setActionBarTitle(R.string.result_title);
            clearMenu();
            setMenuTop();
            return;
        }
        setActionBarTitle(String.format(category_title, mCategory1.getTitle()));
        clearMenu();
        setMenuBack();
        setMenuTop();
    }

    public static IntentBuilder_ intent(Context context) {
        return new CategoryActivity.IntentBuilder_(context);
    }

    /**
     * Builder whose target is always CategoryActivity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, CategoryActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, CategoryActivity.class);
        }
    }

    @Override
    protected ActivityCategoryBinding inflate(LayoutInflater layoutInflater) {
        return ActivityCategoryBinding.inflate(layoutInflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored as Serializable; the Boolean settings may be null and are saved as null.
        outState.putSerializable("mCategory1", mCategory1);
        outState.putSerializable("mCategory3Id", mCategory3Id);
        outState.putSerializable("mQuestionStatus", mQuestionStatus);
        outState.putSerializable("mIsShuffleQuestions", mIsShuffleQuestions);
        outState.putSerializable("mIsShuffleChoices", mIsShuffleChoices);
        outState.putSerializable("mOnlySituation", mOnlySituation);

        // The framework restores the fragments and back stack, so mFlow is saved with them to keep
        // the count in step.
        outState.putInt("mFlow", mFlow);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);

        // A null bundle means a fresh start, and the fields keep their defaults.
        if (savedInstanceState == null) {
            return;
        }

        mCategory1 = (CategoryTypeTitleBean)savedInstanceState.getSerializable("mCategory1");
        mCategory3Id = (UnitBean)savedInstanceState.getSerializable("mCategory3Id");
        mQuestionStatus = (QuestionStatusBean)savedInstanceState.getSerializable("mQuestionStatus");
        mIsShuffleQuestions = (Boolean)savedInstanceState.getSerializable("mIsShuffleQuestions");
        mIsShuffleChoices = (Boolean)savedInstanceState.getSerializable("mIsShuffleChoices");
        mOnlySituation = (Boolean)savedInstanceState.getSerializable("mOnlySituation");

        mFlow = savedInstanceState.getInt("mFlow");
    }

    @Override
    protected void calledAfterInject() {
        super.calledAfterInject();

        // 文字列リソースの一括取得
        category_title = getString(R.string.category_title);
        top_category = getString(R.string.top_category);

        // A saved step of level 1 or level 2 is reset to level 1, while confirm and the later
        // steps are kept.
        if (mFlow < TypeFlow.CONFIRM.index) {
            mFlow = TypeFlow.CATEGORY1.index;
        }
    }
}
