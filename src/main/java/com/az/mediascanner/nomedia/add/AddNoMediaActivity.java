/*
 * Hosts the screen for placing a .nomedia file in a chosen folder. It sets up the toolbar, reuses
 * or adds the folder-browsing fragment, then builds the writer and presenter that drive it. The
 * presenter attaches itself to the fragment through onValue in its constructor. That has to happen
 * here in onCreate, because the fragment's view setup immediately calls the presenter to open the
 * first folder.
 */
package com.az.mediascanner.nomedia.add;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.az.mediascanner.scanner.MediaFileScanner;
import com.az.mediascanner.util.AppFonts;
import com.az.mediascanner.util.FragmentUtils;
import com.foobar.azmediascanner.R;

public class AddNoMediaActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_no_media);
        setTitle("");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView tvTitle = toolbar.findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(getString(R.string.add_no_media));
        tvTitle.setTypeface(AppFonts.AppFontsHolder.getInstance().boldTypeface);

        // A fragment that survives recreation is found and reused, and it still receives the new
        // presenter below, replacing the old one.
        AddNoMediaFragment addNoMediaFragment =
                (AddNoMediaFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        if (addNoMediaFragment == null) {
            addNoMediaFragment = AddNoMediaFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    addNoMediaFragment, R.id.container);
        }

        // Both helpers get the application context, so they hold no reference to this activity.
        MediaFileScanner mediaFileScanner =
                new MediaFileScanner(getApplicationContext());
        NoMediaWriter noMediaWriter =
                new NoMediaWriterImpl(mediaFileScanner, getApplicationContext());
        new AddNoMediaPresenter(noMediaWriter, addNoMediaFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
