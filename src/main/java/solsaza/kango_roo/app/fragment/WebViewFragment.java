/*
 * Shows a remote web page whose URL and screen-name tag come from fragment arguments written by
 * its builder. It reports itself as not local, so the base class checks the network first, and it
 * starts the page at a scale of 100. Every link the page tries to follow is passed to
 * startActionView instead of loading in the WebView.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import solsaza.kango_roo.app.databinding.FragmentWebviewBinding;

public class WebViewFragment extends WebViewFragmentAbstract<FragmentWebviewBinding> {
	/**
	 * Argument keys shared by the builder setters and injectFragmentArguments_.
	 */
	private static final String M_ARG_TAG_ARG = "mArgTag";
	private static final String M_ARG_URL_ARG = "mArgUrl";
	private String mArgUrl;
	private String mArgTag;

	@Override
	protected String getScreenName() {
		return getScreenName(mArgTag);
	}

	@Override
	String getUrl() {
		return mArgUrl;
	}

	@Override
	int getInitialScale() {
		return 100;
	}

	@Override
	boolean checkCallbackUrl(WebView view, String url) {
		// Returning true stops the WebView from loading the URL itself, so the URL is only handed
		// to startActionView.
		startActionView(url);
		return true;
	}

	@Override
	protected FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentWebviewBinding.inflate(inflater, container, false);
    }

	@Override
	boolean isLocal() {
		return false;
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		Bundle arguments = getArguments();
		// A key that is absent leaves its field null, so getUrl() returns null when no URL was
		// given.
		if (arguments != null) {
			if (arguments.containsKey(M_ARG_URL_ARG)) {
				mArgUrl = arguments.getString(M_ARG_URL_ARG);
			}
			if (arguments.containsKey(M_ARG_TAG_ARG)) {
				mArgTag = arguments.getString(M_ARG_TAG_ARG);
			}
		}
	}

	/**
	 * Writes the URL and tag into the argument bundle that build() attaches to a new fragment.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<WebViewFragment> {
		@Override
		public WebViewFragment build() {
			WebViewFragment fragment = new WebViewFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ mArgUrl(String mArgUrl) {
			args.putString(M_ARG_URL_ARG, mArgUrl);
			return this;
		}

		public FragmentBuilder_ mArgTag(String mArgTag) {
			args.putString(M_ARG_TAG_ARG, mArgTag);
			return this;
		}
	}
}
