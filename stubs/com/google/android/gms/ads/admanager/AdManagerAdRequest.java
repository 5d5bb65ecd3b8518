// Stands in for Google Mobile Ads' AdManagerAdRequest (play-services-ads, an ad service: not in this
// build). No ad is ever requested, so the targeting goes nowhere.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
