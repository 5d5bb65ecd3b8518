/*
 * Hosts the trial flow in one container. The menu type from the intent picks the first screen: a
 * confirm screen for the current trial, or a list of past trials. Later steps replace it with a
 * result screen and then a review screen. mTrialId is the state they all share. It is set from the
 * menu enum or from the list selection, and it is kept across recreation. Starting a trial opens
 * StudyTrialActivity for a result. A non-cancelled return shows the result, and a cancel refreshes
 * the confirm screen.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.TrialConfirmFragment;
import solsaza.kango_roo.app.fragment.TrialPastIndexFragment;
import solsaza.kango_roo.app.fragment.TrialQuestionIndexFragment;
import solsaza.kango_roo.app.fragment.TrialResultFragment;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;

import org.greenrobot.eventbus.EventBus;

public class TrialActivity extends ListActivityAbstract
		implements TrialConfirmFragment.OnTrialConfirmListener, TrialResultFragment.OnTrialResultListener,
		TrialPastIndexFragment.OnTrialSelectedListener, TrialQuestionIndexFragment.OnQuestionListener {

	/**
	 * The same key is written by IntentBuilder_.mArgMenu and read back in injectExtras_, so the
	 * two must stay equal.
	 */
	private static final String M_ARG_MENU_EXTRA = "mArgMenu";

	/**
	 * Used when the intent carries no menu extra, so a bare launch opens the TRIAL confirm screen.
	 */
	private AppEnum.TypeMenu mArgMenu = AppEnum.TypeMenu.TRIAL;

	/**
	 * Restored from the saved state bundle, so a recreated activity still shows results and
	 * explanations for the same trial.
	 */
	private int mTrialId;

	@Override
	protected void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop keeps the subscription tied to the
		// visible period, and each start is matched by one stop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	protected void calledAfterViews() {
		// 模試画面タイトル
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// A menu type other than these two adds no fragment and commits nothing, so the container
		// stays empty.
		switch (mArgMenu) {
			case TRIAL: {
				// In TRIAL mode the trial id comes from the menu enum itself, not from an extra.
				mTrialId = mArgMenu.getId();
				setActionBarTitle(R.string.trial_confirm_title);
				final TrialConfirmFragment fragment =
						TrialConfirmFragment.builder().mArgTrialId(mTrialId).build();
				transaction.replace(R.id.container, fragment, "TrialConfirmFragment");
				transaction.commit();
			}
			break;
			case TRIAL_PAST: {
				setActionBarTitle(R.string.trial_result_title);
				final TrialPastIndexFragment fragment = TrialPastIndexFragment.builder().build();
				transaction.replace(R.id.container, fragment, "TrialPastIndexFragment");
				transaction.commit();
			}
			break;
			default:
				break;
		}
		setMenuBack(); // 終了ボタンの有効化
		setMenuTop();
	}

	@Override
	public void onBackPressed() {
		// 戻るボタン
		if (!isSetMenuBack()) {
			// Without the back menu set, Back jumps to the top activity and does not pop this
			// activity's fragments.
			goTopActivity();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onTrialStart(final boolean isNew) {
		// 新規スタート
		if (isNew) {
			// Only a new start sets up fresh result data and sets the elapsed time to 0. A resume
			// keeps both, so the trial continues where it stopped.
			new TrialResultsLogic().initData(mTrialId);
			// 経過時間の削除処理実施
			new TrialsCurrentLogic().updateElapsed(mTrialId, 0);
		}
		// 再開
		mStartForResult.launch(
				StudyTrialActivity.intent(this)
						.mArgTypeWay(ResultsLogic.TypeWay.TRIAL)
						.mArgTrialId(mTrialId)
						.get());
	}

	@Override
	protected void onActivityResult(final ActivityResult result) {
		// Any code other than RESULT_CANCELED shows the result, custom codes included. A cancel
		// keeps the confirm screen and refreshes it.
		if (result.getResultCode() != RESULT_CANCELED) {
			showResult(mTrialId);
		} else {
			final Fragment fragment = getSupportFragmentManager().findFragmentByTag("TrialConfirmFragment");
			if (fragment != null && fragment instanceof BaseFragmentAbstract.FragmentDisplayInterface) {
				((BaseFragmentAbstract.FragmentDisplayInterface) fragment).refresh();
			}
		}
	}

	@Override
	public void onShowLogin() {
		// Started without a result callback, so returning from login does not pass through
		// onActivityResult.
		startActivity(MemberActivity.intent(this).mArgMenu(AppEnum.TypeMenu.LOGIN).get());
	}

	@Override
	public void onTrialError() {
		goTopActivity();
	}

	/**
	 * The result replaces the container and goes on the back stack, so Back returns to the confirm
	 * or past-list fragment that was shown before it. The slide animation runs only in TRIAL_PAST
	 * mode.
	 */
	private void showResult(final int trialId) {
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// 過去問の場合アニメーションを行う
		if (mArgMenu == AppEnum.TypeMenu.TRIAL_PAST) {
			transaction.setCustomAnimations(
					R.animator.fragment_open_enter,
					R.animator.fragment_open_exit,
					R.animator.fragment_close_enter,
					R.animator.fragment_close_exit);
		}

		// The trialId argument is used, not mTrialId. Callers pass the value they want shown.
		final TrialResultFragment fragment = TrialResultFragment.builder().mArgTrialId(trialId).build();
		transaction.replace(R.id.container, fragment, "TrialResultFragment");
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void onShowList() {
		// Finishing hands control back to whoever launched this activity.
		finish();
	}

	@Override
	public void onShowReview() {
		setMenuBack(); // 終了ボタンの有効化
		showReview(mTrialId);
	}

	/**
	 * Like showResult, but it always animates and always goes on the back stack, so Back returns
	 * to the result screen. mArgIsDone(true) opens the index in its answered state.
	 */
	private void showReview(final int trialId) {
		// 解答結果の振り返り
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(
				R.animator.fragment_open_enter,
				R.animator.fragment_open_exit,
				R.animator.fragment_close_enter,
				R.animator.fragment_close_exit);
		final TrialQuestionIndexFragment fragment =
				TrialQuestionIndexFragment.builder().mArgIsDone(true).mArgTrialId(trialId).build();
		transaction.replace(R.id.container, fragment, "TrialQuestionIndexFragment");
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void onQuestionSelected(final int position, final long id) {
		// The tapped list position picks the question. The current action-bar title is passed on
		// so the explanation screen shows the same heading. The id argument is not used.
		startActivity(StudyTrialExplanationActivity.intent(this)
				.mArgTypeWay(ResultsLogic.TypeWay.TRIAL)
				.mArgTitle(getActionBarTitle())
				.mArgTrialId(mTrialId)
				.mArgQuestionPosition(position)
				.get());
	}

	@Override
	public void onTrialSelected(final int trialId) {
		// The choice is stored before the result is shown, so later review and explanation calls
		// use the same trial.
		mTrialId = trialId;
		showResult(trialId);
	}

	@Override
	public void onFragmentResumed(final Fragment fragment) {
		// Runs only for the result screen in TRIAL mode. The menu is cleared first so that
		// setMenuTop does not add to items left by the confirm screen.
		if (fragment instanceof TrialResultFragment && mArgMenu == AppEnum.TypeMenu.TRIAL) {
			// 結果画面の場合はアクションバーのメニューを入れ替える
			clearMenu();
			setMenuTop();
		}
	}

	public static IntentBuilder_ intent(final Context context) {
		return new IntentBuilder_(context);
	}

	@Override
	protected void injectExtras_() {
		super.injectExtras_();
		final Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(M_ARG_MENU_EXTRA)) {
			mArgMenu = (AppEnum.TypeMenu) extras.getSerializable(M_ARG_MENU_EXTRA);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Saved under the key that restoreSavedInstanceState_ reads.
		bundle.putInt("mTrialId", mTrialId);
	}

	@Override
	protected void restoreSavedInstanceState_(final Bundle bundle) {
		super.restoreSavedInstanceState_(bundle);
		// On a first creation there is no bundle, so mTrialId keeps whatever value it already has.
		if (bundle == null) {
			return;
		}
		mTrialId = bundle.getInt("mTrialId");
	}

	@Override
	public void onSend() {
	}

	/**
	 * Fluent builder for this activity's intent, started from either a Context or a Fragment. The
	 * menu type becomes a Serializable extra.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder {

		public IntentBuilder_(final Context context) {
			super(context, TrialActivity.class);
		}

		public IntentBuilder_(final Fragment fragment) {
			super(fragment, TrialActivity.class);
		}

		public IntentBuilder_ mArgMenu(final AppEnum.TypeMenu menu) {
			this.intent.putExtra(M_ARG_MENU_EXTRA, menu);
			return this;
		}
	}
}
