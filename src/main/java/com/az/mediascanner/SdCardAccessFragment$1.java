package com.az.mediascanner;

import android.content.DialogInterface;

public final class SdCardAccessFragment$1 implements DialogInterface.OnClickListener {
    final SdCardAccessFragment fragment;

    public SdCardAccessFragment$1(SdCardAccessFragment sdCardAccessFragment) {
        fragment = sdCardAccessFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // This only dismisses the dialog; the stored URI and preferences stay unchanged.
        dialogInterface.dismiss();
    }

}
