/*
 * Base class for every screen fragment in the app. It inflates a typed view binding and runs the
 * subclass setup hook once the views exist. It also picks up the host activity as error, web-view
 * and lifecycle listener. On resume it logs a Firebase screen view at most once per saved state,
 * reports itself to the activity and reopens input. It offers helpers that add alert, message,
 * confirm, list and progress dialogs as child fragments, launch VIEW intents (optionally through a
 * login-token task), compose a support email and load an RSS feed off the main thread. Between
 * onStart and onStop it is registered on the default EventBus and turns error, certification,
 * network and point events into dialogs or hooks while visible.
 */
package solsaza.kango_roo.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.probsc.commons.utility.InfoUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.listener.FragmentErrorCallbacks;
import solsaza.kango_roo.app.activity.listener.FragmentLifecycleCallbacks;
import solsaza.kango_roo.app.fragment.dialog.AlertDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ConfirmDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ListDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.MessageDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ProgressDialogFragment;
import solsaza.kango_roo.app.http.task.GetLoginTokenTask;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.RssItemsLogic;

import nl.matshofman.saxrssreader.RssFeed;
import nl.matshofman.saxrssreader.RssReader;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xml.sax.SAXException;

/**
 * 全Fragmentの基底
 */
public abstract class BaseFragmentAbstract<T extends ViewBinding> extends Fragment implements DialogInterface.OnClickListener {
    public interface FragmentDisplayInterface {
        void refresh();
    }

    /**
     * Implemented by the host activity and picked up in onAttach; the network, certification and
     * empty-bookmark dialogs call onError when they are dismissed.
     */
    public interface OnErrorListener {
        void onError();
    }

    /**
     * Implemented by the host activity; showWebView forwards its three strings here in the order
     * url, appName, title.
     */
    public interface OnWebViewListener {
        void onShowWebView(String title, String headerString, String bodyString);
    }

    /**
     * One shared tag is used for the alert, message, confirm and list dialogs, so each of them is
     * added to the child fragment manager under the same name.
     */
    private static final String FRAGMENT_TAG_DIALOG = "dialog";
    // プログレスダイアログタグ
    private static final String FRAGMENT_TAG_PROGRESS = "progress";
    /**
     * These are static and not final, so a change made through any subclass applies to every
     * fragment.
     */
    protected static int MAX_BITMAP_WIDTH = 1080;
    protected static int MAX_BITMAP_HEIGHT = 3500;
    //インフレート済みレイアウトのバインディング
    protected T mBinding;

    /**
     * Starts as true, so a fragment shown without an animator counts as settled; the listener in
     * onCreateAnimator clears it while an animation runs.
     */
    private boolean mFragmentAnimationEnded = true;

    protected OnErrorListener mOnErrorListener;
    private OnWebViewListener mOnWebViewListener;
    /**
     * Input gate. It stays false until the first onResume calls unlock, and lock() then consumes
     * it, so only the first of several quick taps goes through.
     */
    private boolean mInputEnable = false;
    /**
     * Set only after calledAfterViews returns, and kept across recreation through
     * onSaveInstanceState.
     */
    boolean mIsCalledAfterViews = false;
    /**
     * Cleared once a screen view is logged and carried through saved state, so recreating the
     * fragment does not log the same screen again unless force is passed.
     */
    boolean mSendableStatistics = true;

