/*
 * Scans the media files found under one path on behalf of a given MediaFileScanner. It fills that
 * scanner's fileCount and scannedCount, and it reports through the scanner's listener and
 * notifyFinished the same way the scanner's own full scan does. The only difference is where the
 * paths come from: MediaFiles.scanMediaFiles(path) instead of collecting all media paths.
 */
package com.az.mediascanner.scanner;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.az.mediascanner.util.AppExecutors;
import com.az.mediascanner.util.MediaFiles;

import java.util.Set;

public final class ScanPathTask implements Runnable {
    final MediaFileScanner scanner;
    final String path;

    public ScanPathTask(MediaFileScanner scanner, String path) {
        this.scanner = scanner;
        this.path = path;
    }

    @Override
    public final void run() {
        Set<String> filePathList = MediaFiles.scanMediaFiles(path);
        // Expects scannedCount to be zero before run, as startScan leaves it, since the finish
        // check below compares it with this fileCount.
        scanner.fileCount = filePathList.size();
        Log.d(MediaFileScanner.logTag, "scanMediaFilesImpl: filePathList : " + filePathList);
        // No completion callbacks would come for an empty set, so finish is posted here, which
        // also avoids dividing by zero below.
        if (scanner.fileCount == 0) {
            scanner.notifyFinished();
            return;
        }
        String[] pathArray = filePathList.toArray(new String[0]);
        MediaScannerConnection.scanFile(scanner.context, pathArray, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public final void onScanCompleted(final String scannedPath, final Uri uri) {
                Log.i(MediaFileScanner.logTag, "onScanCompleted :: uri : " + uri + " path : " + scannedPath);
                scanner.scannedCount++;
                // Same integer percentage as the full scan; with 4 files the callbacks give 25,
                // 50, 75 and 100.
                final int progress = (scanner.scannedCount * 100) / scanner.fileCount;
                AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        if (scanner.listener != null) {
                            scanner.listener.onProgress(progress, uri, scannedPath);
                        }
                    }
                });
                if (scanner.scannedCount == scanner.fileCount) {
                    scanner.notifyFinished();
                }
            }
        });
    }
}
