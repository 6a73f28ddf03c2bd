/*
 * ButterKnife binding for AddNoMediaFragment. The constructor looks up each annotated view by id
 * in the inflated layout and assigns it to the fragment's field, and unbind clears those fields
 * again. Utils.findRequiredView and findRequiredViewAsType fail when a view is missing or of the
 * wrong type, naming the field in the message, so the layout must contain every id listed here.
 */
package com.az.mediascanner.nomedia.add;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foobar.azmediascanner.R;

public class AddNoMediaFragment_ViewBinding implements Unbinder {
    private AddNoMediaFragment target;

    public AddNoMediaFragment_ViewBinding(AddNoMediaFragment target, View
            source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_file_list,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mFolderPathText = Utils.findRequiredViewAsType(source, R.id.tv_folder_path,
                "field 'mFolderPathText'", TextView.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel,
                "field 'mCancelButton'", Button.class);
        target.mAddNoMediaButton = Utils.findRequiredViewAsType(source,
                R.id.btn_add_nomedia, "field 'mAddNoMediaButton'", Button.class);
        target.mHeadingText = Utils.findRequiredViewAsType(source, R.id.tv_heading,
                "field 'mHeadingText'", TextView.class);
        // Bound as a plain View, so no type check applies to the current-folder view.
        target.mCurrentFolderView = Utils.findRequiredView(source,
                R.id.view_current_folder, "field 'mCurrentFolderView'");
        target.mFolderContainerView = Utils.findRequiredViewAsType(source,
                R.id.folders_container_view, "field 'mFolderContainerView'",
                FrameLayout.class);

        target.mProgressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Nulling target before the fields makes a second call throw, and nulling the fields releases
     * the views from the fragment.
     */
    public void unbind() {
        AddNoMediaFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.mRecyclerView = null;
        target2.mFolderPathText = null;
        target2.mCancelButton = null;
        target2.mAddNoMediaButton = null;
        target2.mHeadingText = null;
        target2.mCurrentFolderView = null;
        target2.mFolderContainerView = null;
        target2.mProgressBar = null;
    }
}
