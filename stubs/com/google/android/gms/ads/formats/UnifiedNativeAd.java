/*
 * Stand-in for the Google Mobile Ads SDK's native ad: a headline, body, icon and call to action,
 * any of which may be null.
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

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * An ad image, shown through its drawable.
     */
    public interface Image {
        Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
