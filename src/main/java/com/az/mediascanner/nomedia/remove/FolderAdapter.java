/*
 * Shows folders as checkable rows and keeps the paths the user has ticked. The owner assigns
 * folders directly and then notifies the adapter. onBindViewHolder sets each checkbox from whether
 * selectedPaths contains the row's path, so a tick survives view recycling. Each row click flips
 * its checkbox and adds or removes that path. selectedPaths, not the checkbox widgets, is what the
 * fragment later hands to the presenter.
 */
package com.az.mediascanner.nomedia.remove;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.mediascanner.util.AppFonts;
import com.foobar.azmediascanner.R;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter {

     /**
      * Rows to show, assigned from outside. A null list yields zero items.
      */
     List<FolderInfo> folders;
     /**
      * Selection is kept by path string rather than row index, so a tick stays tied to its folder.
      */
     List<String> selectedPaths = new ArrayList<>();

    Typeface typeface = AppFonts.AppFontsHolder.getInstance().regularTypeface;

    @Override
    public final int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_item_remove_nomedia, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        FolderInfo folderInfo = folders.get(position);
        folderViewHolder.folderNameView.setText(folderInfo.folderName);
        folderViewHolder.folderPathView.setText(folderInfo.folderPath);
        // Restores the tick from selectedPaths, since a recycled holder may still show the
        // previous row's state.
        folderViewHolder.checkBox.setChecked(selectedPaths.contains(folderInfo.folderPath));
    }

    final class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView folderNameView;
        TextView folderPathView;
        CheckBox checkBox;

        FolderViewHolder(View itemView) {
            super(itemView);
            folderNameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            folderPathView = (TextView) itemView.findViewById(R.id.tv_folder_path);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_folder_selection);

            folderNameView.setTypeface(typeface);
            folderPathView.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The checkbox is flipped first and its new state then decides the list change. For
            // example, an unticked row becomes ticked and its path is appended; tapping it again
            // removes that path.
            checkBox.setChecked(!checkBox.isChecked());
            String selectedFolderPath = folders.get(getAdapterPosition()).folderPath;

            if (checkBox.isChecked()) {
                selectedPaths.add(selectedFolderPath);
            } else {
                selectedPaths.remove(selectedFolderPath);
            }
        }
    }
}
