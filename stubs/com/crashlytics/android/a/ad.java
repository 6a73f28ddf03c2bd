/*
 * Stand-in for Fabric's Answers session event: a_2 builds one of kind b_2, with d its name and e
 * its attributes.
 */
package com.crashlytics.android.a;

import java.util.Map;

public final class ad {

    public enum b_2 {
        CUSTOM
    }

    public static final class a_2 {
        public final b_2 c;
        public String d;
        public Map<String, Object> e;

        public a_2(b_2 type) {
            c = type;
        }
    }
}
