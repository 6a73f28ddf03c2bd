/*
 * Stand-in for Fabric's Answers kit: c() the instance, b its events handler once Fabric has
 * started with the Crashlytics kit; a_5 is true when Answers is not in use, and a(String) then
 * reports the call it ignores.
 */
package com.crashlytics.android.a;

import android.util.Log;

public class b_2 {
    private static final b_2 instance = new b_2();

    public boolean a_5 = false;
    public volatile ab b;

    public static b_2 c() {
        return instance;
    }

    public static void a(String method) {
        Log.w("Answers", "Method " + method + " is ignored: Answers is not in use");
    }
}
