/*
 * Shows the grades summary graph from a local HTML asset in a WebView, with an ad below. When the
 * page finishes loading, SummariesLogic's graph data is sent as JSON to the page's script
 * functions and drawn, and the whole-period answered counts are cached. The page asks for filtered
 * counts by navigating to URLs with the solsaza scheme and authority; checkCallbackUrl intercepts
 * those, computes counts for a week range or reuses the cached whole counts, pushes them to the
 * page and redraws.
 */
package solsaza.kango_roo.app.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.gson.Gson;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.webview.AnsweredCountBean;
import solsaza.kango_roo.app.bean.webview.GraphBean;
import solsaza.kango_roo.app.databinding.FragmentLocalSummaryBinding;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;
import solsaza.kango_roo.app.logic.SummariesLogic;
import solsaza.kango_roo.app.utility.AdManagerUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 成績まとめ
 */
public class LocalSummaryFragment extends WebViewFragmentAbstract<FragmentLocalSummaryBinding> {

    private static final String GRAPH_URL = "file:///android_asset/my_grades_view.html";
    private static final String CALLBACK_URI_SCHEME = "solsaza";
    private static final String CALLBACK_URI_AUTHORITY = "solsaza";
    /**
     * Filled by renderChart after the page loads, and reused when a callback asks for the whole
     * period.
     */
    private AnsweredCountBean mWholeAnsweredCountBean = null;

    @Override
    protected FragmentLocalSummaryBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentLocalSummaryBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();

        // 広告リクエスト
        AdManagerAdRequest request = AdManagerUtil.buildAdRequest();
        // The listener is set on the same view right after the ad request is issued.
        mBinding.adView.loadAd(request);
        // リスナーを設定
        mBinding.adView.setAdListener(new AdManagerUtil.MyAdListener(mBinding.adView));
    }

    @Override
    String getUrl() {
        return GRAPH_URL;
    }

    @Override
    int getInitialScale() {
        // The WebView's initial zoom comes from an integer resource.
        return getResources().getInteger(R.integer.local_summary_scale);
    }

    @Override
    boolean isLocal() {
        return true;
    }

    /**
     * Returns false when the scheme or authority differ, leaving the URL to normal handling; once
     * both match it returns true even if handling fails.
     */
    @Override
    boolean checkCallbackUrl(WebView webView, String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            }
            if (!uri.getScheme().equals(CALLBACK_URI_SCHEME)
                    || !uri.getAuthority().equals(CALLBACK_URI_AUTHORITY)) {
                return false;
            }

            AnsweredCountBean answeredCountBean;
            String periodValue = uri.getQueryParameter(KeyCallback.period.toString());
            // Any period value other than week falls through to the cached whole-period counts.
            if (periodValue.equals(PeriodValue.week.toString())) {
                // 期間が1週間の場合
                String startDay = StringUtils.replace(uri.getQueryParameter(KeyCallback.start_day.toString()), "/", "-");
                String endDay = StringUtils.replace(uri.getQueryParameter(KeyCallback.end_day.toString()), "/", "-");
                ResultHistoriesLogic logic = new ResultHistoriesLogic();
                // The array is read positionally as whole, compulsory, general.
                int[] count = logic.loadAnsweredCount(startDay, endDay);
                answeredCountBean = new AnsweredCountBean();
                answeredCountBean.whole = count[0];
                answeredCountBean.compulsory = count[1];
                answeredCountBean.general = count[2];
            } else {
                // 期間が全体の場合
                answeredCountBean = mWholeAnsweredCountBean;
            }
            // 絞り込み回答数
            Gson gson = new Gson();
            // The data must be set before drawing is triggered, so the two script calls keep this
            // order.
            webView.loadUrl("javascript:$.fn.setRawDataAnswer(" + gson.toJson(answeredCountBean) + ");");
            webView.loadUrl("javascript:$.fn.drawing();");
        } catch (Exception ignored) {
            // 何もしない
        }
        return true;
    }

    @Override
    void calledAfterOnPageFinished(WebView webView) {
        renderChart(webView);
    }

    /**
     * チャートを描画
     * @param webView WebView
     */
    private void renderChart(WebView webView) {
        // グラフの取得
        SummariesLogic logic = new SummariesLogic();
        GraphBean graphBean = logic.loadGraph();
        // The answered counts are cached from the same graph so a later whole-period callback
        // needs no new query.
        mWholeAnsweredCountBean = new AnsweredCountBean(
                graphBean.whole.answer, graphBean.compulsory.answer, graphBean.general.answer);
        // チャートを表示
        Gson gson = new Gson();
        // Sets the raw graph data first, then triggers drawing, matching the callback path's
        // order.
        webView.loadUrl("javascript:$.fn.setRawData(" + gson.toJson(graphBean) + ");");
        webView.loadUrl("javascript:$.fn.drawing();");
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * The constant names are compared through toString, so they must match the period values the
     * page sends.
     */
    private enum PeriodValue {whole, week}

    /**
     * Used as query parameter names via toString, so they must match the keys in the page's
     * callback URL.
     */
    private enum KeyCallback {start_day, end_day, period, category}

    public static class FragmentBuilder_ extends FragmentBuilder<LocalSummaryFragment> {
        @Override
        public LocalSummaryFragment build() {
            LocalSummaryFragment fragment = new LocalSummaryFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
