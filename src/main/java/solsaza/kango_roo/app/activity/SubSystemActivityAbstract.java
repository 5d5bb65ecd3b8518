/*
 * Base activity for sub screens, which builds the screen, keeps the action bar state and handles
 * shared dialogs, navigation and errors. onCreate calls init_ (extras, saved state, binding
 * inflation, calledAfterInject) and then calledSubSystemAfterViews, which installs the custom
 * action bar, runs calledAfterViews on first creation or calledSecondAfterViews after recreation,
 * and reapplies the title and menu flags. Those flags live in fields that onSaveInstanceState
 * stores, so they survive recreation. onResume follows a pending push URL and in-app message
 * clicks. Back and finish depend on isDoing, and EventBus error events are taken at priority 1 and
 * end in an error dialog.
 */
package solsaza.kango_roo.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.listener.FragmentErrorCallbacks;
import solsaza.kango_roo.app.activity.listener.FragmentLifecycleCallbacks;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.WebViewFragment;
import solsaza.kango_roo.app.fragment.dialog.AlertDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ConfirmDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.MessageDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ProgressDialogFragment;
import solsaza.kango_roo.app.http.task.GetLoginTokenTask;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.FirebaseUtil;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.ActionBarCustomView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * サブ画面表示用の抽象Activity<br>
 * 
 */
