/*
 * Stand-in for Fabric's Answers custom event: a its name, c_3 its attributes.
 */
package com.crashlytics.android.a;

public class m {
    public final String a;
    public final c c_3 = new c();

    public m(String name) {
        a = name;
    }

    @Override
    public String toString() {
        return "{name:\"" + a + "\", attributes:" + c_3.b + "}";
    }
}
