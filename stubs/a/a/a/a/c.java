/*
 * Stand-in for the Fabric SDK's entry point, under the short names the app calls, which no
 * registry here serves. a(Context, kits) starts it: the Crashlytics kit brings Answers, whose
 * events then go to the log (see com.crashlytics.android.a.f). c() says whether it started, a()
 * gives the logger.
 */
package a.a.a.a;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.a.ab;
import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a_2;

public final class c {
    private static volatile boolean started;
    private static final Logger logger = new Logger();

    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            if (kit instanceof a_2) {
                b_2.c().b = new ab();
            }
        }
        started = true;
    }

    public static boolean c() {
        return started;
    }

    public static Logger a() {
        return logger;
    }

    public static final class Logger {
        public void a(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
