/*
 * Drives folder browsing and .nomedia creation. It remembers the last requested folder, asks the
 * writer to list it, and passes the result to the view.
 */
package com.az.mediascanner.nomedia.add;

import com.az.mediascanner.util.StoragePaths;

import java.io.File;

public final class AddNoMediaPresenter implements AddNoMediaContract.Presenter {

    private final NoMediaWriter writer;
    final AddNoMediaContract.View view;
    /**
     * Last folder passed to openFolder, and null until the first call, so navigateUp needs
     * openFolder to have run first.
     */
    private String folderPath;

    public AddNoMediaPresenter(NoMediaWriter writer,
                               AddNoMediaContract.View view) {
        this.writer = writer;
        this.view = view;
        view.onValue(this);
    }

    @Override
    public void onDone() {

    }

    @Override
    public void openFolder(String folderPath) {
        this.folderPath = folderPath;
        writer.listFolders(folderPath, new NoMediaWriter.FoldersCallback() {
            @Override
            public void onFoldersListed(File[] folders) {
                view.showFolders(folders);
                // Uses the requested path captured by this callback, so the shown path matches the
                // listing even if folderPath has changed since.
                view.showCurrentPath(folderPath);
            }
        });
    }

    @Override
    public void navigateUp() {
        if (folderPath.equalsIgnoreCase(StoragePaths.EXTERNAL_STORAGE_PATH)) {
            // dont go beyond external storage
            return;
        }
        // Drops the last path segment; for example, /storage/emulated/0/Music/Rock becomes
        // /storage/emulated/0/Music.
        int lastSlashIndex = folderPath.lastIndexOf('/');
        openFolder(folderPath.substring(0, lastSlashIndex));
    }

    @Override
    public void addNoMedia(String folderPath) {
        boolean status = writer.addNoMedia(folderPath);
        // On success the screen closes right after the message; on failure it stays open for
        // another try.
        if (status) {
            view.showAddSuccess();
            view.closeScreen();
        } else {
            view.showAddFailure();
        }
    }

    @Override
    public void cancel() {
        view.closeScreen();
    }
}
