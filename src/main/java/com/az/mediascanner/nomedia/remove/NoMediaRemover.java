/*
 * Abstracts loading folders that hold a marker file and removing those markers. Results come back
 * through callbacks, with separate calls for an empty result and for missing permission.
 */
package com.az.mediascanner.nomedia.remove;

import java.util.List;

public interface NoMediaRemover {

    void loadNoMediaFolders(FolderLoadCallback callback);

    void removeNoMediaFiles(List<String> folders, RemoveCallback callback);

     interface FolderLoadCallback {
        void onFoldersLoaded(List<FolderInfo> folders);

        void onFoldersEmpty();
    }

     interface RemoveCallback {
        void onRemoveFinished();

        void onPermissionNeeded();
    }
}
