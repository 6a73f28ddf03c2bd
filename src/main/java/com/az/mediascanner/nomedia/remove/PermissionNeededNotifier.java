/*
 * Runnable posted to the main executor that tells the removal callback permission is needed. It
 * stores the remover, but run calls only the callback.
 */
package com.az.mediascanner.nomedia.remove;

import com.az.mediascanner.nomedia.remove.NoMediaRemover.RemoveCallback;

final class PermissionNeededNotifier implements Runnable {

    final NoMediaRemoverImpl remover;
    final RemoveCallback callback;

    PermissionNeededNotifier(NoMediaRemoverImpl removerImpl, RemoveCallback callback) {
        remover = removerImpl;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onPermissionNeeded();
    }
}
