/*
 * Builds Ad Manager ad requests with custom targeting on the user's graduation year and
 * prefecture, both read from preferences. It also supplies a listener that shows an ad view when
 * an ad loads and hides it when loading fails.
 */
package solsaza.kango_roo.app.utility;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import jp.probsc.commons.utility.LogUtil.Level;

import org.apache.commons.lang3.StringUtils;

public class AdManagerUtil {

    /**
     * Targeting keys that go with each request.
     */
    private static final String KEY_GRADUATION = "graduation";
    private static final String KEY_PREF = "pref";
    private static final String KEY_DEVENV = "dev";

    private AdManagerUtil() {
    }

    /**
     * 年度と都道府県をキーとした国試廊独自のターゲティングをセットしたリクエストを発行する
     */
    public static AdManagerAdRequest buildAdRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

        // 年度
        String graduation = PrefUtil.get(PrefUtil.KeyStr.user_graduation, null);
        // Blank or whitespace-only values become null, so the key is left out rather than sent
        // empty.
        graduation = StringUtils.defaultIfBlank(graduation, null);
        if (graduation != null) {
            builder.addCustomTargeting(KEY_GRADUATION, graduation);
        }

        // 都道府県
        String pref = PrefUtil.get(PrefUtil.KeyStr.user_prefecture, null);
        pref = StringUtils.defaultIfBlank(pref, null);
        if (pref != null) {
            builder.addCustomTargeting(KEY_PREF, pref);
        }

        return builder.build();
    }

    /**
     * 広告の読み込みが成功/失敗してときの処理
     */
    public static class MyAdListener extends AdListener {
        private AdManagerAdView adView;

        /**
         * The view may be null; both callbacks check it before changing visibility, and only log
         * when it is missing.
         */
        public MyAdListener(AdManagerAdView adView) {
            this.adView = adView;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            LogUtil.save(Level.DBG, "\u5e83\u544a\u8aad\u307f\u8fbc\u307f\u5931\u6557 " + loadAdError);
            if (adView != null) {
                // GONE rather than INVISIBLE, so a failed ad takes up no layout space.
                adView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdLoaded() {
            LogUtil.save(Level.DBG, "\u5e83\u544a\u8aad\u307f\u8fbc\u307f\u6210\u529f");
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }
}
