/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network
 * to initialise, so this does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void a(Context context, String applicationId) {
    }
}
