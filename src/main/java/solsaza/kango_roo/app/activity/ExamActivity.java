/*
 * Hosts the past-exam screens in one container and swaps fragments as they report back through the
 * listener methods this class implements. The menu extra selects the start: a year list for taking
 * an exam, the same year list for reviewing, or a category list for analysis. Taking an exam runs
 * from the year list to a confirm screen, then a study activity, then a result fragment. From the
 * result the user can retry, go back to the list or review that year. Analysis drills from
 * question type through two category levels to a question list, and the question lists open an
 * explanation activity.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.AppEnum.TypeCategory;
import solsaza.kango_roo.app.AppEnum.TypeMenu;
import solsaza.kango_roo.app.AppEnum.TypeQuestion;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.fragment.ExamAnalysisCategoryFragment;
import solsaza.kango_roo.app.fragment.ExamConfirmFragment;
import solsaza.kango_roo.app.fragment.ExamQuestionIndexFragment;
import solsaza.kango_roo.app.fragment.ExamResultFragment;
import solsaza.kango_roo.app.fragment.ExamYearIndexFragment;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic.TypeWay;

public class ExamActivity extends ListActivityAbstract implements ExamYearIndexFragment.OnYearSelectedListener, ExamQuestionIndexFragment.OnQuestionListener, ExamConfirmFragment.OnExamConfirmListener,
		ExamResultFragment.OnExamResultListener, ExamAnalysisCategoryFragment.OnCategorySelectedListener {

	/**
	 * Back stack name of the confirm entry; onRetry and onShowList both pop to it inclusively.
	 */
	private final static String BACKSTACK_CONFIRM = "CONFIRM";

	/**
	 * Used when the launching intent carries no menu extra; injectExtras_ overwrites it.
	 */
	private TypeMenu mArgMenu = TypeMenu.EXAM_YEAR;

	/**
	 * Set from the selected year id and reused by start, result, retry and review.
	 */
	private TypeWay mTypeWay;

	private TypeQuestion mTypeQuestion;

	/**
	 * Kept for onRetry; onActivityResult reads the saved copy from ConfigsLogic instead.
	 */
	private QuestionTypeBean mQuestionType;

	private Boolean mIsShuffleChoices;

	@Override
	protected void calledAfterViews() {
		FragmentTransaction ft;
		// EXAM_YEAR and EXAM_REVIEW build the same year list and differ only in title and in the
		// menu passed on. The first fragment is not put on the back stack.
		switch (mArgMenu) {
		case EXAM_YEAR:
			setActionBarTitle(R.string.exam_year_title);
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.container, ExamYearIndexFragment.builder().mArgMenu(mArgMenu).build(), "ExamYearIndexFragment");
			ft.commit();
			break;
		case EXAM_REVIEW:
			setActionBarTitle(R.string.exam_review_title);
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.container, ExamYearIndexFragment.builder().mArgMenu(mArgMenu).build(), "ExamYearIndexFragment");
			ft.commit();
			break;
		case EXAM_ANALYSIS:
			setActionBarTitle(R.string.exam_analysis_title);
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.container, ExamAnalysisCategoryFragment.builder().build(), "ExamAnalysisCategoryFragment");
			ft.commit();
			break;
		}
		setMenuBack();
		setMenuTop();
	}

	/**
	 * When isSetMenuBack reports false, back goes to the top screen instead of popping; the result
	 * screen calls clearMenu without setMenuBack.
	 */
	@Override
	public void onBackPressed() {
		// メニューバーを表示していない場合はトップ画面へ
		if (!isSetMenuBack()) {
			goTopActivity();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onYearSelected(int mArgTypeWayId) {
		// The menu chosen at launch decides the branch: EXAM_YEAR leads to the confirm screen,
		// while EXAM_REVIEW or any other value leads to the question list for that year.
		if (mArgMenu == TypeMenu.EXAM_YEAR) {
			onExamYearSelected(mArgTypeWayId, null, null);
		} else {
			onReviewYearSelected(mArgTypeWayId);
		}
	}

	/**
	 * onRetry also calls this with the stored question type and shuffle flag; a first selection
	 * passes null for both.
	 */
	private void onExamYearSelected(int mArgTypeWayId, QuestionTypeBean mQuestionType, Boolean mArgIsShuffleChoices) {
		mTypeWay = TypeWay.valueOf(mArgTypeWayId);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		ft.replace(R.id.container, ExamConfirmFragment.builder() //
				.mArgTypeWay(mTypeWay) //
				.mArgQuestionType(mQuestionType) //
				.mArgIsShuffleChoices(mArgIsShuffleChoices) //
				.build(), "ExamConfirmFragment");
		// Named so that onRetry and onShowList can pop back to just below the confirm screen.
		ft.addToBackStack(BACKSTACK_CONFIRM);
		ft.commit();
	}

	private void onReviewYearSelected(int mArgTypeWayId) {
		mTypeWay = TypeWay.valueOf(mArgTypeWayId);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		// The same id that set mTypeWay is passed as the test year.
		ft.replace(R.id.container, ExamQuestionIndexFragment.builder() //
				.mArgMenu(mArgMenu) //
				.mArgTestYear(mArgTypeWayId) //
				.build(), "ExamQuestionIndexFragment");
		// Unnamed entry, so back returns to whatever lies beneath it, either the year list or the
		// result.
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Year-based overload: the way comes from the year id, and the explanation opens at the given
	 * position.
	 */
	@Override
	public void onQuestionSelected(int mArgTypeWayId, int mArgQuestionPosition) {
		mTypeWay = TypeWay.valueOf(mArgTypeWayId);
		Intent intent = StudyExamExplanationActivity.intent(this) //
				.mArgTypeWay(mTypeWay) //
				.mArgTitle(getActionBarTitle()) //
				.mArgQuestionPosition(mArgQuestionPosition) //
				.get();
		startActivity(intent);
	}

	/**
	 * Category-based overload, told apart from the year one by its long id; the way is always
	 * EXAM_ANALYSIS and the second-level category id is passed along with the position.
	 */
	@Override
	public void onQuestionSelected(long mArgCategory2Id, int mArgQuestionPosition) {
		Intent intent = StudyExamExplanationActivity.intent(this) //
				.mArgTypeWay(TypeWay.EXAM_ANALYSIS) //
				.mArgTitle(getActionBarTitle()) //
				.mArgCategory2Id(mArgCategory2Id) //
				.mArgQuestionPosition(mArgQuestionPosition) //
				.get();
		startActivity(intent);
	}

	/**
	 * 現在のトップ位置を記憶しておく
	 * 
	 */
	@Override
	public void onSaveListViewPosition(int position, int positionY) {
		this.mTopPosition = position;
		this.mTopPositionY = positionY;
	}

	@Override
	public void onExamStart(QuestionTypeBean mArgQuestionType, boolean mArgIsShuffleChoices, boolean isInitResult) {
		// These are stored before the launch so that onActivityResult and onRetry can rebuild the
		// screens afterwards.
		mQuestionType = mArgQuestionType;
		mIsShuffleChoices = mArgIsShuffleChoices;
		// データを初期化する場合
		if (isInitResult) {
			// データを初期化
			new ResultsLogic().initExamData(mTypeWay);
		}
		// 問題種別の設定を保存
		new ConfigsLogic().saveExamType(mQuestionType);
		// mTypeWay comes from an earlier year selection, so onYearSelected must have run first.
		// The data reset and the saving of the question type both happen before the study activity
		// starts.
		Intent intent = StudyExamActivity.intent(this).mArgTypeWay(mTypeWay).mArgIsShuffleChoices(mIsShuffleChoices).get();
		mStartForResult.launch(intent);
	}

	/**
	 * StudyExamActivityから戻ってきたときの処理
	 * 
	 */
	@Override
	protected void onActivityResult(ActivityResult result) {
		// The result argument is not read; the result fragment is built from the fields and from
		// the question type saved in onExamStart.
		setActionBarTitle(R.string.result_title);
		clearMenu();
		setMenuTop();
		// 問題種別の設定を取得
		QuestionTypeBean questionType = new ConfigsLogic().loadExamType();
		// 結果を表示
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container,
				ExamResultFragment.builder().mArgTypeWay(mTypeWay).mArgQuestionType(questionType).mArgIsShuffleChoices(mIsShuffleChoices).build(), "ExamResultFragment");
		// Unnamed entry above CONFIRM, so popping CONFIRM inclusively also removes the result.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * もう一度をクリック時
	 * 
	 */
	@Override
	public void onRetry() {
		// The pop removes the confirm and result entries, and a new confirm screen is then pushed
		// for the same year with the stored question type and shuffle flag. Both are queued on the
		// same manager and run in that order.
		setActionBarTitle(R.string.exam_year_title);
		setMenuBack();
		// BACKSTACK_CONFIRMまで戻る
		getSupportFragmentManager().popBackStack(BACKSTACK_CONFIRM, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// 保存された値で年度を選択
		onExamYearSelected(mTypeWay.getId(), mQuestionType, mIsShuffleChoices);
	}

	@Override
	public void onShowList() {
		// Popping CONFIRM inclusively removes the confirm and result entries, which leaves the
		// year list showing.
		setActionBarTitle(R.string.exam_year_title);
		setMenuBack();
		// BACKSTACK_CONFIRMまで戻る
		getSupportFragmentManager().popBackStack(BACKSTACK_CONFIRM, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void onShowReview() {
		setActionBarTitle(R.string.exam_review_title);
		setMenuBack();
		// Reuses the review path for the year just taken; the question list goes on top of the
		// result, so back returns to the result.
		onReviewYearSelected(mTypeWay.getId());
	}

	@Override
	public void onTypeSelected(int mArgTypeQuestionId) {
		// Kept because the next two analysis levels pass it on again.
		mTypeQuestion = TypeQuestion.valueOf(mArgTypeQuestionId);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		// First drill level: the question type id also serves as the parent id for CATEGORY1.
		fragmentTransaction.replace(R.id.container, //
				ExamAnalysisCategoryFragment.builder().mArgCategory(TypeCategory.CATEGORY1).mArgTypeQuestion(mTypeQuestion).mArgId(mArgTypeQuestionId).build(), "ExamAnalysisCategoryFragment");
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onCategory1Selected(long mArgCategory1Id) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		// Second level: the selected first-level id becomes the parent for CATEGORY2. Each level
		// is an unnamed back stack entry, so back steps up one level at a time.
		fragmentTransaction.replace(R.id.container, //
				ExamAnalysisCategoryFragment.builder().mArgCategory(TypeCategory.CATEGORY2).mArgTypeQuestion(mTypeQuestion).mArgId(mArgCategory1Id).build(), "ExamAnalysisCategoryFragment");
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onCategory2Selected(long mArgCategory2Id, String mArgCategory2Title) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		// Last level: the question list receives the question type, the second-level id and that
		// category's title.
		fragmentTransaction.replace(R.id.container, //
				ExamQuestionIndexFragment.builder().mArgMenu(mArgMenu).mArgTypeQuestion(mTypeQuestion).mArgCategory2Id(mArgCategory2Id).mArgCategory2Title(mArgCategory2Title).build(),
				"ExamQuestionIndexFragment");
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onFragmentResumed(Fragment fragment) {
		// Restores the result title and menu when the result fragment shows again, for example
		// after back from the review list that onShowReview pushed.
		if (fragment instanceof ExamResultFragment) {
			setActionBarTitle(R.string.result_title);
			clearMenu();
			setMenuTop();
		}
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder {

		public IntentBuilder_(Context context) {
			super(context, ExamActivity.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment, ExamActivity.class);
		}

		public IntentBuilder_ mArgMenu(TypeMenu mArgMenu) {
			// This key must match the one read in injectExtras_.
			this.intent.putExtra("mArgMenu", mArgMenu);
			return this;
		}

	}

	@Override
	protected void injectExtras_() {
		super.injectExtras_();
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_ != null) {
			// Without the key, mArgMenu keeps its default.
			if (extras_.containsKey("mArgMenu")) {
				mArgMenu = (TypeMenu) extras_.getSerializable("mArgMenu");
			}
		}
	}

	// restore after kill by OS
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// These keys must match restoreSavedInstanceState_; because putSerializable is used,
		// QuestionTypeBean must be Serializable.
		super.onSaveInstanceState(bundle);
		bundle.putSerializable("mTypeWay", mTypeWay);
		bundle.putSerializable("mTypeQuestion", mTypeQuestion);
		bundle.putSerializable("mQuestionType", mQuestionType);
		bundle.putSerializable("mIsShuffleChoices", mIsShuffleChoices);
	}

	@Override
	protected void restoreSavedInstanceState_(Bundle bundle) {
		super.restoreSavedInstanceState_(bundle);
		// There is no bundle on a fresh start, so the fields keep their current values.
		if (null == bundle) {
			return;
		}
		mTypeWay = (TypeWay) bundle.getSerializable("mTypeWay");
		mTypeQuestion = (TypeQuestion) bundle.getSerializable("mTypeQuestion");
		mQuestionType = (QuestionTypeBean) bundle.getSerializable("mQuestionType");
		mIsShuffleChoices = (Boolean) bundle.getSerializable("mIsShuffleChoices");
	}
}
