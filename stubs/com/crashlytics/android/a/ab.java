/*
 * Stand-in for Fabric's Answers core: b is the handler that records events.
 */
package com.crashlytics.android.a;

public class ab {
    public final f b = new f();
}
