// Stands in for Google Mobile Ads' AdListener (play-services-ads, an ad service: not in this build).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
