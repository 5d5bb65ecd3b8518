/*
 * Base for fragments that show a page in a WebView. onCreateView destroys any WebView kept from an
 * earlier view and then finds the WebView and the progress bar in the new layout. calledAfterViews
 * checks the network unless the page is local, hides the WebView, applies scale and settings, and
 * loads getUrl(). When the page finishes, the subclass hook runs, the progress bar is hidden and
 * the WebView is shown. onDestroy destroys the WebView.
 */
package solsaza.kango_roo.app.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.utility.NetworkUtil;

/**
 * WebViewを表示するFragment基底クラス
 */
public abstract class WebViewFragmentAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> {
	private ProgressBar mProgressBar;
	private WebView mWebView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The previous WebView is destroyed before the new layout replaces the reference, which
		// would otherwise drop it without a destroy call.
		disposeWebView();
		View v = super.onCreateView(inflater, container, savedInstanceState);
		mWebView = v.findViewById(R.id.mWebView);
		mProgressBar = v.findViewById(R.id.mProgressBar);
		return v;
	}

	@Override
	void calledAfterViews() {
		// A layout without R.id.mWebView gets no loading at all.
		if(mWebView == null) return;

		//ローカル用か、ネット接続がある場合のみ続行可
		if(!isLocal() && !NetworkUtil.isConnected()) {
			onError();
			return;
		}

		// The WebView stays hidden until onPageFinished shows it, so only the progress bar is
		// visible while loading.
		mWebView.setVisibility(View.GONE);
		mWebView.setInitialScale(getInitialScale());
		mWebView.getSettings().setLoadWithOverviewMode(true);
		initWebView();
	}

	/**
	 * 表示対象URL取得用
	 * @return URL
	 */
	abstract String getUrl();

	/**
	 * @return ローカルかどうか(ローカルの場合、ネットワークチェックを行わない)
	 */
	abstract boolean isLocal();

	/**
	 * @return WebViewの初期の倍率を返す
	 */
	abstract int getInitialScale();

	/**
	 * WebViewを押下可能にする
	 *
	 * @param isEnable 押下可能または、不可
	 */
	void setWebViewEnabled(boolean isEnable) {
		// mWebView is non-null only between onCreateView and disposal, so this must be called
		// within that span.
		mWebView.setEnabled(isEnable);
	}

	/**
	 * WebViewでのURL確認用
	 *
	 * @param view WebView
	 * @param url URL
	 * @return true:WebViewでの読み込みを行わない/false:WebViewで読み込む
	 */
	boolean checkCallbackUrl(WebView view, String url) {return false;}

	/**
	 * WebViewのロード完了時に実行するメソッド
	 *
	 * @param view WebView
	 */
	@SuppressWarnings("unused")
	void calledAfterOnPageFinished(WebView view) {}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposeWebView();
	}

	private void onError() {
		// When the error dialog is dismissed, the error listener held by the base fragment is
		// notified if one is set.
		showAlertDialog(
				R.string.dialog_title_err, R.string.dialog_msg_err_connect
				, dialog -> {if(mOnErrorListener != null) mOnErrorListener.onError();});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		//各設定
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Access from file URLs is granted only for local pages. LOAD_NO_CACHE makes each load
		// bypass the cache.
		mWebView.getSettings().setAllowUniversalAccessFromFileURLs(isLocal());
		mWebView.getSettings().setAllowFileAccessFromFileURLs(isLocal());
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		//Webページの設定
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				// The callback can arrive after onDestroyView has cleared the progress bar or
				// after disposeWebView has cleared the WebView, so both are checked first.
				if (mProgressBar != null && mWebView != null) {
					//Webページ読み込み完了時のコールバック
					calledAfterOnPageFinished(view);

					//プログレスバーを非可視化
					mProgressBar.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, java.lang.String url) {
				// Returning true cancels loading in the WebView, as decided by the subclass
				// override.
				return checkCallbackUrl(view, url);
			}
		});

		//WebView押下制御
		if(!mWebView.isEnabled()) return;

		//対象URLを読み込み
		mWebView.loadUrl(getUrl());
	}

	private void disposeWebView() {
		if(mWebView != null) {
			// Stops loading and detaches both clients before destroy, then clears the reference so
			// that later calls do nothing.
			mWebView.stopLoading();
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.destroy();
			mWebView = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the progress bar is dropped here. The WebView is kept until onDestroy or the next
		// onCreateView.
		mProgressBar = null;
	}
}
