package com.az.mediascanner.util;

import android.os.Environment;

import com.az.mediascanner.nomedia.remove.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class NoMediaFolderScanner {

    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Index 1 is used because the leading "/" makes index 0 empty, so "/storage/emulated/0" yields
     * "/storage".
     */
    private static final String rootStoragePath = "/" + Environment.getExternalStorageDirectory().getAbsolutePath().split("/")[1];

    public static List<FolderInfo> findAllNoMediaFolders() {
        List<FolderInfo> scanForNoMediaFolders = scanForNoMediaFolders(externalStoragePath);
        // When the root contains the external path, as in that example, folders under it are found
        // twice. The combined list is not de-duplicated.
        List<FolderInfo> scanForNoMediaFolders2 = scanForNoMediaFolders(rootStoragePath);
        List<FolderInfo> arrayList = new ArrayList<>();
        arrayList.addAll(scanForNoMediaFolders);
        arrayList.addAll(scanForNoMediaFolders2);
        return arrayList;
    }

    private static List<FolderInfo> scanForNoMediaFolders(String str) {
        List<FolderInfo> arrayList = new ArrayList<>();
        File file = new File(str);
        // Hidden folders and their whole subtree are skipped. Unlike MediaFiles.scanMediaFiles,
        // this scan still descends into folders that hold .nomedia.
        if (file.isDirectory() && !file.isHidden()) {
            // More than one entry means the folder holds something besides the .nomedia file
            // itself.
            if (hasNoMediaFile(file) && file.listFiles().length > 1) {
                arrayList.add(toNoMediaFolder(file));
            }
            File[] listFiles = file.listFiles();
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

    private static FolderInfo toNoMediaFolder(File file) {
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.folderPath = file.getAbsolutePath();
        folderInfo.folderName = file.getName();
        return folderInfo;
    }
}
