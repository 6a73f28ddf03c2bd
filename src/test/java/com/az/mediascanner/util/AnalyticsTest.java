/*
 * Checks that AnalyticsLogger and CustomEventLogger hand events to Answers with their attributes.
 * Events are read back through TestSupport.events() as ad.a_2 records, with c the kind, d the name
 * and e the attributes. Also checks CustomEventLogger's limits on attributes and AnalyticsLogger's
 * sorting of counts into labelled ranges.
 */
package com.az.mediascanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.az.mediascanner.TestSupport;
import com.crashlytics.android.a.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsReachAnswersWithTheirAttributes() {
        // Set on the singleton first so both events carry the country code.
        CountryInfo.getInstance().countryCode = "de";
        AnalyticsLogger.logEvent("rate_app");
        AnalyticsLogger.logFeatureUsed("add_nomedia");

        // Each call records exactly one event, and the count of 2 relies on the recorded events
        // starting empty for the test.
        assertEquals(2, TestSupport.events().size());
        ad.a_2 event = TestSupport.events().get(0);
        assertEquals(ad.b_2.CUSTOM, event.c);
        assertEquals("rate_app", event.d);
        assertEquals("de", event.e.get("country_code"));
        assertEquals("true", event.e.get("is_first_time_user"));
        Map<String, Object> feature = TestSupport.events().get(1).e;
        // logFeatureUsed logs under the name "feature_used", with the feature name and the OS
        // version as a decimal string.
        assertEquals("feature_used", TestSupport.events().get(1).d);
        assertEquals("add_nomedia", feature.get("feature"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), feature.get("os_version"));
    }

    @Test
    public void validatorSkipsNullPairsCutsLongValuesKeepsTheLimitAndEmptyNamesAreDropped() {
        // An empty event name logs nothing at all.
        CustomEventLogger.logCustomEvent("", new HashMap<String, String>());
        assertTrue(TestSupport.events().isEmpty());

        // A LinkedHashMap fixes the order: the null-value and null-key pairs come first, then key0
        // to key29, and putting key0 again keeps its place.
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("no_value", null);
        attributes.put(null, "no key");
        StringBuilder longValue = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            attributes.put("key" + i, "value");
            longValue.append("0123456789");
        }
        // Thirty appends of ten characters make a 300-character value.
        attributes.put("key0", longValue.toString());
        CustomEventLogger.logCustomEvent("limits", attributes);

        Map<String, Object> logged = TestSupport.events().get(0).e;
        // Both null pairs are skipped without using any of the 20 slots, so key0 to key19 are kept
        // and key20 onward dropped; key0's value is cut to its first 100 characters.
        assertEquals(20, logged.size());
        assertFalse(logged.containsKey("no_value"));
        assertFalse(logged.containsKey(null));
        assertTrue(logged.containsKey("key19"));
        assertEquals(longValue.substring(0, 100), logged.get("key0"));
    }

    @Test
    public void countsFallIntoTheirBuckets() {
        // Each count sits on a range edge. -1 falls in the same " > 301" bucket as 301, and that
        // label begins with a space.
        int[] counts = {0, 1, 5, 6, 10, 11, 20, 21, 50, 51, 100, 101, 200, 201, 300, 301, -1};
        String[] buckets = {"0", "1-5", "1-5", "6-10", "6-10", "11-20", "11-20", "21-50", "21-50", "51-100", "51-100",
                "101-200", "101-200", "201-300", "201-300", " > 301", " > 301"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals("count " + counts[i], buckets[i], AnalyticsLogger.toCountBucket(counts[i]));
        }
    }
}
