/*
 * Stand-in for the Google Mobile Ads SDK's native ad, under the short member names the app
 * calls: a() headline, c() body, d() icon, e() call to action. Any part may be null.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final Image icon;
    private final String callToAction;

    public UnifiedNativeAd(String headline, String body, Image icon, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.icon = icon;
        this.callToAction = callToAction;
    }

    public String a() {
        return headline;
    }

    public String c() {
        return body;
    }

    public Image d() {
        return icon;
    }

    public String e() {
        return callToAction;
    }

    /**
     * An ad image; a() gives its drawable.
     */
    public interface Image {
        Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
