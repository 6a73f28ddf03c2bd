/*
 * Pairs the scan screen's presenter and view: the presenter starts and cancels scans, and the view
 * shows progress, the last scan time and completion.
 */
package com.az.mediascanner.scanner;

import android.net.Uri;

import com.az.mediascanner.TaskCallback;
import com.az.mediascanner.ValueCallback;

public interface ScanContract {

    public interface ScanPresenter extends TaskCallback {
        void startScan();

        void cancelScan();
    }

    public interface ScanView extends ValueCallback<ScanPresenter> {
        void showProgress(int progress, Uri uri, String path);

        void showLastScan(String lastScan);

        void showScanFinished();
    }
}
