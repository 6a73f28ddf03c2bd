/*
 * Finds media files by extension and compares the files on storage with those indexed by the
 * MediaStore. Classification guesses a MIME type from the file name, with '#' removed, and checks
 * it for audio, video or image. collectAllMediaPaths walks external storage and its top-level
 * root, then queries the audio, video and image tables for their path column. It returns paths
 * found on only one side. The walk reads every directory below both roots on the calling thread.
 */
package com.az.mediascanner.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class MediaFiles {
    /**
     * Both roots are computed once, when the class loads.
     */
    private static final String externalStoragePath =
        Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Holds the first segment of the external storage path. split("/") puts an empty string at
     * index 0, so /storage/emulated/0 gives /storage.
     */
    private static final String rootStoragePath =
        "/" + Environment.getExternalStorageDirectory().getAbsolutePath().split("/")[1];

    /**
     * Returns a FileType constant. An empty name, or one whose type cannot be guessed, gives
     * OTHER. Audio is checked before video and video before image, so the first match wins.
     */
    public static int classifyFileType(String str) {
        if (TextUtils.isEmpty(str)) {
            return FileType.OTHER;
        }
        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(str.replaceAll("[#]", ""));
        if (guessContentTypeFromName == null) {
            return FileType.OTHER;
        }
        if (guessContentTypeFromName.contains("audio")) {
            return FileType.AUDIO;
        }
        if (guessContentTypeFromName.contains("video")) {
            return FileType.VIDEO;
        }
        if (guessContentTypeFromName.contains("image")) {
            return FileType.IMAGE;
        }
        return FileType.OTHER;
    }

    // Paths found only on disk or only in the MediaStore, compared case-insensitively.
    public static Set<String> collectAllMediaPaths(Context context) {
        Set<String> externalPaths = scanMediaFiles(externalStoragePath);
        Set<String> rootPaths = scanMediaFiles(rootStoragePath);
        Set<String> diskPaths = new HashSet<>();
        // When external storage lies under the root, as /storage/emulated/0 lies under /storage,
        // both scans return the same files, and the set keeps each path once.
        diskPaths.addAll(externalPaths);
        diskPaths.addAll(rootPaths);
        Set<String> storePaths = new HashSet<>();
        storePaths.addAll(queryAudioPaths(context));
        storePaths.addAll(queryVideoPaths(context));
        storePaths.addAll(queryImagePaths(context));
        Set<String> diskPathsAnyCase = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        diskPathsAnyCase.addAll(diskPaths);
        Set<String> storePathsAnyCase = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        storePathsAnyCase.addAll(storePaths);
        Set<String> allPathsAnyCase = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        allPathsAnyCase.addAll(diskPathsAnyCase);
        allPathsAnyCase.addAll(storePathsAnyCase);
        // The union minus the intersection leaves the paths seen on one side only. For disk {A, B}
        // and store {B, C}, the result is {A, C}, held in a HashSet with no order.
        Set<String> unmatchedPaths = new HashSet<>(allPathsAnyCase);
        unmatchedPaths.removeAll(SetUtils.intersection(diskPathsAnyCase, storePathsAnyCase));
        return unmatchedPaths;
    }

    private static Set<String> queryAudioPaths(Context context) {
        Set<String> hashSet = new HashSet<>();
        String[] strArr = {MediaStore.MediaColumns.DATA};
        // DATA is the file path column. A null cursor yields an empty set, and a row with no
        // path is skipped.
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, strArr, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                String path = query.getString(0);
                if (path != null) {
                    hashSet.add(path);
                }
            }
            query.close();
        }
        return hashSet;
    }

    /**
     * Recursively collects media file paths under a directory. A hidden directory, or one
     * containing .nomedia, is skipped along with everything below it, because each subdirectory
     * repeats that check at the start of its own call. Hidden files are skipped. A path that
     * cannot be listed, such as a plain file, gives an empty set.
     */
    public static Set<String> scanMediaFiles(String str) {
        Set<String> hashSet = new HashSet<>();
        File file = new File(str);
        if (!file.isHidden() && !new File(file, ".nomedia").exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    if (file2.isDirectory()) {
                        hashSet.addAll(scanMediaFiles(file2.getAbsolutePath()));
                    } else if (!file2.isHidden()) {
                        String absolutePath = file2.getAbsolutePath();
                        String contentType;
                        boolean isMedia = !TextUtils.isEmpty(absolutePath)
                                && (contentType = URLConnection.guessContentTypeFromName(absolutePath.replaceAll("[#]", ""))) != null
                                && (contentType.contains("audio") || contentType.contains("video") || contentType.contains("image"));
                        if (isMedia) {
                            hashSet.add(file2.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return hashSet;
    }

    /**
     * Classifies the same way as classifyFileType but returns MediaKind constants, and also treats
     * an empty guessed type as OTHER.
     */
    public static int classifyMediaType(String str) { if (TextUtils.isEmpty(str)) { return MediaKind.OTHER; } else { String guessContentTypeFromName =
        URLConnection.guessContentTypeFromName(str.replaceAll("[#]", "")); if (!TextUtils.isEmpty(guessContentTypeFromName)) { if (guessContentTypeFromName.contains("audio")) {
            return MediaKind.AUDIO; } else if (guessContentTypeFromName.contains("video")) { return MediaKind.VIDEO; } else if (guessContentTypeFromName.contains("image")) { return MediaKind.IMAGE; } else { return MediaKind.OTHER; } } return MediaKind.OTHER;} }

    /**
     * Works like queryAudioPaths but reads the video table: a null cursor gives an empty set and
     * rows without a path are skipped.
     */
    private static Set<String> queryVideoPaths(Context context) {
        Set<String> hashSet = new HashSet<>();
        String[] strArr = {MediaStore.MediaColumns.DATA};
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                String path = query.getString(0);
                if (path != null) {
                    hashSet.add(path);
                }
            }
            query.close();
        }
        return hashSet;
    }

    /**
     * Works like queryAudioPaths but reads the image table, with the same handling of a null
     * cursor and of null paths.
     */
    private static Set<String> queryImagePaths(Context context) {
        Set<String> hashSet = new HashSet<>();
        String[] strArr = {MediaStore.MediaColumns.DATA};
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                String path = query.getString(0);
                if (path != null) {
                    hashSet.add(path);
                }
            }
            query.close();
        }
        return hashSet;
    }
}
