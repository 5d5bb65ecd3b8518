// Stands in for Google Mobile Ads' AdManagerAdView (play-services-ads, an ad service: not in this
// build). It loads no ad: every request is answered on the main thread with onAdFailedToLoad, so the
// screens hide the view and show their own fallback.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    /** AdRequest.ERROR_CODE_NO_FILL */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Answered later, like the real view, so a listener set right after loadAd still hears it.
    public void loadAd(AdManagerAdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad service in this build"));
            }
        });
    }
}
