/*
 * Contract for browsing folders and adding a .nomedia marker. The presenter opens folders, moves
 * up and adds the marker. It reports back through the view's folder list, current path, success or
 * failure messages and closeScreen.
 */
package com.az.mediascanner.nomedia.add;

import com.az.mediascanner.TaskCallback;
import com.az.mediascanner.ValueCallback;

import java.io.File;

public interface AddNoMediaContract {

    interface View extends ValueCallback<Presenter> {

        void showFolders(File[] files);

        void showCurrentPath(String folderPath);

        void closeScreen();

        void showAddSuccess();

        void showAddFailure();
    }

    interface Presenter extends TaskCallback {

        void openFolder(String folderPath);

        void navigateUp();

        void addNoMedia(String folderPath);

        void cancel();
    }
}