public abstract class SubSystemActivityAbstract<T extends ViewBinding> extends BaseActivity implements
		FragmentLifecycleCallbacks, FragmentErrorCallbacks, ActionBarCustomView.OnMenuClickListener,
		BaseFragmentAbstract.OnWebViewListener {

	/**
	 * Callback for showConfirmFinish; it runs only when the positive button of the finish dialog
	 * is pressed.
	 */
	protected interface OnConfirmFinishListener {
		void onOk();
	}

	/**
	 * Tag under which showProgressDialog adds the progress dialog, so that dismissProgressDialog
	 * can find it again.
	 */
	private final static String FRAGMENT_TAG_PROGRESS = "progress";
	/**
	 * One tag shared by the alert, message and confirm dialogs.
	 */
	private final static String FRAGMENT_TAG_DIALOG = "dialog";
	/**
	 * Result code that finishApp sets before finish(), so the launching activity can tell the app
	 * is closing.
	 */
	public final static int RESULT_FINISH_APP = 256;
	protected T mBinding;

	/**
	 * True once calledAfterViews has run; it is saved and restored, so a recreated activity calls
	 * calledSecondAfterViews instead.
	 */
	boolean mIsCalledAfterViews = false;

	/**
	 * The title and menu flags mirror what the action bar shows; initActionBar builds a new custom
	 * view, so calledSubSystemAfterViews reapplies them from these fields.
	 */
	String mTitle;
	boolean mIsMenuBack = false;
	boolean mIsMenuTop = false;
	boolean mIsMenuEnd = false;
	/**
	 * -1 until setMenuEnd stores a string resource id.
	 */
	int mMenuEndResId = -1;
	/**
	 * Set by onError and error(); this class only writes it.
	 */
	protected boolean mErrored = false;

	/**
	 * {@inheritDoc}
	 * Firebase用リスナー追加
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// プッシュ通知からのmenu設定
		String receiveUrl = jp.probsc.commons.utility.PrefUtil.get(PrefUtil.KeyStr.receive_url, null);
		// The URL is removed right after reading, so a later onResume does not navigate to the
		// same menu again.
		jp.probsc.commons.utility.PrefUtil.remove(PrefUtil.KeyStr.receive_url);
		// When no menu is derived from the URL, navigation to TopActivity is skipped.
		var menu = AppEnum.TypeMenu.urlToMenu(receiveUrl);
		if (menu != null) {
			goTopActivity(menu);
		}

		// アプリ内通知、リダイレクト処理
		FirebaseInAppMessaging.getInstance().addClickListener((inAppMessage, action) -> {

			solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "url -> " + action.getActionUrl());
			// リンク先URL
			Uri uri = Uri.parse(action.getActionUrl());
			// Unparsable actions end here without opening anything.
			if (uri == null) {
				return;
			}

			// ここでUIスレッドで処理
			runOnUiThread(() -> {
				// 値設定のリンク先ではないので終了
				if (!FirebaseUtil.isFiamScheme(uri.getScheme())) {
					// Only links with the scheme FirebaseUtil accepts are handled; any other link
					// is ignored.
					return;
				}

				// リンクパラメータを取得
				String link = uri.getQueryParameter("link");

				// A logged-in user sees a progress dialog while GetLoginTokenTask resolves the
				// link; each of the three callbacks dismisses it and opens the URI it receives, so
				// navigation happens even on error or network failure.
				LoginLogic logic = new LoginLogic();
				if (logic.isLogin()) {
					showProgressDialog(R.string.dialog_progress_doing);
					// 認証ログイントークンを取得しつつ遷移
					new GetLoginTokenTask(link, new GetLoginTokenTask.OnFinishedListener() {
						@Override
						public void onSuccess(Uri uri) {
							dismissProgressDialog();
							startActionView(uri);
						}

						@Override
						public void onError(Uri uri) {
							dismissProgressDialog();
							startActionView(uri);
						}

						@Override
						public void onNetworkError(Uri uri) {
							dismissProgressDialog();
							startActionView(uri);
						}
					}).start();
				} else {
					// 未ログインの場合、そのまま遷移
					startActionView(link);
				}
			});
		});
	}

	/**
	 * 実行中判定
	 * 
	 * @return 実行中ならtrue
	 */
	protected boolean isDoing() {
		// Default is false; subclasses return true while work is running, and isConfirmFinish uses
		// this to decide whether to confirm.
		return false;
	}

	@Override
	public void onFragmentResumed(Fragment fragment) {
	}

	/**
	 * ビュー構築後に呼ばれるメソッド
	 */
	protected void calledSubSystemAfterViews() {
		// アクションバー初期化
		initActionBar();

		// The flag is false on first creation and true after restoring a saved state, which
		// selects which hook runs.
		if (!mIsCalledAfterViews) {
			mIsCalledAfterViews = true;
			calledAfterViews();
		} else {
			calledSecondAfterViews();
		}

		// Menus are restored only when a title was set, so a screen without a title gets no menus
		// restored.
		if (!StringUtils.isEmpty(mTitle)) {
			// アクションバータイトル設定
			setActionBarTitle(mTitle);

			// メニュー表示状態の復元
			if (mIsMenuBack) {
				setMenuBack();
			}
			if (mIsMenuTop) {
				setMenuTop();
			}
			if (mIsMenuEnd) {
				setMenuEnd(mMenuEndResId);
			}
		}
	}

	/**
	 * アクションバー初期設定
	 */
	protected void initActionBar() {
		// Without a support action bar nothing is installed, and the menu setters below only
		// record their flags.
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			// アクションバー設定
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			// The custom view replaces the standard title. This activity becomes its click
			// listener, so back and top taps reach onMenuClick.
			ActionBarCustomView actionBarView = ActionBarCustomView.build(this);
			actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT));

			// イベントセット
			actionBarView.setOnMenuClickListener(this);
		}
	}

	public void setActionBarTitle(int titleResId) {
		setActionBarTitle(getString(titleResId));
	}

	public void setActionBarTitle(String title) {
		mTitle = title;
		getActionBarCustomView().setTitle(title);
	}

	public String getActionBarTitle() {
		return mTitle;
	}

	/**
	 * アクションバーの背景をセット
	 * 
	 * @param isTop trueの場合はヘッダー色、falseの場合は背景画像
	 */
	protected void setActionBarBackground(boolean isTop) {
		// With isTop true the bar gets the solid header colour; with false it gets the background
		// drawable.
		getSupportActionBar().setBackgroundDrawable(isTop
				? new ColorDrawable(ContextCompat.getColor(this.getApplicationContext(), R.color.bg_header))
				: ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.bg_com_bg01));
	}

	/**
	 * アラートダイアログ表示
	 * 
	 * @param titleResId
	 * @param msgResId
	 * @param listener
	 */
	protected void showAlertDialog(@StringRes int titleResId, @StringRes int msgResId,
								   final DialogInterface.OnDismissListener listener) {
		// Shown with DialogFragment.show under the shared dialog tag; the listener runs when the
		// dialog closes.
		AlertDialogFragment df = AlertDialogFragment.builder().titleId(titleResId).messageId(msgResId).build();
		df.setOnDismissListener(listener);
		df.show(getSupportFragmentManager(), FRAGMENT_TAG_DIALOG);
	}

	protected void showAlertDialog(String title, String message, final DialogInterface.OnDismissListener listener) {
		AlertDialogFragment df = AlertDialogFragment.builder().title(title).message(message).build();
		df.setOnDismissListener(listener);
		df.show(getSupportFragmentManager(), FRAGMENT_TAG_DIALOG);
	}

	protected void showMessageDialog(@StringRes int titleResId, @StringRes int msgResId,
									 final DialogInterface.OnDismissListener listener) {
		// Unlike the alert and confirm dialogs, this one is added through showDialog, which
		// commits with state loss allowed, so it can still be shown after the state is saved.
		MessageDialogFragment df = MessageDialogFragment.builder().titleId(titleResId).messageId(msgResId).build();
		df.setOnDismissListener(listener);
		showDialog(df, FRAGMENT_TAG_DIALOG);
	}

	private void showDialog(DialogFragment df, String tag) {
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.add(df, tag);
		ft.commitAllowingStateLoss();
	}

	protected void showConfirmDialog(@StringRes int titleResId, @StringRes int msgResId,
									 final DialogInterface.OnClickListener listener) {
		// Passes -1 for both button label ids, leaving the labels to ConfirmDialogFragment.
		showConfirmDialog(titleResId, msgResId, -1, -1, listener);
	}

	protected void showConfirmDialog(@StringRes int titleResId, @StringRes int msgResId, @StringRes int okRes,
									 @StringRes int cancelRes, final DialogInterface.OnClickListener listener) {
		// Touching outside does not close it, so the user must pick a button.
		ConfirmDialogFragment cf = ConfirmDialogFragment.builder()
				.titleId(titleResId)
				.messageId(msgResId)
				.positiveButtonId(okRes)
				.negativeButtonId(cancelRes)
				.canceledOnTouchOutside(false)
				.build();

		cf.setOnClickButtonListener(listener);
		cf.show(getSupportFragmentManager(), FRAGMENT_TAG_DIALOG);
	}

	/**
	 * アプリ終了確認ダイアログ表示
	 * 
	 */
	protected void showConfirmFinish(final OnConfirmFinishListener listener) {
		showConfirmDialog(
				R.string.dialog_title_finish_app,
				R.string.dialog_msg_finish_app,
				(dialog, which) -> {
					// Negative or neutral buttons do nothing; a null listener is allowed.
					if (which != DialogInterface.BUTTON_POSITIVE) {
						return;
					}
					if (listener != null) {
						listener.onOk();
					}
				});
	}

	public void showProgressDialog(String msg) {
		ProgressDialogFragment df = ProgressDialogFragment.builder().message(msg).build();
		// showNow commits at once, so a dismissProgressDialog right after can already find it by
		// tag.
		df.showNow(this.getSupportFragmentManager(), FRAGMENT_TAG_PROGRESS);
	}

	public void showProgressDialog(int msgResId) {
		showProgressDialog(getString(msgResId));
	}

	public void dismissProgressDialog() {
		FragmentManager fm = this.getSupportFragmentManager();
		// Does nothing when no progress dialog is shown.
		DialogFragment df = (DialogFragment) fm.findFragmentByTag(FRAGMENT_TAG_PROGRESS);
		if (df != null) {
			df.onDismiss(df.getDialog());
		}
	}

	@Override
	public void onBackPressed() {
		// 終了確認が必要でバックスタックが空の場合は終了処理、それ以外は遅延して戻る
		if (isConfirmFinish() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
			finishApp();
		} else {
			// super.onBackPressed is posted to run after 10 ms instead of running inside this
			// call.
			new Handler().postDelayed(super::onBackPressed, 10);
		}
	}

	/**
	 * アプリ終了時処理
	 */
	public void finishApp() {
		// Both paths set RESULT_FINISH_APP before finish(); when confirmation is needed this
		// happens only after the user presses OK.
		if (isConfirmFinish()) {
			// 終了確認
			showConfirmFinish(() -> {
				setResult(RESULT_FINISH_APP);
				finish();
			});
		} else {
			setResult(RESULT_FINISH_APP);
			finish();
		}

	}

	/**
	 * アプリ終了時に処理完了確認を行うか<br>
	 * 
	 * @return trueの場合は処理完了確認を行う
	 */
	private boolean isConfirmFinish() {
		// Delegates to isDoing. With its default of false, onBackPressed always takes the delayed
		// back path.
		return isDoing();
	}

	@Override
	public void onError(Fragment fragment) {
		mErrored = true;
	}

	protected void error() {
		mErrored = true;
	}

	private ActionBarCustomView getActionBarCustomView() {
		final ActionBar actionBar = this.getSupportActionBar();
		// The cast assumes initActionBar installed an ActionBarCustomView as the custom view.
		return (actionBar != null) ? (ActionBarCustomView) actionBar.getCustomView() : null;
	}

	protected void setMenuBack() {
		// The flag is set before the null check, so the state is kept for restoration even when no
		// view exists yet.
		mIsMenuBack = true;
		final ActionBarCustomView actionBarView = getActionBarCustomView();
		if (actionBarView == null) {
			return;
		}
		actionBarView.setBackVisibility(true);
	}

	protected void setMenuTop() {
		mIsMenuTop = true;
		final ActionBarCustomView actionBarView = getActionBarCustomView();
		if (actionBarView == null) {
			return;
		}
		actionBarView.setTopVisibility(true);
	}

	protected void setMenuEnd() {
		setMenuEnd(R.string.menu_end);
	}

	protected void setMenuEnd(int stringResId) {
		mIsMenuEnd = true;
		// The resource id is stored so calledSubSystemAfterViews can reapply the same label after
		// recreation.
		mMenuEndResId = stringResId;
		final ActionBarCustomView actionBarView = getActionBarCustomView();
		if (actionBarView == null) {
			return;
		}
		actionBarView.setEndVisibility(true);
		actionBarView.setEndText(stringResId);
	}

	protected void clearMenu() {
		// mMenuEndResId is left as is; it is only used while mIsMenuEnd is true.
		mIsMenuBack = false;
		mIsMenuTop = false;
		mIsMenuEnd = false;
		final ActionBarCustomView actionBarView = getActionBarCustomView();
		if (actionBarView == null) {
			return;
		}
		actionBarView.clearMenu();
	}

	protected boolean isSetMenuBack() {
		// Reads the current view rather than mIsMenuBack, so it is false whenever no custom view
		// exists.
		final ActionBarCustomView actionBarView = getActionBarCustomView();
		if (actionBarView == null) {
			return false;
		}
		return actionBarView.isBackVisible();
	}

	@Override
	public void onMenuClick(View v) {
		// The back button takes the same path as the system back key, the top button returns to
		// TopActivity, and other ids are ignored.
		switch (v.getId()) {
		case R.id.mButtonBack:
			onBackPressed();
			break;

		case R.id.mButtonTop:
			goTopActivity();
			break;

		default:
			break;
		}
	}

	protected void goTopActivity() {
		goTopActivity(null);
	}

	protected void goTopActivity(AppEnum.TypeMenu menu) {
		// CLEAR_TOP with SINGLE_TOP brings an existing TopActivity forward, removes the activities
		// above it and hands it the new intent; a null menu opens the plain top screen.
		SubSystemActivityAbstract.this.startActivity(
				TopActivity.intent(this)
						.mArgMenu(menu)
						.get()
						.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// Disables the transition animation for this switch.
		overridePendingTransition(0, 0);
	}

	public void showGooglePlay() {

		try {
			// Opens this app's store page; any failure, such as no app handling market URIs, is
			// silently ignored.
			String str = "market://details?id=" + MyApplication.getInstance().getPackageName();
			Uri uri = Uri.parse(str);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * ブラウザを開く
	 * 
	 * @param url 開くurl
	 */
	protected void startActionView(String url) {
		// Parse and launch failures are both swallowed, so a bad or null URL simply opens nothing.
		try {
			Uri uri = Uri.parse(url);
			startActionView(uri);
		} catch (Exception ignore) {
		}
	}

	protected void startActionView(Uri uri) {
		startActionView(uri, null);
	}

	protected void startActionView(Uri uri, ActivityResultLauncher<Intent> launcher) {
		var intent = new Intent(Intent.ACTION_VIEW, uri);
		// With a launcher, the result comes back to its registered callback; otherwise the view
		// intent is started with no result.
		if (launcher != null) {
			launcher.launch(intent);
		} else {
			startActivity(intent);
		}
	}

	@Override
	public void onShowWebView(String title, String url, String tag) {
		// Shows the URL in a WebViewFragment that replaces the container. The transaction goes on
		// the back stack, so back returns to the previous fragment. The title and Top button are
		// then set for the web page.
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit,
				R.animator.fragment_close_enter, R.animator.fragment_close_exit);

		WebViewFragment newFragment = WebViewFragment.builder().mArgUrl(url).mArgTag(tag).build();

		ft.replace(R.id.container, newFragment, "WebViewFragment");

		// バックスタック追加
		ft.addToBackStack(null);
		ft.commit();

		// タイトル設定
		setActionBarTitle(title);

		// Topボタン表示
		setMenuTop();
	}

	/**
	 * Priority 1 delivers the event ahead of lower-priority subscribers. A finishing activity
	 * returns before cancelling, so the event still reaches the others.
	 */
	@Subscribe(priority = 1)
	public void onEvent(SequentialAsyncTask.ErrorEvent event) {
		if (this.isFinishing())
			return;

		// 受け取ったイベントはキャンセルして他のイベントリスナーに伝えない
		EventBus.getDefault().cancelEventDelivery(event);

		// cancelEventDelivery is allowed here because the handler uses EventBus's default posting
		// thread mode.
		onErrorEvent(event.message);
	}

	protected void onErrorEvent(String msg) {
		// The progress dialog is closed before the error alert; closing the alert calls
		// onErrorDialogDismiss, which goes back by default.
		dismissProgressDialog();
		showAlertDialog(
				getString(R.string.dialog_title_err),
				msg,
				// ダイアログを閉じた時の処理
				dialog -> onErrorDialogDismiss());
	}

	@Subscribe(priority = 1)
	public void onEvent(ApiAsyncTask.CertificationExceptionEvent event) {
		if (this.isFinishing())
			return;

		// 受け取ったイベントはキャンセルして他のイベントリスナーに伝えない
		EventBus.getDefault().cancelEventDelivery(event);

		// エラーメッセージ表示
		onCertificationException(event.message);
	}

	protected void onCertificationException(String msg) {
		// After a certification error the user is sent to the top screen once the alert closes,
		// unless a subclass overrides onCertificatioErrorDialogDismiss.
		dismissProgressDialog();
		showAlertDialog(
				getString(R.string.dialog_title_err),
				msg,
				// ダイアログを閉じた時の処理
				dialog -> onCertificatioErrorDialogDismiss());
	}

	@Subscribe(priority = 1)
	public void onEvent(ApiAsyncTask.NetworkConnectExceptionEvent event) {
		if (this.isFinishing())
			return;

		// 受け取ったイベントはキャンセルして他のイベントリスナーに伝えない
		EventBus.getDefault().cancelEventDelivery(event);

		// エラーメッセージ表示
		onNetworkConnectException();
	}

	protected void onNetworkConnectException() {
		// The event carries no message here, so a fixed connection-error text is shown.
		dismissProgressDialog();
		showAlertDialog(
				R.string.dialog_title_err,
				R.string.dialog_msg_err_connect,
				// ダイアログを閉じた時の処理
				dialog -> onErrorDialogDismiss());
	}

	/**
	 * Hook for subclasses; the default returns to TopActivity.
	 */
	protected void onCertificatioErrorDialogDismiss() {
		goTopActivity();
	}

	/**
	 * Hook for subclasses; the default acts like the back key.
	 */
	protected void onErrorDialogDismiss() {
		onBackPressed();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init_ must run first, so the binding and restored flags exist before
		// calledSubSystemAfterViews uses them.
		init_(savedInstanceState);
		calledSubSystemAfterViews();
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Extras are read again, so a subclass's fields follow the replacement intent.
		super.setIntent(newIntent);
		injectExtras_();
	}

	private void init_(Bundle savedInstanceState) {
		injectExtras_();
		restoreSavedInstanceState_(savedInstanceState);
		// The subclass supplies the binding; its root becomes the content view before
		// calledAfterInject runs.
		mBinding = inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		calledAfterInject();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match those read in restoreSavedInstanceState_.
		outState.putBoolean("mIsCalledAfterViews", mIsCalledAfterViews);
		outState.putString("mTitle", mTitle);
		outState.putBoolean("mIsMenuBack", mIsMenuBack);
		outState.putBoolean("mIsMenuTop", mIsMenuTop);
		outState.putBoolean("mIsMenuEnd", mIsMenuEnd);
		outState.putInt("mMenuEndResId", mMenuEndResId);
	}

	protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
		// Null on first creation, so the field defaults stay in place.
		if (savedInstanceState == null) {
			return;
		}
		mIsCalledAfterViews = savedInstanceState.getBoolean("mIsCalledAfterViews");
		mTitle = savedInstanceState.getString("mTitle");
		mIsMenuBack = savedInstanceState.getBoolean("mIsMenuBack");
		mIsMenuTop = savedInstanceState.getBoolean("mIsMenuTop");
		mIsMenuEnd = savedInstanceState.getBoolean("mIsMenuEnd");
		mMenuEndResId = savedInstanceState.getInt("mMenuEndResId");
	}

	/**
	 * Initialize extras given via {@link android.content.Intent Intent} or
	 * {@link android.os.Bundle Bundle} objects. Default implementation is a
	 * no-op.
	 */
	protected void injectExtras_() {
	}

	/**
	 * Called in onCreate after the extras and saved state have been restored
	 * and the content view has been set, but before calledAfterViews() is called.
	 */
	protected void calledAfterInject() {
	}

	/**
	 * Called once after the content view and action bar have been set up.
	 * <p/>
	 * Perfect place to do things like controlling views, initializing them, set
	 * listeners etc.
	 */
	protected abstract void calledAfterViews();

	/**
	 * Runs instead of calledAfterViews when the activity is recreated from saved state; the
	 * default does nothing.
	 */
	protected void calledSecondAfterViews() {
	}

	/**
	 * Returns the view binding whose root init_ sets as the content view.
	 */
	protected abstract T inflate(LayoutInflater inflater);
}
