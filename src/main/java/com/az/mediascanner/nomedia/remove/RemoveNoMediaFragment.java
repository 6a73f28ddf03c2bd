/*
 * Lists folders that contain a marker, lets the user tick folders, and starts removal from the
 * activity's floating button. It is the view side of the contract: the presenter arrives through
 * onValue and must be set before onViewCreated, which starts loading. A load ends either in the
 * list or in the empty text, and both paths hide the progress bar. A removal ends in a toast,
 * closing the screen, or an SD card permission dialog whose buttons go to listeners built with
 * this fragment.
 */
package com.az.mediascanner.nomedia.remove;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.az.mediascanner.SdCardPermissionCancelListener;
import com.az.mediascanner.SdCardPermissionOkListener;
import com.az.mediascanner.nomedia.remove.NoMediaContract.NoMediaPresenter;
import com.az.mediascanner.util.AnalyticsLogger;
import com.foobar.azmediascanner.R;
import com.google.common.base.Preconditions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class RemoveNoMediaFragment extends com.az.mediascanner.SdCardAccessFragment implements NoMediaContract.NoMediaView {

    /**
     * The four annotated fields are filled by RemoveNoMediaFragment_ViewBinding when
     * ButterKnife.bind runs in onViewCreated. They are null before that.
     */
    @BindView(R.id.rv_folder_list)
     RecyclerView mRecyclerView;
    @BindView(R.id.rv_layout)
    LinearLayout mRvLayout;
    @BindView(R.id.tv_no_folder_with_nomedia)
    TextView mNoFolderWithNoMediaText;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private static final String TAG = RemoveNoMediaFragment.class.getSimpleName();
    private FolderAdapter adapter;
    private NoMediaPresenter presenter;
    /**
     * Holds the latest toast, so a new message cancels the old one instead of waiting behind it.
     */
    private Toast toast;

    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static RemoveNoMediaFragment newInstance() {
        return new RemoveNoMediaFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remove_no_media, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A new adapter starts with no folders and an empty selection, so the list stays blank
        // until the presenter answers.
        adapter = new FolderAdapter();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(divider);
        // regularTypeface is inherited from SdCardAccessFragment.
        mNoFolderWithNoMediaText.setTypeface(regularTypeface);
        // Loading starts only once the views exist, because the results are written into the
        // adapter and views.
        presenter.loadNoMediaFolders();
    }

    @Override
    public final void onValue(NoMediaPresenter presenter) {
        // Preconditions.checkNotNull throws a NullPointerException at once if the presenter is
        // null, instead of failing on first use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public final void showNoMediaFolders(List<FolderInfo> folders) {
        Log.d(TAG, "showNoMediaFolders: folderInfoList : " + folders);
        // The presenter's list becomes the adapter's backing list directly, and the full refresh
        // redraws every row.
        adapter.folders = folders;
        adapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
        mNoFolderWithNoMediaText.setVisibility(View.GONE);
        mRvLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showNoFolderSelected() {
        showToast(getString(R.string.no_folder_selected));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button belongs to the activity layout, so it is looked up here, after the activity's
        // content view exists.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_remove_no_media);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The adapter's own selection list is passed. If it is empty, the presenter shows
                // the no-selection toast instead of removing anything.
                presenter.removeNoMediaFiles(adapter.selectedPaths);
                AnalyticsLogger.logFeatureUsed("remove_nomedia");
            }
        });
    }

    @Override
    public final void closeScreen() {
        // Guards against a result arriving after the fragment has been detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public final void showEmptyState() {
        mProgressBar.setVisibility(View.GONE);
        mRvLayout.setVisibility(View.GONE);
        mNoFolderWithNoMediaText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showRemovedMessage() {
        showToast(getString(R.string.removed_no_media));
    }

    @Override
    public final void showPermissionDialog() {
        Activity activity = getActivity();
        // Without an attached activity there is nothing to host the dialog, so the request is
        // dropped.
        if (activity == null) return;

        String title = getString(R.string.need_sdcard_root_permission);
        String message = getString(R.string.sdcard_permission_explanation);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok",
                        new SdCardPermissionOkListener(this))
                .setNegativeButton("Cancel", new SdCardPermissionCancelListener(this))
                .create();
        dialog.show();
    }
}
