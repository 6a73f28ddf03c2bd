/*
 * Connects a MediaFileScanner to a ScanView. startScan hands the scanner a listener that forwards
 * progress to the view. When the scan finishes, that listener stores the current time in Prefs
 * under "last_scan_time" and shows it formatted. onDone reloads the same stored time for display.
 * cancelScan works on the scanner's public listener through the main executor, the same executor
 * the scanner uses to deliver progress and finish calls.
 */
package com.az.mediascanner.scanner;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.az.mediascanner.util.AppExecutors;
import com.common.prefs.library.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LastScanPresenter implements ScanContract.ScanPresenter {
    private static final String logTag = "LastScanPresenter";

    private final MediaFileScanner scanner;

    private final ScanContract.ScanView view;

    public LastScanPresenter(MediaFileScanner mediaScanner, ScanContract.ScanView scanView) {
        scanner = mediaScanner;
        view = scanView;
        // Registers this presenter with the view at construction, so the view holds its presenter
        // before any scan can start.
        view.onValue(this);
    }

    private void showLastScanTime() {
        String lastScanTime = loadLastScanTime();
        Log.i(logTag, "onStart: last scan time : "+lastScanTime);
        view.showLastScan(lastScanTime);
    }

    @Override
    public final void onDone() {
        showLastScanTime();
    }

    @Override
    public final void startScan() {
        ScanCallbacks.ScanListener scanListener = new  ScanCallbacks.ScanListener() {
            @Override
            public final void onScanFinished() {
                view.showScanFinished();

                // The time is taken when the last file reports, on the main executor, not when the
                // scan started.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor edit = Prefs.getPrefs().edit();
                edit.putLong("last_scan_time", currentTimeMillis);
                edit.apply();
                // Reads the value just stored back through loadLastScanTime, so the label shows
                // the same formatted text a later onDone would.
                showLastScanTime();// show last scan time
            }

            @Override
            public final void onProgress(int progress, Uri uri, String path) {
                view.showProgress(progress, uri, path);
            }

            // Left empty, so a cancel produces no view update of its own; the only effect is that
            // the scanner's listener is cleared.
            @Override
            public final void onScanCancelled() {
            }
        };
        scanner.startScan(scanListener);
    }

    @Override
    public final void cancelScan() {
        // Once the listener is detached, progress and finish updates posted later are dropped. The
        // disk work itself keeps running.
        // cancel scanning: notify the listener once on the main thread, then detach it
        AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                if (scanner.listener != null) {
                    scanner.listener.onScanCancelled();
                    scanner.listener = null;
                }
            }
        });
    }
    
    private static String loadLastScanTime() {
     	String defText = "";
    	// last scan time
        long last_scan_time = Prefs.getLong("last_scan_time");
        // Any stored value not above zero leaves the empty default, so the view gets blank text
        // until a scan has finished. Formatting uses the default locale and time zone.
        if (last_scan_time > 0) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(last_scan_time);
            defText = new SimpleDateFormat("dd MMM yyyy, HH:mm").format(instance.getTime());
        }
        return defText;
    }
}
