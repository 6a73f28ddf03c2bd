/*
 * Stand-in for Fabric's Answers events handler. There is no server to send to, so a recorded
 * event is kept in events and written to the log under the tag "Answers".
 */
package com.crashlytics.android.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f {
    public final List<ad.a_2> events = new CopyOnWriteArrayList<>();

    public void a(ad.a_2 event, boolean sync, boolean flush) {
        events.add(event);
        Log.i("Answers", event.c + " event " + event.d + " " + event.e);
    }
}
