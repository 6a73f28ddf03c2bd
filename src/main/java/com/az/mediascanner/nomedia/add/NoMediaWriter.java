/*
 * Lists a folder's entries through a callback and adds a .nomedia marker, returning whether the
 * addition succeeded.
 */
package com.az.mediascanner.nomedia.add;

import java.io.File;

public interface NoMediaWriter {

    void listFolders(String parentPath,
                     FoldersCallback foldersCallback);

    boolean addNoMedia(String folderPath);

    interface FoldersCallback {
        void onFoldersListed(File[] folders);
    }
}
