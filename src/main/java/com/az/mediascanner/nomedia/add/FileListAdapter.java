/*
 * Displays a directory's entries as a list in which each row shows an icon and the entry's name,
 * and reports taps on directory rows to a listener. The owner assigns the files array and the
 * listener directly to the package-visible fields. onBindViewHolder picks the icon: a folder icon
 * for directories, and otherwise one chosen from MediaFiles.classifyFileType. Each FileViewHolder
 * sends clicks back through the same files array, so listener must be set before a directory row
 * is tapped.
 */
package com.az.mediascanner.nomedia.add;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.mediascanner.util.AppFonts;
import com.az.mediascanner.util.FileType;
import com.az.mediascanner.util.MediaFiles;
import com.foobar.azmediascanner.R;

import java.io.File;

public final class FileListAdapter extends RecyclerView.Adapter {

     /**
      * Receives the absolute path of a tapped directory. It is assigned from outside this class.
      */
     FolderSelectListener listener;
     /**
      * Entries to show, in display order. A null array counts as zero rows.
      */
     File[] files;
    /**
     * Read once when the adapter is built and applied to every name label in the view holder
     * constructor.
     */
    Typeface typeface = AppFonts.AppFontsHolder.getInstance().regularTypeface;

    @Override
    public final int getItemCount() {
        return files == null ? 0 : files.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        File file = files[position];

        if (file.isDirectory()) {
            fileHolder.thumbnail.setImageResource(R.drawable.ic_folder);
        } else {
            // Classification uses the absolute path. Any result other than AUDIO, IMAGE or VIDEO
            // falls through to the generic file icon.
            int fileType = MediaFiles.classifyFileType(file.getAbsolutePath());
            if (fileType == FileType.AUDIO) {
                fileHolder.thumbnail.setImageResource(R.drawable.ic_audiotrack);
            } else if (fileType == FileType.IMAGE) {
                fileHolder.thumbnail.setImageResource(R.drawable.ic_image);
            } else if (fileType == FileType.VIDEO) {
                fileHolder.thumbnail.setImageResource(R.drawable.ic_video);
            } else {
                fileHolder.thumbnail.setImageResource(R.drawable.ic_file);
            }
        }

        fileHolder.nameText.setText(file.getName());
    }

     interface FolderSelectListener {
        void onFolderSelected(String folderPath);
    }

    final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

         ImageView thumbnail;
         TextView nameText;

        FileViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.image_file);
            nameText = (TextView) itemView.findViewById(R.id.tv_file_name);
            nameText.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position indexes the same files array that onBindViewHolder read for this row.
            int position = getAdapterPosition();
            // only folders can be opened
            if (files[position].isDirectory()) {
                listener.onFolderSelected(files[position].getAbsolutePath());
            }
        }
    }
}
