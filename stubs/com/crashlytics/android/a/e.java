/*
 * Stand-in for Fabric's Answers event validator: a(Object, name) is true, and reports, when the
 * value is null; a(String) cuts a value to 100 characters; a_5 is the most attributes an event
 * keeps; a(RuntimeException) reports a rule that was broken.
 */
package com.crashlytics.android.a;

import android.util.Log;

public class e {
    static final int MAX_LENGTH = 100;

    public final int a_5 = 20;

    public boolean a(Object value, String name) {
        if (value == null) {
            a(new NullPointerException(name + " must not be null"));
            return true;
        }
        return false;
    }

    public String a(String value) {
        return value.length() <= MAX_LENGTH ? value : value.substring(0, MAX_LENGTH);
    }

    public void a(RuntimeException exception) {
        Log.e("Answers", "Invalid user input detected", exception);
    }
}
