/*
 * Stand-in for Fabric's Answers event attributes: a the validator, b the attributes.
 */
package com.crashlytics.android.a;

import java.util.HashMap;
import java.util.Map;

public class c {
    public final e a = new e();
    public final Map<String, Object> b = new HashMap<>();
}
