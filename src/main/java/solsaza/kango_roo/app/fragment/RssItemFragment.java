/*
 * Shows one RSS item in a WebView by loading a bundled local HTML page and, once that page has
 * finished loading, passing the item's data into it as JSON through a JavaScript call. The item ID
 * travels as a fragment argument written by FragmentBuilder_ and read back in
 * injectFragmentArguments_. calledAfterInject then loads the item and trims its publication date
 * before handing control to the base class. Link URLs reported by the page are passed on to
 * startActionViewWithToken.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;

import solsaza.kango_roo.app.bean.webview.RssItemBean;
import solsaza.kango_roo.app.databinding.FragmentWebviewBinding;
import solsaza.kango_roo.app.logic.RssItemsLogic;

import org.apache.commons.lang3.StringUtils;

public class RssItemFragment extends WebViewFragmentAbstract<FragmentWebviewBinding> {
    private static final String M_ARG_RSS_ID_ARG = "mArgRssId";

    @Override
    protected FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentWebviewBinding.inflate(inflater, container, false);
    }

    /**
     * RSSのID
     */
    private int mArgRssId;

    /**
     * RSSオブジェクト
     */
    private RssItemBean mRssItem = new RssItemBean();

    @Override
    void calledAfterInject() {
        // RSSデータを取得
        mRssItem = new RssItemsLogic().getRssItem(mArgRssId);
        // Keeps only the date part, so a 19-character date-time string becomes its first 10
        // characters and a shorter string is left unchanged.
        mRssItem.pub_date = datetimeToDate(mRssItem.pub_date);
        super.calledAfterInject();
    }

    @Override
    int getInitialScale() {
        return 100;
    }

    @Override
    boolean isLocal() {
        return true;
    }

    @Override
    protected String getScreenName() {
        return getScreenName(null, mRssItem.title);
    }

    private static final String URL = "file:///android_asset/app_info/index.html";

    @Override
    String getUrl() {
        return URL;
    }

    @Override
    boolean checkCallbackUrl(WebView view, String url) {
        // Any URL passed here is forwarded and true is returned for every one of them.
        startActionViewWithToken(url);
        return true;
    }

    @Override
    void calledAfterOnPageFinished(WebView view) {
        // The whole bean, including the trimmed pub_date, is serialized into a JavaScript object
        // literal; setDetailData exists only in the loaded page's scripts, so this call must come
        // after the page has finished.
        view.loadUrl("javascript:$.fn.setDetailData(" + new Gson().toJson(mRssItem) + ");");
    }

    /**
     * 日時文字列から先頭10文字（日付部分）を取り出す
     *
     * @param datetime 日時
     * @return 日付
     */
    private String datetimeToDate(String datetime) {
        // StringUtils.left returns null for null input and the whole string when it has at most 10
        // characters.
        return StringUtils.left(datetime, 10);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        Bundle arguments = getArguments();
        // Without the key, mArgRssId keeps its default of 0 and that ID is what gets looked up.
        if (arguments != null && arguments.containsKey(M_ARG_RSS_ID_ARG)) {
            mArgRssId = arguments.getInt(M_ARG_RSS_ID_ARG);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RssItemFragment> {
        @Override
        public RssItemFragment build() {
            RssItemFragment fragment = new RssItemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgRssId(int rssId) {
            args.putInt(M_ARG_RSS_ID_ARG, rssId);
            return this;
        }
    }
}
