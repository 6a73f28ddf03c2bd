/*
 * Collects media file paths and passes them to the platform MediaScannerConnection, reporting
 * through one ScanListener. startScan resets the counters, stores the listener and runs the
 * collection on the disk executor. Each completed file raises scannedCount and posts a percentage
 * to the main executor, and finish is posted once scannedCount reaches fileCount, or at once when
 * no paths were found. Every post checks the listener for null when it runs, so clearing the
 * public field silences later updates.
 */
package com.az.mediascanner.scanner;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.az.mediascanner.util.AppExecutors;
import com.az.mediascanner.util.MediaFiles;

import java.util.Set;

public class MediaFileScanner implements ScanCallbacks {
    static final String logTag = "MediaFileScanner";

    public ScanCallbacks.ScanListener listener;
    Context context;
    /**
     * fileCount comes from the collected set size and scannedCount counts completion callbacks;
     * startScan resets both, and ScanPathTask writes them too.
     */
    public int fileCount;
    public int scannedCount;

    public MediaFileScanner( Context context)
    {
    	if (context == null)
	        throw new NullPointerException("Context cannot be null");
      
	    this.context = context;
	}

    /**
     * The null check happens when the posted Runnable runs, so a cancel that cleared the listener
     * earlier suppresses the finish call.
     */
    final void notifyFinished() {
        AppExecutors.getInstance().mainExecutor.execute( new Runnable() {
            @Override
            public final void run() {
                if (listener != null) {
                    listener.onScanFinished();
                }
            }
        });
    }

    public final void startScan(ScanCallbacks.ScanListener listener) {
        fileCount = 0;
        scannedCount = 0;
        this.listener = listener;

        final Runnable scanTask =new Runnable() {
            @Override
            public final void run() {
                MediaFileScanner.this.scanMediaFilesImpl();
            }
        };
        AppExecutors.getInstance().diskExecutor.execute(scanTask);
    }

    private void scanMediaFilesImpl() {
        Set<String> filePathList = MediaFiles.collectAllMediaPaths(context);
        
        fileCount = filePathList.size();
        Log.d(logTag, "scanMediaFilesImpl: filePathList : "+filePathList);
        // An empty set yields no completion callbacks, so finish is sent directly; returning here
        // also keeps the percentage below from dividing by zero.
        if (fileCount == 0) {
            notifyFinished();
            return;
        }
        String[] pathArray = filePathList.toArray(new String[0]);
        MediaScannerConnection.scanFile(context, pathArray, null,  new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public final void onScanCompleted(final String path, final Uri uri) {
                Log.i(logTag, "onScanCompleted :: uri : "+uri+" path : "+path);
                scannedCount++;
                // Integer percentage kept in a final local so each posted Runnable carries its own
                // value; with 3 files the callbacks give 33, 66 and 100.
                final int progress = (scannedCount * 100) / fileCount;
                AppExecutors.getInstance().mainExecutor.execute( new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onProgress(progress, uri, path);
                        }
                    }
                });
                if (scannedCount == fileCount) {
                    notifyFinished();
                }
            }
        });
    }
}
