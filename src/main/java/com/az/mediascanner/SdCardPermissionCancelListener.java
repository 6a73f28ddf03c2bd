/*
 * Dialog button listener that only dismisses the dialog when pressed, holding the
 * SdCardAccessFragment it was built with.
 */
package com.az.mediascanner;

import android.content.DialogInterface;

public final class SdCardPermissionCancelListener implements DialogInterface.OnClickListener {
    final SdCardAccessFragment fragment;

    public SdCardPermissionCancelListener(SdCardAccessFragment sdCardAccessFragment) {
        fragment = sdCardAccessFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
