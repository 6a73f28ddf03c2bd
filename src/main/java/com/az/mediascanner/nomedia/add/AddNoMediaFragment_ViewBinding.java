package com.az.mediascanner.nomedia.add;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.foobar.azmediascanner.R;

public class AddNoMediaFragment_ViewBinding implements Unbinder {
    private AddNoMediaFragment target;

    public AddNoMediaFragment_ViewBinding(AddNoMediaFragment target, View
            source) {
        this.target = target;

        target.mRecyclerView = butterknife.a.a_2.a(source, R.id.rv_file_list,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mFolderPathText = butterknife.a.a_2.a(source, R.id.tv_folder_path,
                "field 'mFolderPathText'", TextView.class);
        target.mCancelButton = butterknife.a.a_2.a(source, R.id.btn_cancel,
                "field 'mCancelButton'", Button.class);
        target.mAddNoMediaButton = butterknife.a.a_2.a(source,
                R.id.btn_add_nomedia, "field 'mAddNoMediaButton'", Button.class);
        target.mHeadingText = butterknife.a.a_2.a(source, R.id.tv_heading,
                "field 'mHeadingText'", TextView.class);
        // No type is given, so this is bound as a plain View.
        target.mCurrentFolderView = butterknife.a.a_2.a(source,
                R.id.view_current_folder, "field 'mCurrentFolderView'");
        // Each quoted field name must match the fragment field it fills.
        target.mFolderContainerView = butterknife.a.a_2.a(source,
                R.id.folders_container_view, "field 'mFolderContainerView'",
                FrameLayout.class);

        target.mProgressBar = butterknife.a.a_2.a(source,
                R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }
}
