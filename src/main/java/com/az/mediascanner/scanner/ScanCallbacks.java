/*
 * Declares what a scan reports: a percentage with each file's URI and path, completion, and
 * cancellation.
 */
package com.az.mediascanner.scanner;

import android.net.Uri;

public interface ScanCallbacks {

    interface ScanListener {
        void onScanCancelled();

        void onProgress(int progress, Uri contentUri, String path);

        void onScanFinished();
    }
}
