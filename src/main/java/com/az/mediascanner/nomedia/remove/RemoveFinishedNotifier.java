/*
 * Runnable posted to the main executor once removal ends, reporting completion to the callback. It
 * stores the remover and the number of deleted markers, but run only signals that removal
 * finished.
 */
package com.az.mediascanner.nomedia.remove;

import com.az.mediascanner.nomedia.remove.NoMediaRemover.RemoveCallback;

final class RemoveFinishedNotifier implements Runnable {

    final NoMediaRemoverImpl remover;
    final RemoveCallback callback;
    final int count;

    RemoveFinishedNotifier(NoMediaRemoverImpl removerImpl, RemoveCallback callback, int count) {
        remover = removerImpl;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final void run() {
        callback.onRemoveFinished();
    }
}
