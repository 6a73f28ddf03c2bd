/*
 * Folder browser that lets the user pick a folder and add a .nomedia marker to it. Every listing
 * request goes through showProgress, which hides the list and shows the spinner before asking the
 * presenter. The presenter answers with showFolders, which swaps them back, and then with
 * showCurrentPath, which records the path the Add button will use. Row taps open a subfolder,
 * tapping the current-folder view moves up, and the two buttons add the marker or cancel. The
 * presenter arrives through onValue and must be set before onViewCreated, which immediately opens
 * the external storage root.
 */
package com.az.mediascanner.nomedia.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.az.mediascanner.SdCardAccessFragment;
import com.az.mediascanner.util.AnalyticsLogger;
import com.az.mediascanner.util.StoragePaths;
import com.foobar.azmediascanner.R;

import java.io.File;

public class AddNoMediaFragment extends SdCardAccessFragment
        implements View.OnClickListener, AddNoMediaContract.View,
        FileListAdapter.FolderSelectListener {

    @BindView(R.id.rv_file_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_folder_path)
    TextView mFolderPathText;
    @BindView(R.id.btn_cancel)
    Button mCancelButton;
    @BindView(R.id.btn_add_nomedia)
    Button mAddNoMediaButton;
    @BindView(R.id.tv_heading)
    TextView mHeadingText;
    @BindView(R.id.view_current_folder)
    View mCurrentFolderView;
    @BindView(R.id.folders_container_view)
    FrameLayout mFolderContainerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Null until onValue runs, yet showProgress and every click handler dereference it.
     */
    AddNoMediaContract.Presenter presenter;
    private FileListAdapter adapter;
    /**
     * Set only by showCurrentPath, so it names the folder whose listing was last shown, and it
     * stays null until the first listing comes back.
     */
    private String currentPath;
    /**
     * Kept so showToast can cancel the previous message before showing a new one.
     */
    private Toast toast;

    public static AddNoMediaFragment newInstance() {
        return new AddNoMediaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_no_media,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new FileListAdapter();
        // The adapter reports row taps through this listener to onFolderSelected.
        adapter.listener = this;
        mRecyclerView.setAdapter(adapter);

        // Tapping the current-folder view moves one level up; the presenter ignores the tap at the
        // external storage root.
        mCurrentFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.navigateUp();
            }
        });

        // Both buttons share onClick, which tells them apart by view id.
        mCancelButton.setOnClickListener(this);
        mAddNoMediaButton.setOnClickListener(this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mHeadingText.setTypeface(boldTypeface);
        mFolderPathText.setTypeface(regularTypeface);
        mCancelButton.setTypeface(regularTypeface);
        mAddNoMediaButton.setTypeface(regularTypeface);

        showProgress(StoragePaths.EXTERNAL_STORAGE_PATH);
    }

    /**
     * Visibility is switched before the request because the listing may complete later on another
     * executor; showFolders undoes these two changes.
     */
    private void showProgress(String folderPath) {
        mFolderContainerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        presenter.openFolder(folderPath);
    }

    @Override
    public void onValue(AddNoMediaContract.Presenter value) {
        presenter = value;
    }

    @Override
    public void showFolders(File[] files) {
        mFolderContainerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // The whole array is replaced, hence the full data-set notification rather than per-item
        // updates.
        adapter.files = files;
        // notify the adapter's observers that its data changed
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFolderSelected(String folderPath) {
        showProgress(folderPath);
    }

    @Override
    public void showCurrentPath(String folderPath) {
        currentPath = folderPath;
        mFolderPathText.setText(folderPath);
    }

    @Override
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showAddSuccess() {
        showToast(getString(R.string.add_nomedia_successful));
    }

    @Override
    public void showAddFailure() {
        showToast(getString(R.string.add_nomedia_failed));
    }

    /**
     * Cancelling the previous toast keeps repeated add attempts from queueing several long
     * messages.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_nomedia:
                // Adds the marker to the folder last shown, not to a tapped row, and the feature
                // use is logged whatever the result.
                presenter.addNoMedia(currentPath);
                AnalyticsLogger.logFeatureUsed("add_nomedia");
                break;
            case R.id.btn_cancel:
                presenter.cancel();
                break;
            default:
                break;
        }
    }
}
