/*
 * Runs the scan button's cycle: a click checks the storage permission through PermissionHelper,
 * which answers through one of three callbacks. Each of them ends in a system permission request
 * or a call to onPermissionGranted. A grant sets scanning, resets the counter and asks the
 * presenter to start. The presenter then pushes showProgress once per file and showScanFinished at
 * the end. The scanning flag is the state these callbacks share: progress or finish reports that
 * arrive after a cancel, or after the view is destroyed, are ignored.
 */
package com.az.mediascanner.scanner;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.az.mediascanner.util.PermissionHelper;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.foobar.azmediascanner.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Home screen section that starts the media scan, shows its progress and the time of the last
 * finished scan. The presenter arrives through onValue before the view is created.
 */
public class MediaScannerFragment extends Fragment
        implements ScanContract.ScanView, PermissionHelper.PermissionCallback {

    private static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Ties requestPermissions to onRequestPermissionsResult; it is different from the 102 used for
     * the SD card folder picker.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 101;

    @BindView(R.id.tv_media_scan_heading)
    TextView mMediaScanHeading;
    @BindView(R.id.tv_last_scan)
    TextView mLastScanText;
    @BindView(R.id.btn_start_scan)
    Button mStartMediaScan;
    @BindView(R.id.progress_indeterminate)
    ProgressBar mIndeterminateProgressBar;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.tv_progress_info)
    TextView mProgressInfoText;
    @BindView(R.id.tv_no_of_files_scanned)
    TextView mNoOfFilesScannedText;
    @BindView(R.id.fab_fav)
    FloatingActionButton mFavFab;
    private ScanContract.ScanPresenter presenter;
    private Unbinder unbinder;
    /**
     * True from the start of a scan until it finishes or is cancelled; progress arriving while it
     * is false is dropped.
     */
    private boolean scanning;
    /**
     * Counts the showProgress calls accepted since the last onPermissionGranted, where it is reset
     * to 0.
     */
    private int filesScanned;

    public static MediaScannerFragment newInstance() {
        return new MediaScannerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_scanner, container, false);
        // Fills the @BindView fields from this view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same button starts a scan and, while one runs, cancels it.
        mStartMediaScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanning) {
                    presenter.cancelScan();
                    // Going idle right away clears scanning, so any progress or finish report
                    // still in flight from the cancelled scan is dropped.
                    showIdle();
                } else {
                    PermissionHelper.requestPermission(getActivity(), STORAGE_PERMISSION, MediaScannerFragment.this);
                }
            }
        });
        // The presenter answers with showLastScan.
        presenter.onDone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running scan before the views are unbound; with scanning false, later
        // showProgress and showScanFinished calls return before touching any view.
        if (scanning) {
            presenter.cancelScan();
            scanning = false;
        }
        unbinder.unbind();
    }

    @Override
    public void onValue(ScanContract.ScanPresenter value) {
        presenter = value;
    }

    @Override
    public void onFirstTimeRequest() {
        // Asking through the fragment rather than the activity routes the answer to this
        // fragment's onRequestPermissionsResult.
        requestPermissions(new String[]{STORAGE_PERMISSION}, STORAGE_PERMISSION_REQUEST);
    }

    @Override
    public void onShowRationale() {
        // The dialog has only an OK button, which repeats the system request; dismissing it some
        // other way starts nothing.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.storage_permission_rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onFirstTimeRequest();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermission() {
        onFirstTimeRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty if the request is interrupted, and only index 0 is read
        // because one permission is asked. A denial does nothing, so the button keeps its start
        // label.
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    @Override
    public void onPermissionGranted() {
        scanning = true;
        filesScanned = 0;
        mStartMediaScan.setText(R.string.cancel_scan);
        mNoOfFilesScannedText.setText("");
        // The indeterminate bar shows until the first progress report swaps it for the number bar.
        mIndeterminateProgressBar.setVisibility(View.VISIBLE);
        presenter.startScan();
    }

    @Override
    public void showProgress(int progress, Uri uri, String path) {
        if (!scanning) {
            return;
        }
        // Example: after three accepted reports the counter reads 3 and the label is built from
        // files_scanned with 3.
        filesScanned++;
        mIndeterminateProgressBar.setVisibility(View.GONE);
        mNumberProgressBar.setVisibility(View.VISIBLE);
        mNumberProgressBar.setProgress(progress);
        mProgressInfoText.setText(path);
        mNoOfFilesScannedText.setText(getString(R.string.files_scanned, filesScanned));
    }

    @Override
    public void showLastScan(String lastScan) {
        // The presenter can answer after the view is gone, so the text is set only while a view
        // exists. An empty lastScan blanks the line instead of showing the label with no time.
        if (getView() != null) {
            mLastScanText.setText(lastScan.isEmpty() ? "" : getString(R.string.last_scan, lastScan));
        }
    }

    @Override
    public void showScanFinished() {
        // After a user cancel the screen is already idle, so a late finish report changes nothing.
        if (scanning) {
            showIdle();
        }
    }

    /**
     * Ends the progress views; the count of files done stays until the next scan.
     */
    private void showIdle() {
        scanning = false;
        mStartMediaScan.setText(R.string.start_scan);
        mIndeterminateProgressBar.setVisibility(View.GONE);
        mNumberProgressBar.setVisibility(View.GONE);
        mProgressInfoText.setText("");
    }
}
