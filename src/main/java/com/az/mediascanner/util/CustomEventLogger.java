/*
 * Sends a named custom event with string attributes. It copies map entries into the event's
 * attribute map under a per-event limit, then hands the name and attributes to an events handler.
 * Nothing happens when the name is empty or the static check a.a.a.a.c.c() returns false.
 * Exceptions are printed rather than thrown, so a failed log never interrupts the caller.
 */
package com.az.mediascanner.util;

import android.text.TextUtils;

import com.crashlytics.android.a.ab;
import com.crashlytics.android.a.ad;
import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.c;
import com.crashlytics.android.a.e;
import com.crashlytics.android.a.f;
import com.crashlytics.android.a.m;

import java.util.Locale;
import java.util.Map;

public final class CustomEventLogger {

    public static void logCustomEvent(String str, Map<String, String> map) {
        if (!TextUtils.isEmpty(str) && a.a.a.a.c.c()) {
            try {
                m customEvent = new m(str);
                // A pair is skipped when either check on its key or value returns true. Otherwise
                // both are replaced by what attributes.a.a returns for each before they are
                // stored.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    c attributes = customEvent.c_3;
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!attributes.a.a(key, "key") && !attributes.a.a(value, "value")) {
                        String validKey = attributes.a.a(key);
                        String validValue = attributes.a.a(value);
                        e validator = attributes.a;
                        Map<String, Object> attributeMap = attributes.b;
                        boolean limitReached = false;
                        // Once the map holds validator.a_5 entries, a new key is reported through
                        // validator.a and dropped. A key that is already present can still have
                        // its value replaced.
                        if (attributeMap.size() >= validator.a_5 && !attributeMap.containsKey(validKey)) {
                            String format = String.format(Locale.US, "Limit of %d attributes reached, skipping attribute", Integer.valueOf(validator.a_5));
                            validator.a(new IllegalArgumentException(format));
                            limitReached = true;
                        }
                        if (!limitReached) {
                            attributes.b.put(validKey, validValue);
                        }
                    }
                }
                b_2 answers = b_2.c();
                // When answers.a_5 is true, the event is not passed on and b_2.a is called with
                // the operation name. Otherwise the event is passed on only when answers.b is set.
                if (answers.a_5)
                    b_2.a("logCustom");
                else {
                    if (answers.b != null) {
                        ab answersKit = answers.b;
                        a.a.a.a.c.a().a("Answers", "Logged custom event: ".concat(String.valueOf(customEvent)));
                        f eventsHandler = answersKit.b;
                        // The builder is of CUSTOM type and carries the event name from
                        // customEvent.a together with the same attribute map filled above.
                        ad.a_2 eventBuilder = new ad.a_2(ad.b_2.CUSTOM);
                        eventBuilder.d = customEvent.a;
                        eventBuilder.e = customEvent.c_3.b;
                        eventsHandler.a(eventBuilder, false, false);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
