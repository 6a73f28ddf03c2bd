/*
 * Fills the fragment's annotated view fields from the inflated layout and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails if a view is missing or of
 * another type. unbind nulls the four fields and the target, so a second unbind throws.
 */
package com.az.mediascanner.nomedia.remove;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foobar.azmediascanner.R;

public class RemoveNoMediaFragment_ViewBinding implements Unbinder {

    private RemoveNoMediaFragment target;

    public RemoveNoMediaFragment_ViewBinding(RemoveNoMediaFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_folder_list, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'",
                LinearLayout.class);
        target.mNoFolderWithNoMediaText = Utils
                .findRequiredViewAsType(source, R.id.tv_no_folder_with_nomedia,
                        "field 'mNoFolderWithNoMediaText'",
                        TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'mProgressBar'", ProgressBar.class);
    }

    public void unbind() {
        // target is cleared before the fields, so only the first unbind gets past the null check.
        RemoveNoMediaFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.mRecyclerView = null;
        target2.mRvLayout = null;
        target2.mNoFolderWithNoMediaText = null;
        target2.mProgressBar = null;
    }
}
