/*
 * Runs folder discovery and marker removal on the disk executor and delivers each outcome on the
 * main executor. Loading calls NoMediaFolderScanner and reports either the list or an empty state.
 * Removal first checks whether any chosen folder lies under an external SD card root without
 * granted access. If so, it reports that permission is needed and deletes nothing. Otherwise it
 * deletes each folder's .nomedia file, falling back to the stored SD card document URI, and queues
 * a rescan through the one shared MediaFileScanner for every folder it cleared.
 */
package com.az.mediascanner.nomedia.remove;

import android.content.Context;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.az.mediascanner.scanner.MediaFileScanner;
import com.az.mediascanner.scanner.ScanPathTask;
import com.az.mediascanner.util.AppExecutors;
import com.az.mediascanner.util.NoMediaFolderScanner;
import com.az.mediascanner.util.SdCardPermissionUtil;
import com.common.prefs.library.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NoMediaRemoverImpl implements NoMediaRemover {

    private static final String LOG_TAG = "NoMediaRemoverImpl";
    private MediaFileScanner scanner;
    private Context context;

    public NoMediaRemoverImpl(MediaFileScanner scanner, Context context) {
        this.scanner = scanner;
        this.context = context;
    }

    @Override
    public final void loadNoMediaFolders(FolderLoadCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // This runs on the disk executor. The result is then passed to the main executor
                // so the callbacks can touch views.
                final List<FolderInfo> folders = NoMediaFolderScanner.findAllNoMediaFolders();
                AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (folders.isEmpty()) {
                            callback.onFoldersEmpty();
                        } else {
                            callback.onFoldersLoaded(folders);
                        }
                    }
                });
            }
        };
        AppExecutors.getInstance().diskExecutor.execute(task);
    }

    @Override
    public final void removeNoMediaFiles(List<String> folderLocations, RemoveCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The stored SD card tree URI is read here for the access check. The deletion
                // fallback below reads it again.
                String sdCardUri = Prefs.getString("sdcard_uri", "");
                boolean requiresPermission = false;

                // folders on the SD card can only be changed once access to the SD card uri was granted
                if (SdCardPermissionUtil.Companion.isLollipopOrLater()) {
                    List<String> sdCardFolders = new ArrayList<>();
                    String[] sdCardRoots = SdCardPermissionUtil.Companion.getExternalSdCardPaths(context);
                    for (String path : folderLocations) {
                        for (String sdCardRoot : sdCardRoots) {
                            String canonicalPath;
                            try {
                                // Each path is canonicalised before the prefix test, so a link or
                                // relative segment still matches its real SD card root. A path is
                                // added at most once, because the inner loop stops at the first
                                // matching root.
                                canonicalPath = new File(path).getCanonicalPath();
                            } catch (IOException e) {
                                // An IOException here ends the task through rethrow, so nothing is
                                // deleted and no callback is sent.
                                throw rethrow(e);
                            }
                            if (canonicalPath.startsWith(sdCardRoot)) {
                                sdCardFolders.add(path);
                                break;
                            }
                        }
                    }
                    // Permission is needed only when at least one chosen folder is on an SD card
                    // and hasAccessToAny reports no access. Folders on internal storage alone
                    // never lead to the dialog.
                    if (!sdCardFolders.isEmpty()
                            && !SdCardPermissionUtil.Companion.hasAccessToAny(context, sdCardFolders, sdCardUri)) {
                        requiresPermission = true;
                    }
                }

                if (requiresPermission) {
                    AppExecutors.getInstance().mainExecutor.execute(
                            new PermissionNeededNotifier(NoMediaRemoverImpl.this, callback));
                    // Returning here means no marker is deleted, not even for chosen folders on
                    // internal storage.
                    return;
                }

                int removeCount = 0;

                for (String path : folderLocations) {
                    File noMediaFile = new File(path + "/.nomedia");
                    // A plain File delete is tried first. Only if it fails is the DocumentFile
                    // route tried, which needs the stored SD card URI.
                    boolean deleteResult = noMediaFile.delete();
                    Log.d(LOG_TAG, "removeNoMediaFile: deleteResult : " + deleteResult + " path : " + path);

                    if (!deleteResult) {
                        DocumentFile documentFile = SdCardPermissionUtil.Companion
                                .getDocumentFile(context, noMediaFile,
                                Prefs.getString("sdcard_uri", ""));
                        if (documentFile != null) {
                            deleteResult = documentFile.delete();
                        }
                    }

                    // removeCount counts folders whose marker was deleted by either route. A
                    // failed deletion is logged and skipped without stopping the loop.
                    if (deleteResult) {
                        removeCount++;
                        // rescan the folder so its media shows up again
                        NoOpScanListener scanListener = new NoOpScanListener(NoMediaRemoverImpl.this);
                        // The counters and listener live on the one scanner instance shared by
                        // every queued ScanPathTask. They are reset and replaced before each task
                        // is queued.
                        scanner.scannedCount = 0;
                        scanner.fileCount = 0;
                        scanner.listener = scanListener;
                        AppExecutors.getInstance().diskExecutor.execute(new ScanPathTask(scanner, path));
                    }
                }

                // Sent after all folders have been tried, whether or not any deletion succeeded.
                AppExecutors.getInstance().mainExecutor.execute(
                        new RemoveFinishedNotifier(NoMediaRemoverImpl.this, callback, removeCount));
            }

            // rethrows a checked exception unchanged
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast lets the compiler infer T as RuntimeException at the call
                // site, while the IOException itself propagates at run time. The declared return
                // type lets the caller write throw rethrow(e).
                throw (T) thrown;
            }
        };
        AppExecutors.getInstance().diskExecutor.execute(task);
    }
}
