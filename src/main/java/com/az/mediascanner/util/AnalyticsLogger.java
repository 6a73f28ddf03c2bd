/*
 * Builds attribute maps for analytics events and hands them to CustomEventLogger. Every event gets
 * the country code, app version and first-time flag. Feature events also get manufacturer, OS
 * level and locale. A helper turns counts into range labels.
 */
package com.az.mediascanner.util;

import android.os.Build;

import com.common.prefs.library.Prefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AnalyticsLogger {

    /**
     * Tests the bands in order of size. 0 gives "0", 7 gives "6-10", 300 gives "201-300" and 301
     * gives " > 301".
     */
    public static String toCountBucket(int i) {
        return i == 0 ? "0"
                : (i <= 0 || i > 5) ? (i <= 5 || i > 10) ? (i <= 10 || i > 20) ? (i <= 20 || i > 50) ? (i <= 50 || i > 100) ? (i <= 100 || i > 200) ? (i <= 200 || i > 300) ? " > 301" : "201-300" : "101-200" : "51-100" : "21-50" : "11-20" : "6-10" : "1-5";
    }

    public static void logEvent(String str) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("country_code", CountryInfo.getInstance().countryCode);
        hashMap.put("app_version", "1.0.9");
        hashMap.put("is_first_time_user", String.valueOf(Prefs.getBoolean("first_time_user")));
        CustomEventLogger.logCustomEvent(str, hashMap);
    }

    public static void logFeatureUsed(String str) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("feature", str);
        hashMap.put("manufacturer", Build.MANUFACTURER);
        hashMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("app_version", "1.0.9");
        hashMap.put("country_code", CountryInfo.getInstance().countryCode);
        hashMap.put("is_first_time_user", String.valueOf(Prefs.getBoolean("first_time_user")));
        hashMap.put("locale", Locale.getDefault().toString());
        // All feature events share one event name, and the specific feature travels as the feature
        // attribute.
        CustomEventLogger.logCustomEvent("feature_used", hashMap);
    }
}
