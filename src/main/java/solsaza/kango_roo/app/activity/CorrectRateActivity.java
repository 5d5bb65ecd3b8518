/*
 * Hosts the correct-rate study screens in one container and swaps fragments as each fragment
 * reports back through the listener methods this class implements. The menu extra picks the first
 * screen, either a category list or a review question list. From the category list the path runs
 * to a rate index, then a confirm screen, then a separate study activity, and finally a result
 * fragment. From the result the user can retry, return to the list or open the review. The chosen
 * question type, rate type and shuffle flag are kept in fields between these steps and written to
 * the instance state bundle.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.AppEnum.TypeMenu;
import solsaza.kango_roo.app.AppEnum.TypeQuestion;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.ResultStatusBean;
import solsaza.kango_roo.app.fragment.CorrectRateCategoryFragment;
import solsaza.kango_roo.app.fragment.CorrectRateConfirmFragment;
import solsaza.kango_roo.app.fragment.CorrectRateIndexFragment;
import solsaza.kango_roo.app.fragment.CorrectRateQuestionIndexFragment;
import solsaza.kango_roo.app.fragment.CorrectRateResultFragment;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.CorrectRateLogic.TypeCorrectRate;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic.TypeWay;

public class CorrectRateActivity extends ListActivityAbstract implements
		CorrectRateCategoryFragment.OnCategorySelectedListener,
		CorrectRateIndexFragment.OnCorrectRateSelectedListener,
		CorrectRateConfirmFragment.OnCorrectRateConfirmListener,
		CorrectRateResultFragment.OnCorrectRateResultListener,
		CorrectRateQuestionIndexFragment.OnHistoryListener {

	/**
	 * Back stack name of the confirm entry; onRetry pops to it inclusively so that a fresh confirm
	 * screen can take its place.
	 */
	private final static String BACKSTACK_CONFIRM = "CONFIRM";

	/**
	 * Back stack name of the rate index entry; onShowList pops to it inclusively, which also drops
	 * the index itself and leaves the category fragment underneath.
	 */
	private final static String BACKSTACK_CORRECT_RATE_INDEX = "CORRECT_RATE_INDEX";

	/**
	 * Used when the launching intent carries no menu extra; injectExtras_ overwrites it.
	 */
	private TypeMenu mArgMenu = TypeMenu.CORRECT_RATE_CATEGORY;

	private TypeQuestion mTypeQuestion;

	private TypeCorrectRate mTypeCorrectRate;

	/**
	 * Boxed so it can stay null until the first study start; on a first selection the confirm
	 * fragment receives null.
	 */
	private Boolean mIsShuffleChoices;

	@Override
	protected void calledAfterViews() {
		// Only these two menu values build a fragment, and any other value leaves the container as
		// it is but still sets the menus. The first fragment is not added to the back stack, so it
		// sits at the bottom.
		switch (mArgMenu) {
		// CorrectRateCategory
		case CORRECT_RATE_CATEGORY: {
			setActionBarTitle(R.string.correct_rate_category_title);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.container, CorrectRateCategoryFragment.builder().build(), "CorrectRateCategoryFragment");
			fragmentTransaction.commit();
			break;
		}
		// CorrectRateReview
		case CORRECT_RATE_REVIEW: {
			setActionBarTitle(R.string.correct_rate_review_title);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.container, CorrectRateQuestionIndexFragment.builder().build(), "CorrectRateQuestionIndexFragment");
			fragmentTransaction.commit();
			break;
		}
		}
		setMenuBack();

		setMenuTop();
	}

	/**
	 * When isSetMenuBack reports false, back leaves for the top screen instead of popping a
	 * fragment; the result screen calls clearMenu without setMenuBack.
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

	/**
	 * 分野選択時
	 * 
	 */
	@Override
	public void onTypeSelected(int mArgTypeQuestionId) {
		// Stored only so it can be saved to the instance state; no later step in this class reads
		// it.
		mTypeQuestion = TypeQuestion.valueOf(mArgTypeQuestionId);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		fragmentTransaction.replace(R.id.container, CorrectRateIndexFragment.builder().mArgTypeQuestion(mTypeQuestion).build(), "CorrectRateIndexFragment");
		// Named entry so that onShowList can pop back to just below the index.
		fragmentTransaction.addToBackStack(BACKSTACK_CORRECT_RATE_INDEX);
		fragmentTransaction.commit();
	}

	/**
	 * 正解率選択時
	 * 
	 */
	@Override
	public void onCorrectRateSelected(TypeCorrectRate mTypeCorrectRate) {
		// A first selection has no earlier settings, so the confirm fragment gets a null status
		// and a null shuffle flag; onRetry calls the private overload with the stored values
		// instead.
		onCorrectRateSelected(mTypeCorrectRate, null, null);
	}

	/**
	 * Records the rate type that onCorrectRateStart and the result screen depend on, then pushes a
	 * confirm fragment under BACKSTACK_CONFIRM.
	 */
	private void onCorrectRateSelected(TypeCorrectRate mTypeCorrectRate, ResultStatusBean mArgResultStatus, Boolean mArgIsShuffleChoices) {
		this.mTypeCorrectRate = mTypeCorrectRate;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		fragmentTransaction.replace(R.id.container, CorrectRateConfirmFragment.builder() //
				.mArgTypeCorrectRate(this.mTypeCorrectRate) //
				.mArgResultStatus(mArgResultStatus) //
				.mArgIsShuffleChoices(mArgIsShuffleChoices) //
				.build(), "CorrectRateConfirmFragment");
		fragmentTransaction.addToBackStack(BACKSTACK_CONFIRM);
		fragmentTransaction.commit();
	}

	/**
	 * 勉強開始時
	 * 
	 */
	@Override
	public void onCorrectRateStart(ResultStatusBean resultStatus, boolean isShuffleChoices, boolean isInitResult) {
		// Derived from the rate type chosen in onCorrectRateSelected, so that call must come
		// first; after the activity is recreated the type comes back from the bundle.
		final TypeWay typeWay = TypeWay.valueOf(mTypeCorrectRate);
		// 選択肢シャッフルフラグを設定しておく
		mIsShuffleChoices = isShuffleChoices;
		// 正解率結果を初期化する場合
		if (isInitResult) {
			// 正解率データを初期化
			new ResultsLogic().initCorrectRateData(typeWay);
		}
		// 正解率結果の設定を保存
		ConfigsLogic configsLogic = new ConfigsLogic();
		// The status is persisted rather than kept in a field, because onActivityResult and
		// onRetry read it back from ConfigsLogic. The optional reset above runs before the counts
		// are loaded, so after a reset the saved counts come from the cleared data.
		configsLogic.saveCorrectRateResultStatus(resultStatus);
		// 正答数/不正答数を更新
		configsLogic.saveCorrectRateCount(new ResultsLogic().loadAnswerStatusCount(typeWay));
		// The type way and the shuffle flag are the only values handed to the study activity.
		Intent intent = StudyCorrectRateActivity.intent(this).mArgTypeWay(typeWay).mArgIsShuffleChoices(mIsShuffleChoices).get();
		mStartForResult.launch(intent);
	}

	/**
	 * StudyCorrectRateActivityから戻ってきたときの処理
	 * 
	 */
	@Override
	protected void onActivityResult(ActivityResult result) {
		// The result argument is not read; the result screen is built from the fields and from the
		// status saved before the launch.
		setActionBarTitle(R.string.result_title);
		clearMenu();
		setMenuTop();
		// 正解率結果の設定を取得
		ResultStatusBean resultStatus = new ConfigsLogic().loadCorrectRateResultStatus();
		// 結果を表示
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container,
				CorrectRateResultFragment.builder().mArgTypeCorrectRate(mTypeCorrectRate).mArgResultStatus(resultStatus).mArgIsShuffleChoices(mIsShuffleChoices).build(), "CorrectRateResultFragment");
		// Pushed with no name above the CONFIRM entry, so popping to CONFIRM inclusively also
		// removes the result.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * もう一度をクリック時
	 * 
	 */
	@Override
	public void onRetry() {
		// The pop below removes both the confirm and the result entries. A new confirm entry is
		// then pushed with the saved status and shuffle flag, so the user starts again with the
		// last settings. Both operations are queued on the same FragmentManager and run in that
		// order.
		setActionBarTitle(R.string.correct_rate_category_title);
		setMenuBack();
		// BACKSTACK_CONFIRMまで戻る
		getSupportFragmentManager().popBackStack(BACKSTACK_CONFIRM, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// 保存された値を取得して正解率を選択
		ResultStatusBean resultStatus = new ConfigsLogic().loadCorrectRateResultStatus();
		onCorrectRateSelected(mTypeCorrectRate, resultStatus, mIsShuffleChoices);
	}

	/**
	 * 一覧へをクリック時
	 * 
	 */
	@Override
	public void onShowList() {
		// Popping CORRECT_RATE_INDEX inclusively removes the index, confirm and result entries,
		// which leaves the category fragment showing.
		setActionBarTitle(R.string.correct_rate_category_title);
		setMenuBack();
		// BACKSTACK_CORRECT_RATE_INDEXまで戻る
		getSupportFragmentManager().popBackStack(BACKSTACK_CORRECT_RATE_INDEX, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * 復習をクリック時
	 * 
	 */
	@Override
	public void onShowReview() {
		setActionBarTitle(R.string.correct_rate_review_title);
		setMenuBack();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
		fragmentTransaction.replace(R.id.container, CorrectRateQuestionIndexFragment.builder().build(), "CorrectRateQuestionIndexFragment");
		// Unnamed entry on top of the result, so back returns to the result, where
		// onFragmentResumed restores its title and menu.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onQuestionSelected(int mArgQuestionPosition) {
		// Always opens explanations for the CORRECT_RATE way, titled with whatever the action bar
		// shows at that moment.
		Intent intent = StudyCorrectRateExplanationActivity.intent(this) //
				.mArgTypeWay(TypeWay.CORRECT_RATE) //			
				.mArgTitle(getActionBarTitle()) //
				.mArgQuestionPosition(mArgQuestionPosition) //
				.get();
		startActivity(intent);
	}

	@Override
	public void onFragmentResumed(Fragment fragment) {
		// Reapplies the result title and menu whenever the result fragment comes back into view,
		// for example after back from the review list, because onShowReview changed them.
		if (fragment instanceof CorrectRateResultFragment) {
			setActionBarTitle(R.string.result_title);
			clearMenu();
			setMenuTop();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// These keys must match the ones read in restoreSavedInstanceState_.
		super.onSaveInstanceState(bundle);
		// 存储数据
		bundle.putSerializable("mTypeQuestion", mTypeQuestion);
		bundle.putSerializable("mTypeCorrectRate", mTypeCorrectRate);
		bundle.putSerializable("mIsShuffleChoices", mIsShuffleChoices);
	}

	@Override
	protected void restoreSavedInstanceState_(Bundle bundle) {
		super.restoreSavedInstanceState_(bundle);
		// There is no bundle on a fresh start, so the fields keep their current values.
		if (null == bundle) {
			return;
		}
		mTypeQuestion = (TypeQuestion) bundle.getSerializable("mTypeQuestion");
		mTypeCorrectRate = (TypeCorrectRate) bundle.getSerializable("mTypeCorrectRate");
		mIsShuffleChoices = (Boolean) bundle.getSerializable("mIsShuffleChoices");
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder {

		public IntentBuilder_(Context context) {
			super(context, CorrectRateActivity.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment, CorrectRateActivity.class);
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

}
