/*
 * Wires eight views from an inflated layout into fields of a MediaScannerFragment and later clears
 * them. The constructor looks up each view by id with its expected type, and unbind nulls the same
 * fields. A binding can be unbound once, because unbind drops its target reference and throws on a
 * second call.
 */
package com.az.mediascanner.scanner;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.foobar.azmediascanner.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MediaScannerFragment_ViewBinding implements Unbinder {
    private MediaScannerFragment target;

    /**
     * findRequiredViewAsType looks up the id and casts to the given class; the quoted field name
     * goes into the error raised when a view is missing or of another type.
     */
    public MediaScannerFragment_ViewBinding(MediaScannerFragment target2, View source) {
        this.target = target2;
        target2.mMediaScanHeading = Utils.findRequiredViewAsType(source, R.id.tv_media_scan_heading, "field 'mMediaScanHeading'", TextView.class);
        target2.mLastScanText = Utils.findRequiredViewAsType(source, R.id.tv_last_scan, "field 'mLastScanText'", TextView.class);
        target2.mStartMediaScan = Utils.findRequiredViewAsType(source, R.id.btn_start_scan, "field 'mStartMediaScan'", Button.class);
        target2.mIndeterminateProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_indeterminate, "field 'mIndeterminateProgressBar'", ProgressBar.class);
        target2.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        target2.mProgressInfoText = Utils.findRequiredViewAsType(source, R.id.tv_progress_info, "field 'mProgressInfoText'", TextView.class);
        target2.mNoOfFilesScannedText = Utils.findRequiredViewAsType(source, R.id.tv_no_of_files_scanned, "field 'mNoOfFilesScannedText'", TextView.class);
        target2.mFavFab = Utils.findRequiredViewAsType(source, R.id.fab_fav, "field 'mFavFab'", FloatingActionButton.class);
    }

    public void unbind() {
        MediaScannerFragment target2 = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as used, then each field is nulled so the
        // fragment keeps no view references through them.
        this.target = null;
        target2.mMediaScanHeading = null;
        target2.mLastScanText = null;
        target2.mStartMediaScan = null;
        target2.mIndeterminateProgressBar = null;
        target2.mNumberProgressBar = null;
        target2.mProgressInfoText = null;
        target2.mNoOfFilesScannedText = null;
        target2.mFavFab = null;
    }
}
