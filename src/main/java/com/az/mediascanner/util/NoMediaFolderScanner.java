/*
 * Lists folders that contain a .nomedia file by walking external storage and its top-level root.
 * It merges the two lists and keeps the first FolderInfo for each path. A folder counts only if it
 * holds more than one entry, meaning .nomedia plus at least one other file or folder.
 */
package com.az.mediascanner.util;

import android.os.Environment;

import com.az.mediascanner.nomedia.remove.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NoMediaFolderScanner {

    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * For example, /storage/emulated/0 gives /storage, because split("/") leaves an empty string
     * at index 0.
     */
    private static final String rootStoragePath = "/" + Environment.getExternalStorageDirectory().getAbsolutePath().split("/")[1];

    public static List<FolderInfo> findAllNoMediaFolders() {
        List<FolderInfo> scanForNoMediaFolders = scanForNoMediaFolders(externalStoragePath);
        // When the root contains the external path, as in that example, folders under it are found
        // twice. Each path is kept once.
        List<FolderInfo> scanForNoMediaFolders2 = scanForNoMediaFolders(rootStoragePath);
        List<FolderInfo> arrayList = new ArrayList<>();
        arrayList.addAll(scanForNoMediaFolders);
        arrayList.addAll(scanForNoMediaFolders2);
        Set<String> paths = new HashSet<>();
        List<FolderInfo> uniqueFolders = new ArrayList<>();
        for (FolderInfo folderInfo : arrayList) {
            if (paths.add(folderInfo.folderPath)) {
                uniqueFolders.add(folderInfo);
            }
        }
        return uniqueFolders;
    }

    private static List<FolderInfo> scanForNoMediaFolders(String str) {
        List<FolderInfo> arrayList = new ArrayList<>();
        File file = new File(str);
        // A hidden folder is skipped along with everything below it. Folders holding .nomedia are
        // still descended into, so nested ones are reported as well. Plain files passed to the
        // recursion fail the directory check and add nothing.
        if (file.isDirectory() && !file.isHidden()) {
            File[] listFiles = file.listFiles();
            if (hasNoMediaFile(file) && listFiles != null && listFiles.length > 1) {
                arrayList.add(toNoMediaFolder(file));
            }
            if (listFiles != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    arrayList.addAll(scanForNoMediaFolders(child.getAbsolutePath()));
                }
            }
        }
        return arrayList;
    }

    private static boolean hasNoMediaFile(File file) {
        return new File(file, ".nomedia").exists();
    }

    /**
     * Only the path and name are set, and any other FolderInfo fields keep their defaults.
     */
    private static FolderInfo toNoMediaFolder(File file) {
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.folderPath = file.getAbsolutePath();
        folderInfo.folderName = file.getName();
        return folderInfo;
    }
}
