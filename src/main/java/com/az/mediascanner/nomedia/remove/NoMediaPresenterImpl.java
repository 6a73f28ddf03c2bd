/*
 * Connects the remove screen's view to a NoMediaRemover by turning the remover's callbacks into
 * view calls. The constructor hands itself to the view through onValue, so the view has its
 * presenter before it asks for folders. The owning activity sets view to null when it is
 * destroyed. Each callback checks view first, so a result that arrives after that is dropped.
 */
package com.az.mediascanner.nomedia.remove;

import com.az.mediascanner.nomedia.remove.NoMediaContract.NoMediaPresenter;
import com.az.mediascanner.nomedia.remove.NoMediaContract.NoMediaView;
import com.az.mediascanner.nomedia.remove.NoMediaRemover.FolderLoadCallback;
import com.az.mediascanner.nomedia.remove.NoMediaRemover.RemoveCallback;

import java.util.List;

public final class NoMediaPresenterImpl implements NoMediaPresenter {

    private final NoMediaRemover remover;
    NoMediaView view;

    public NoMediaPresenterImpl(NoMediaRemover remover, NoMediaView view) {
        this.remover = remover;
        this.view = view;
        this.view.onValue(this);
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void removeNoMediaFiles(List<String> selectedFolders) {
        // An empty selection never reaches the remover. The view shows a hint instead and nothing
        // is deleted.
        if (selectedFolders.isEmpty()) {
            if (view != null) view.showNoFolderSelected();
            return;
        }
        remover.removeNoMediaFiles(selectedFolders, new RemoveCallback() {
            @Override
            public void onRemoveFinished() {
                if (view != null) {
                    // On success the message is shown first and then the screen closes.
                    view.showRemovedMessage();
                    view.closeScreen();
                }
            }

            @Override
            public void onPermissionNeeded() {
                if (view != null) {
                    view.showPermissionDialog();
                }
            }
        });
    }

    @Override
    public final void loadNoMediaFolders() {
        remover.loadNoMediaFolders(new FolderLoadCallback() {
            @Override
            public void onFoldersLoaded(List<FolderInfo> folders) {
                if (view != null) view.showNoMediaFolders(folders);
            }

            @Override
            public void onFoldersEmpty() {
                if (view != null) view.showEmptyState();
            }
        });
    }
}
