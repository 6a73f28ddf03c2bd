/*
 * Dialog button listener that opens the system folder picker from the given SdCardAccessFragment
 * with request code 102, so the chosen tree comes back in that fragment's onActivityResult.
 */
package com.az.mediascanner;

import android.content.DialogInterface;
import android.content.Intent;

public final class SdCardPermissionOkListener implements DialogInterface.OnClickListener {
    final SdCardAccessFragment fragment;

    public SdCardPermissionOkListener(SdCardAccessFragment sdCardAccessFragment) {
        fragment = sdCardAccessFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        fragment.startActivityForResult(intent, 102);
    }

}
