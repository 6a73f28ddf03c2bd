/*
 * Stand-in for the Google Mobile Ads SDK's ad loader. There is no ad network here, so loadAd
 * delivers no ad unless a test has handed one to deliver in adToDeliver.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    public static UnifiedNativeAd adToDeliver;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adToDeliver != null && listener != null) {
            listener.onUnifiedNativeAdLoaded(adToDeliver);
        }
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
