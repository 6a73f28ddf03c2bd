/*
 * Stand-in for the Google Mobile Ads SDK, whose ad network is not rebuilt here. There is no ad
 * network to initialise, so this does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
