/*
 * Scan listener whose callbacks do nothing. It lets the remover start rescans without reacting to
 * progress, completion or cancellation.
 */
package com.az.mediascanner.nomedia.remove;

import android.net.Uri;

import com.az.mediascanner.scanner.ScanCallbacks;

final class NoOpScanListener implements ScanCallbacks.ScanListener {

    final NoMediaRemoverImpl remover;

    NoOpScanListener(NoMediaRemoverImpl removerImpl) {
        remover = removerImpl;
    }

    @Override
    public final void onScanFinished() {
    }

    @Override
    public final void onProgress(int current, Uri uri, String path) {
    }

    @Override
    public final void onScanCancelled() {
    }
}
