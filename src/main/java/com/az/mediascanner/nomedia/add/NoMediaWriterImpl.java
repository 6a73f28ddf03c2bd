/*
 * File-system side of the add-.nomedia screen. listFolders reads a directory on the disk executor,
 * drops names starting with a dot, sorts the rest case-insensitively and hands the array back
 * through the main executor. addNoMedia creates the marker synchronously, returns that result, and
 * only then queues disk work for the folder's media files. Below Android Q that work deletes audio
 * entries from MediaStore in batches; on Q and later it starts a scan through MediaFileScanner.
 */
package com.az.mediascanner.nomedia.add;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.az.mediascanner.scanner.MediaFileScanner;
import com.az.mediascanner.scanner.ScanCallbacks;
import com.az.mediascanner.util.AppExecutors;
import com.az.mediascanner.util.FileType;
import com.az.mediascanner.util.MediaFiles;
import com.az.mediascanner.util.SetUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class NoMediaWriterImpl implements NoMediaWriter {

    private static final String TAG = "NoMediaWriterImpl";
    /**
     * Used only on Android Q and later, to start a scan instead of deleting rows directly.
     */
    MediaFileScanner mediaScanner;
    private Context context;

    public NoMediaWriterImpl(MediaFileScanner mediaScanner, Context context) {
        this.mediaScanner = mediaScanner;
        this.context = context;
    }

    /**
     * Sorts every media path found under the folder into audio, video and image lists. Nothing
     * happens when the scan finds no files.
     */
    private void deleteAudioFilesInFolder(final String folderPath) {
        Set<String> filePathList = MediaFiles.scanMediaFiles(folderPath);
        if (!filePathList.isEmpty()) {

            List<String> videoFileList = new ArrayList<>();
            List<String> audioFileList = new ArrayList<>();
            List<String> imageFileList = new ArrayList<>();
            for (String filePath : filePathList) {
                switch (MediaFiles.classifyFileType(filePath)) {
                    case FileType.AUDIO:
                        audioFileList.add(filePath);
                        break;
                    case FileType.VIDEO:
                        videoFileList.add(filePath);
                        break;
                    case FileType.IMAGE:
                        imageFileList.add(filePath);
                        break;
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                deleteAudioFilesFromMediaStore(audioFileList);
            } else {
                mediaScanner.startScan(new ScanCallbacks.ScanListener() {

                    @Override
                    public void onProgress(int progress, Uri fileUri, String mediaType) {

                    }

                    @Override
                    public void onScanFinished() {

                    }

                    @Override
                    public void onScanCancelled() {

                    }
                });

            }
        }
    }

    /**
     * Splits the paths into batches of at most 499, the most makePlaceholders accepts. For 1000
     * paths the batches are [0,499), [499,998) and [998,1000), with sizes 499, 499 and 2.
     */
    private void deleteAudioFilesFromMediaStore(List<String> filePathList) {
        if (!filePathList.isEmpty()) {
            int startIndex = 0, endIndex = 0;
            int totalCount = filePathList.size();
            while (startIndex < totalCount) {
                endIndex = startIndex + 499;
                if (endIndex >= filePathList.size()) {
                    endIndex = filePathList.size();
                }
                List<String> fileListInBatch =
                        filePathList.subList(startIndex, endIndex);
                startIndex = endIndex;
                Log.i(TAG, "deleteAudioFilesFromMediaStoreInBatch: " +
                        "filePathList size : " + fileListInBatch.size());
                // Builds one bind placeholder per path, so three paths give DATA IN (?,?,?), with
                // the paths passed as selection arguments rather than spliced into the SQL.
                String where = MediaStore.Audio.Media.DATA + " IN "
                        + SetUtils.makePlaceholders(fileListInBatch.size());
                String[] filePaths = fileListInBatch.toArray(new String[]{});
                Log.i(TAG, "deleteAudioFilesFromMediaStore: where : " + where);
                // The count of deleted rows is only logged, and a batch that matches nothing still
                // lets the loop continue.
                int rowsDeleted = context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        where, filePaths);
                Log.i(TAG, "deleteAudioFilesFromMediaStore: rowsDeleted : " + rowsDeleted);
            }
        }
    }

    @Override
    public void listFolders(String parentPath,
                            FoldersCallback foldersCallback) {
        Runnable dirListRunnable = new Runnable() {
            @Override
            public void run() {
                File currentDirectory = new File(parentPath);
                // The filter checks names only, so regular files are listed along with folders.
                // Any entry whose name starts with a dot, including .nomedia itself, is left out.
                File[] listed = currentDirectory.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return !name.startsWith(".");
                    }
                });
                // unreadable folders are listed as null
                final File[] folders = listed != null ? listed : new File[0];
                // Case-insensitive order, so apple, Banana and cherry sort in that order instead
                // of Banana coming first.
                Arrays.sort(folders, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        return file1.getName().compareToIgnoreCase(file2.getName());
                    }
                });
                AppExecutors.getInstance().mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        foldersCallback.onFoldersListed(folders);
                    }
                });
            }
        };
        AppExecutors.getInstance().diskExecutor.execute(dirListRunnable);
    }

    @Override
    public boolean addNoMedia(final String folderPath) {
        // create .nomedia, then remove the folder's audio files from the media store
        boolean status;
        // The marker is an empty file named .nomedia directly inside the folder; for example,
        // /sdcard/Music gets /sdcard/Music/.nomedia.
        final String noMediaPath = folderPath + "/.nomedia";
        try {
            final File file = new File(noMediaPath);
            // An existing marker counts as success, so repeating the action still reruns the media
            // cleanup.
            if (file.exists()) {
                status = true;
            } else {
                status = file.createNewFile();
            }
            Log.i(TAG, "addNoMedia: status : " + status);
            if (status) {
                // Queued only after the marker exists, and addNoMedia returns before it runs, so
                // the returned status says nothing about the cleanup.
                Runnable addNoMediaRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The marker is removed while the folder's media is processed and
                        // recreated afterwards. A failure to recreate it is not reported, since
                        // the status was already returned.
                        file.delete();
                        deleteAudioFilesInFolder(folderPath);
                        try {
                            file.createNewFile();
                        } catch (IOException e) {

                        }
                    }
                };
                AppExecutors.getInstance().diskExecutor.execute(addNoMediaRunnable);
            }
        } catch (IOException ioe) {
            // Reached when createNewFile throws IOException; the error is logged and reported as
            // failure.
            status = false;
            Log.e(TAG, "addNoMedia: ", ioe);
        }
        return status;
    }
}
