/*
 * Defines the two sides of the remove screen. The view receives its presenter through onValue and
 * shows each outcome. The presenter loads folders and removes the marker files from the paths the
 * view hands it.
 */
package com.az.mediascanner.nomedia.remove;

import com.az.mediascanner.TaskCallback;
import com.az.mediascanner.ValueCallback;

import java.util.List;

public interface NoMediaContract {

     interface NoMediaView extends ValueCallback<NoMediaPresenter> {

        void showNoMediaFolders(List<FolderInfo> folders);

        void showNoFolderSelected();

        void closeScreen();

        void showEmptyState();

        void showRemovedMessage();

        void showPermissionDialog();
    }

     interface NoMediaPresenter extends TaskCallback {

        void loadNoMediaFolders();

        void removeNoMediaFiles(List<String> selectedFolders);
    }
}