    /**
     * Registered as a field initializer, during construction, which the Activity Result API
     * requires before the fragment is created; results arrive in onActionViewResult.
     */
    protected final ActivityResultLauncher<Intent> mActionViewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActionViewResult);

    /**
     * Delegates to the subclass inflate and keeps the binding until onDestroyView; a null binding
     * from inflate would make getRoot throw here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Viewバインディングを生成し、ルートビューを返す
        mBinding = inflate(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass hook runs only after mBinding is set, so calledAfterViews can reach the
        // bound views.
        calledBaseAfterViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Viewのライフサイクルの終了時にバインディングのライフサイクルも連動
        mBinding = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Listeners are resolved again on every attach and set to null when the activity does not
        // implement them, so callers only need a null check.
        if (getActivity() instanceof OnErrorListener) {
            mOnErrorListener = (OnErrorListener) getActivity();
        } else {
            mOnErrorListener = null;
        }

        if (getActivity() instanceof OnWebViewListener) {
            mOnWebViewListener = (OnWebViewListener) getActivity();
        } else {
            mOnWebViewListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but the mSendableStatistics flag limits it to one logged event
        // until force is used.
        sendStatistics();

        if (getActivity() instanceof FragmentLifecycleCallbacks) {
            ((FragmentLifecycleCallbacks) getActivity()).onFragmentResumed(this);
        }

        // Input is reopened last, after the activity has been told about the resume; before the
        // first resume, lock() returns false.
        this.unlock();
    }

    /**
     * 描画
     *
     * @param inflater   inflater
     * @param container  container
     * @return viewBinding
     */
    protected abstract T inflate(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the activity references means later dialog dismissals skip onError and
        // showWebView does nothing.
        mOnErrorListener = null;
        mOnWebViewListener = null;
    }

    /**
     * クラス名取得
     * @return 自クラス名
     */
    private String getClassName() {
        // The simple runtime class name is the prefix of the string resource key for screen names,
        // so renaming a subclass changes which resource is found.
        return getClass().getSimpleName();
    }

    /**
     * 統計情報を送信する
     */
    protected void sendStatistics() {
        // Normal path from onResume: it keeps the sent-once rule and takes the screen name from
        // resources.
        this.sendStatistics(false);
    }

    /**
     * 統計情報を送信する
     * @param force true:送信済みでも送信する
     */
    protected void sendStatistics(boolean force) {
        this.sendStatistics(force, null);
    }

    /**
     * 統計情報を送信する
     * @param force true:送信済みでも送信する
     * @param screenName スクリーン名
     */
    protected void sendStatistics(boolean force, String screenName) {
        // Firebaseアナリティクスへ統計情報を送信する
        if (!isScreenSendStatistics()) {
            // Subclasses override isScreenSendStatistics to opt out entirely; force does not get
            // past this check.
            return;
        }
        // Example: after one logged view mSendableStatistics is false, so a later resume returns
        // here, while sendStatistics(true) logs again.
        if (!mSendableStatistics && !force) {
            return;
        }

        try {
            // スクリーン名が指定されていない場合は、strings.xmlから取得する
            screenName = StringUtils.defaultString(screenName, this.getScreenName());
            // getScreenName() is evaluated even when a name is passed, but it is used only when
            // the argument is null. If neither source gives a name, nothing is logged and the flag
            // stays true, so a later call can try again.
            if (StringUtils.isNotEmpty(screenName)) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getInstance());
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
                // SCREEN_CLASS is the runtime subclass name, not this base class.
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
                // The flag is cleared only after logEvent returns; any exception from the resource
                // lookup or from Firebase is swallowed below and leaves the flag unchanged.
                mSendableStatistics = false;
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * 統計情報を送信する
     *
     * @return 統計情報を送信する場合はtrueを返す
     */
    protected boolean isScreenSendStatistics() {
        // 統計画面送信
        return true;
    }

    /**
     * スクリーン名取得
     * @return スクリーン名
     */
    protected String getScreenName() {
        // A null suffix resolves to the single-argument overload, and defaultString turns it into
        // an empty string. For BookmarksFragment the key is therefore BookmarksFragment_.
        return this.getScreenName(null);
    }

    /**
     * スクリーン名取得
     *
     * @param suffix 接尾辞
     * @param args   引数
     * @return スクリーン名
     */
    protected String getScreenName(String suffix, Object... args) {
        try {
            // Resolves the format string from ClassName_suffix and fills its placeholders with
            // args. A missing resource gives null, String.format then throws, and the method
            // returns null.
            String screenName = getScreenName(suffix);
            return String.format(screenName, args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * スクリーン名取得
     * strings.xmlからクラス名_接尾辞に一致する名前を自動で解決し取得する
     *
     * @param suffix 接尾辞
     * @return スクリーン名
     */
    protected String getScreenName(String suffix) {
        try {
            // strings.xmlから、自分のクラス名と接尾辞をキーに、スクリーン名を取得する
            return getString(getResources().getIdentifier(this.getClassName() + "_" + StringUtils.defaultString(suffix), "string", MyApplication.getInstance().getPackageName()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 引数の注入と状態の復元の後にコールされる
     */
    void calledAfterInject() {
    }

    /**
     * Empty hook for subclasses that read their arguments. init_ calls it before state restore and
     * before calledAfterInject.
     */
    protected void injectFragmentArguments_(){
    }

    /**
     * Subclass setup, called from onViewCreated each time a view is created, including when the
     * back stack rebuilds it.
     */
    abstract void calledAfterViews();

    /**
     * {@link #calledAfterViews}がコールされている場合はtrueを返す
     *
     * @return trueの場合、事前に{@link #calledAfterViews}がコールされている
     */
    protected boolean isCalledAfterViews() {
        return mIsCalledAfterViews;
    }

    /**
     * super.onViewCreatedのサブルーティンを呼び出す
     */
    protected void calledBaseAfterViews() {
        // The flag is set after the hook returns, so inside calledAfterViews isCalledAfterViews
        // still tells whether an earlier view creation finished.
        this.calledAfterViews();
        mIsCalledAfterViews = true;
    }

    /**
     * 入力をロックする
     *
     * @return true:入力受付〜ロックされるまでの間にロックを行った場合に返る。
     */
    protected boolean lock() {
        // Returns true only for the caller that moves the gate from open to closed. Two taps with
        // no unlock in between give true and then false, so the second tap is ignored.
        if (!mInputEnable) {
            return false;
        }
        mInputEnable = false;
        return true;
    }

    /**
     * 入力をアンロックする
     */
    public void unlock() {
        // Called from onResume, from failed launches and from the error handlers, so the screen
        // accepts input again.
        mInputEnable = true;
    }

    /**
     * 子フラグメントにダイアログフラグメントを表示する
     *
     * @param dialogFragment 表示するダイアログフラグメント
     * @param tag            子フラグメントに表示するダイアログフラグメントタグ
     */
    private void showDialog(DialogFragment dialogFragment, String tag) {
        // commitAllowingStateLoss lets a dialog be added even after onSaveInstanceState, where
        // commit would throw IllegalStateException; such a dialog may not be restored after
        // recreation.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(dialogFragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * アラートダイアログを表示する
     *
     * @param title   タイトル
     * @param message メッセージ
     */
    protected void showAlertDialog(String title, String message) {
        showAlertDialog(title, message, null);
    }

    /**
     * アラートダイアログを表示する
     *
     * @param title     タイトル
     * @param message   メッセージ
     * @param listener リスナ
     */
    protected void showAlertDialog(String title,
                                   String message, DialogInterface.OnDismissListener listener) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.builder()
                .title(title).message(message).build();
        // The overloads without a listener pass null here, and the dialog receives it as given.
        alertDialogFragment.setOnDismissListener(listener);
        showDialog(alertDialogFragment, FRAGMENT_TAG_DIALOG);
    }

    /**
     * アラートダイアログを表示する
     *
     * @param titleId   タイトルリソースID
     * @param messageId メッセージリソースID
     */
    protected void showAlertDialog(int titleId, int messageId) {
        showAlertDialog(titleId, messageId, null);
    }

    /**
     * アラートダイアログを表示する
     *
     * @param titleId   タイトルリソースID
     * @param messageId メッセージリソースID
     * @param listener リスナ
     */
    protected void showAlertDialog(int titleId, int messageId, DialogInterface.OnDismissListener listener) {
        AlertDialogFragment dialogFragment = AlertDialogFragment.builder()
                .titleId(titleId).messageId(messageId).build();
        dialogFragment.setOnDismissListener(listener);
        showDialog(dialogFragment, FRAGMENT_TAG_DIALOG);
    }

    /**
     * メッセージのみ表示するダイアログを表示する
     *
     * @param messageId メッセージリソースID
     */
    protected void showMessageDialog(int messageId) {
        showMessageDialog(messageId, null);
    }

    /**
     * メッセージのみ表示するダイアログを表示する
     *
     * @param messageId メッセージリソースID
     * @param listener リスナ
     */
    protected void showMessageDialog(int messageId, DialogInterface.OnDismissListener listener) {
        MessageDialogFragment dialogFragment =
                MessageDialogFragment.builder().messageId(messageId).build();
        dialogFragment.setOnDismissListener(listener);
        showDialog(dialogFragment, FRAGMENT_TAG_DIALOG);
    }

    /**
     * タイトル付きのメッセージダイアログを表示する
     *
     * @param titleId   タイトルリソースID
     * @param messageId メッセージリソースID
     * @param listener リスナ
     */
    protected void showMessageDialog(int titleId, int messageId, DialogInterface.OnDismissListener listener) {
        MessageDialogFragment dialogFragment = MessageDialogFragment.builder()
                .titleId(titleId).messageId(messageId).build();
        dialogFragment.setOnDismissListener(listener);
        showDialog(dialogFragment, FRAGMENT_TAG_DIALOG);
    }

    /**
     * プログレスダイアログを表示する
     *
     * @param message メッセージ
     */
    protected void showProgressDialog(String message) {
        ProgressDialogFragment dialogFragment = ProgressDialogFragment.builder().message(message).build();
        // Added through DialogFragment.show under the progress tag, which is how
        // dismissProgressDialog finds it later.
        dialogFragment.show(getChildFragmentManager(), FRAGMENT_TAG_PROGRESS);
    }

    /**
     * プログレスダイアログを表示する
     *
     * @param messageId メッセージリソースID
     */
    protected void showProgressDialog(int messageId) {
        // getString needs the fragment to be attached to a context.
        this.showProgressDialog(getString(messageId));
    }

    /**
     * プログレスダイアログを削除する
     */
    protected void dismissProgressDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        try {
            // ダイアログ表示完了を待たずに呼ばれる可能性が有るため、保留トランザクションを終了させておく
            fragmentManager.executePendingTransactions();
        } catch (Exception ignored) {
        }

        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_PROGRESS);
        if (fragment != null) {
            // Calls onDismiss directly with the current dialog rather than dismiss(); when no
            // progress fragment is found, nothing happens.
            fragment.onDismiss(fragment.getDialog());
        }
    }

    /**
     * ネットエラーダイアログを表示する
     */
    protected void onNetworkError() {
        // When the alert is dismissed, the host's onError runs, but only if the fragment is still
        // attached to an activity that implements OnErrorListener.
        this.showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_err_connect, (dl) -> {
            if (this.mOnErrorListener != null) {
                mOnErrorListener.onError();
            }
        });
    }

    /**
     * Empty default for the DialogInterface.OnClickListener this class implements; subclasses
     * override it to react to dialog buttons.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /**
     * 確認ダイアログを表示する
     *
     * @param message  メッセージ
     * @param listener リスナ
     */
    protected void showConfirmDialog(int message, DialogInterface.OnClickListener listener) {
        // タイトルなし
        showConfirmDialog(-1, message, listener);
    }

    /**
     * A titleId of -1 is what the two-argument overload passes for an untitled dialog.
     * canceledOnTouchOutside(false) keeps a tap outside from closing it before a button is chosen.
     */
    protected void showConfirmDialog(int titleId, int messageId, DialogInterface.OnClickListener listener) {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.builder()
                .titleId(titleId).messageId(messageId).canceledOnTouchOutside(false).build();
        // クリックリスナの設定
        dialogFragment.setOnClickButtonListener(listener);
        // フラグメントにダイアログを表示させる
        dialogFragment.show(getChildFragmentManager(), FRAGMENT_TAG_DIALOG);
    }

    /**
     * リストダイアログを表示する
     *
     * @param titleId     リソースID
     * @param items       選択肢リスト
     * @param checkedItem 選択済み項目
     * @param listener    リスナ
     */
    protected void showListDialog(int titleId, String[] items, int checkedItem, ListDialogFragment.OnDialogItemClickListener listener) {
        // checkedItem is the index of the preselected entry in items.
        ListDialogFragment dialogFragment = ListDialogFragment.builder()
                .titleId(titleId).list(items).checkedItem(checkedItem).build();
        dialogFragment.setOnDialogItemClickListener(listener);
        dialogFragment.show(getChildFragmentManager(), FRAGMENT_TAG_DIALOG);
    }

    /**
     * エラー通知
     */
    protected void error() {
        // Reports to the host only when it implements FragmentErrorCallbacks; otherwise nothing
        // happens.
        if (this.getActivity() instanceof FragmentErrorCallbacks) {
            ((FragmentErrorCallbacks) getActivity()).onError(this);
        }
    }

    /**
     * Androidマーケットを表示する
     */
    protected void showGooglePlay() {
        try {
            // Opens the store page for this app's own package; if no activity handles market URIs,
            // the exception is swallowed.
            Uri uri = Uri.parse("market://details?id=" +
                    MyApplication.getInstance().getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

    /**
     * アプリのActivityを起動する
     *
     * @param url URL
     */
    protected void startActionView(String url) {
        try {
            // If Uri.parse fails, for example on a null url, input is reopened so the screen is
            // not left locked.
            this.startActionView(Uri.parse(url));
        } catch (Exception e) {
            unlock();
        }
    }

    /**
     * アプリのActivityを起動する
     *
     * @param uri Uri
     */
    protected void startActionView(Uri uri) {
        try {
            // Actionを設定してActivityを起動する
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Launched through the result launcher, so onActionViewResult is called when the user
            // comes back.
            mActionViewLauncher.launch(intent);
        } catch (Exception e) {
            unlock();
        }
    }

    /**
     * Empty hook; subclasses override it to act after returning from the viewer.
     */
    protected void onActionViewResult(ActivityResult result) {

    }

    /**
     * Web画面を表示する
     *
     * @param title
     */
    protected void showWebView(String url, String appName, String title) {
        // Ignored when the host activity does not implement OnWebViewListener.
        if (mOnWebViewListener != null) {
            mOnWebViewListener.onShowWebView(url, appName, title);
        }
    }

    /**
     * Live画面を表示する
     */
    protected void showLiveLogin() {
        this.startActionViewWithToken(ConfigsLogic.URL_LIVE_LOGIN);
    }

    /**
     * ワンタイムランディングを表示する
     *
     * @param url URL
     */
    protected void startActionViewWithToken(String url) {

        LoginLogic loginLogic = new LoginLogic();
        // A logged-out user gets the plain URL, with no token request and no progress dialog.
        if (!loginLogic.isLogin()) {
            startActionView(url);
            return;
        }

        // The progress dialog is shown before the token task starts, and each callback dismisses
        // it if the fragment is still visible.
        showProgressDialog(R.string.dialog_progress_doing);
        new GetLoginTokenTask(url, new GetLoginTokenTask.OnFinishedListener() {
            @Override
            public void onSuccess(Uri uri) {
                // If the fragment is no longer visible when the task finishes, the result is
                // dropped without dismissing the dialog or launching anything.
                if (!isVisible()) {
                    return;
                }
                dismissProgressDialog();
                startActionView(uri);
            }

            @Override
            public void onError(Uri uri) {
                // The error and network-error outcomes still open the Uri supplied by the task, so
                // the user reaches a page in every case.
                if (!isVisible()) {
                    return;
                }
                dismissProgressDialog();
                startActionView(uri);
            }

            @Override
            public void onNetworkError(Uri uri) {
                if (!isVisible()) {
                    return;
                }
                dismissProgressDialog();
                startActionView(uri);
            }
        }).start();
    }

    /**
     * 書籍情報を表示する
     */
    protected void showBookInfo() {
        // ワンタイムタグなし
        this.startActionView("https://www.books.example/work/8341/?utm_source=solsaza&utm_medium=appli&utm_campaign=book-banner");
    }

    /**
     * E-mail送信要求
     */
    protected void sendEMail() {
        this.sendEMail(null);
    }

    /**
     * 問題評価フィードバックメール送信要求
     *
     * @param resultId 本文に記載する問題ID（空の場合は記載しない）
     */
    protected void sendEMail(String resultId) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "\u3010\u770b\u8b77roo!\u56fd\u8a66\u3011\u3054\u610f\u898b\u30fb\u3054\u8981\u671b");
        String text;
        // A null or empty resultId selects the body that has no question-ID line.
        if (StringUtils.isEmpty(resultId)) {
            text = "\u304a\u554f\u3044\u5408\u308f\u305b\u60c5\u5831\n\u25c6OS\u30d0\u30fc\u30b8\u30e7\u30f3:*OS_VER*\n\u25c6\u30a2\u30d7\u30ea\u30d0\u30fc\u30b8\u30e7\u30f3:*APP_VER*\n\u25c6\u5229\u7528\u7aef\u672b:*Device*\n\u4ef6\u540d\u30fb\u304a\u554f\u3044\u5408\u308f\u305b\u60c5\u5831\u306f\u4fee\u6b63\u305b\u305a\u306b\u3001\u3053\u306e\u307e\u307e\u672c\u6587\u3092\u3054\u5165\u529b\u306e\u4e0a\u3001\u9001\u4fe1\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n";
        } else {
            text = "\u304a\u554f\u3044\u5408\u308f\u305b\u60c5\u5831\n\u25c6OS\u30d0\u30fc\u30b8\u30e7\u30f3:*OS_VER*\n\u25c6\u30a2\u30d7\u30ea\u30d0\u30fc\u30b8\u30e7\u30f3:*APP_VER*\n\u25c6\u5229\u7528\u7aef\u672b:*Device*\n\u25c6\u554f\u984cID:*DISPLAY_ID*\n\u4ef6\u540d\u30fb\u304a\u554f\u3044\u5408\u308f\u305b\u60c5\u5831\u306f\u4fee\u6b63\u305b\u305a\u306b\u3001\u3053\u306e\u307e\u307e\u672c\u6587\u3092\u3054\u5165\u529b\u306e\u4e0a\u3001\u9001\u4fe1\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n";
        }
        // Fills every placeholder in one pass. The OS becomes "android v" plus the release, and
        // the device becomes manufacturer and model joined by a comma. Only the second body
        // contains *DISPLAY_ID*, so resultId matters only there.
        text = StringUtils.replaceEach(text,
                new String[]{"*OS_VER*", "*APP_VER*", "*Device*", "*DISPLAY_ID*"},
                new String[]{"android v" + Build.VERSION.RELEASE,
                        InfoUtil.getAppVersion(MyApplication.getInstance()),
                        Build.MANUFACTURER + "," + Build.MODEL, resultId});
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // When no mail app can take the intent, a toast is shown and input is reopened.
            Toast.makeText(getActivity(), R.string.msg_err_mail, Toast.LENGTH_SHORT).show();
            unlock();
        }
    }

    /**
     * RSSを読み込む
     */
    void readRss() {
        // Results are posted back to the main thread, where the UI callbacks must run.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call creates its own single-thread executor. Calling shutdown right after submit
        // lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            try {
                RssFeed rssFeed = RssReader.read(new URL(ConfigsLogic.URL_RSS));
                // The items are saved on the worker thread before the main thread is notified.
                new RssItemsLogic().save(rssFeed.getRssItems());
                handler.post(() -> this.notifyOnReadRss(true));
            } catch (SAXException | IOException e) {
                handler.post(() -> this.notifyOnReadRss(false));
            }
        });
        executor.shutdown();
    }

    /**
     * onReadRss呼び出し
     */
    private void notifyOnReadRss(boolean isSuccess) {
        // The fragment may have been removed while the feed was loading; in that case the callback
        // is skipped.
        if (this.isAdded()) {
            this.onReadRss(isSuccess);
        }
    }

    /**
     * Fragmentのアニメーションが終了している場合はtrueを返す
     *
     * @return 真偽値
     */
    boolean hasFragmentAnimationEnded() {
        return mFragmentAnimationEnded;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter,
                                     int nextAnim) {
        // アニメーションが設定されていない場合
        if (nextAnim == 0) {
            // nextAnim is 0 when no animation resource is set; returning null keeps the default
            // behaviour and leaves mFragmentAnimationEnded unchanged.
            return null;
        }
        Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
        if (animator == null) {
            return null;
        }

        // アニメーションの状態を監視するリスナ
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFragmentAnimationEnded = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 移動処理が中断され、中途半端な位置でストップしてしまうのを防ぐ。
                mFragmentAnimationEnded = true;
                // getView can be null if the view was destroyed before the animation ended.
                if (getView() != null) {
                    getView().setX(0);
                }
                // The subclass hook runs only on a normal end; a cancel resets the flag but does
                // not call it.
                onFragmentAnimationEnd();
            }

            // アニメーションがキャンセルされた場合
            @Override
            public void onAnimationCancel(Animator animation) {
                mFragmentAnimationEnded = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        return animator;
    }

    /**
     * Fragmentのアニメーション処理が終了した場合にコールされる
     */
    void onFragmentAnimationEnd() {
    }

    /**
     * RSS読み込みコールバック
     *
     * @param isSuccess 読み込みに成功した場合はtrue
     */
    void onReadRss(boolean isSuccess) {
    }

    /**
     * ポイントに変更が有った場合にコールされる
     * @param point ポイント
     */
    protected void onUserPointChanged(int point) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments and saved fields are applied before super.onCreate, so calledAfterInject
        // already sees the restored values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        this.injectFragmentArguments_();
        this.restoreSavedInstanceState_(savedInstanceState);
        this.calledAfterInject();
    }

    /**
     * 状態を保存する
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in restoreSavedInstanceState_; renaming only one
        // side loses the value.
        outState.putBoolean("mIsCalledAfterViews", mIsCalledAfterViews);
        outState.putBoolean("mSendableStatistics", mSendableStatistics);
    }

    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {

        // A first creation has no bundle, so the fields keep their defaults: false for
        // mIsCalledAfterViews and true for mSendableStatistics.
        if (null == savedInstanceState) {
            return;
        }

        mIsCalledAfterViews = savedInstanceState.getBoolean("mIsCalledAfterViews");
        mSendableStatistics = savedInstanceState.getBoolean("mSendableStatistics");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered in onStart and unregistered in onStop, so events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * エラーイベントを受信する
     *
     * @param event イベント
     */
    @Subscribe
    public void onEvent(SequentialAsyncTask.ErrorEvent event) {
        // No threadMode is set, so this runs on the posting thread; events that arrive while the
        // fragment is not visible are dropped.
        if (!isVisible()) {
            return;
        }

        this.onErrorEvent(event.message);
    }

    //エラーメッセージを表示するクラス可否
    protected boolean isShowError() {
        // Subclasses return false to suppress the error alert while still dismissing progress and
        // unlocking.
        return true;
    }

    /**
     * エラーイベントハンドル
     *
     * @param message メッセージ
     */
    protected void onErrorEvent(String message) {
        // The progress dialog is closed first, so the alert is not left behind a spinner.
        this.dismissProgressDialog();
        if (this.isShowError()) {
            this.showAlertDialog("エラー", message);
        }
        this.unlock();
    }

    /**
     * 認証エラーイベントを受信する
     *
     * @param event イベント
     */
    @Subscribe
    public void onEvent(ApiAsyncTask.CertificationExceptionEvent event) {
        if (!isVisible()) {
            return;
        }

        onCertificationException(event.message);
    }

    /**
     * 認証エラーイベントハンドル
     *
     * @param message メッセージ
     */
    protected void onCertificationException(String message) {
        // Unlike onErrorEvent, this does not check isShowError and does not unlock; dismissing the
        // alert calls the host's onError.
        this.dismissProgressDialog();
        this.showAlertDialog("エラー", message, (di) -> {
            if (this.mOnErrorListener != null) {
                mOnErrorListener.onError();
            }
        });
    }

    /**
     * ネットワークコネクトエラーイベントを受信する
     *
     * @param event イベント
     */
    @Subscribe
    public void onEvent(ApiAsyncTask.NetworkConnectExceptionEvent event) {
        if (!isVisible()) {
            return;
        }

        onNetworkConnectException();
    }

    /**
     * ネットワークエラーイベントハンドル
     */
    protected void onNetworkConnectException() {
        // Same sequence as onErrorEvent, but with the fixed connection-error texts from resources.
        this.dismissProgressDialog();
        if (this.isShowError()) {
            this.showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_err_connect);
        }
        this.unlock();
    }

    /**
     * ユーザポイント通知を受信する
     *
     * @param event イベント
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApiAsyncTask.UserPointEvent event) {
        // Delivered on the main thread; point changes are ignored while the fragment is hidden.
        if (!isVisible()) {
            return;
        }

        onUserPointChanged(event.point);
    }
}
