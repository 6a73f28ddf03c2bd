package com.az.mediascanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.common.prefs.library.Prefs;
import com.az.mediascanner.util.AppFonts;
import com.foobar.azmediascanner.R;

public class SdCardAccessFragment extends Fragment {
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    public Typeface lightTypeface;

    @Override
    public final void onActivityResult(int requestCode, int i, Intent intent) {
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing. The result intent is
        // expected to carry a URI.
        if (i == -1) {
            Uri data = intent.getData();
            String uri = data.toString();
            SharedPreferences.Editor edit = Prefs.getPrefs().edit();
            edit.putString("sdcard_uri", uri);
            edit.apply();
            // "& 3" keeps only the read (1) and write (2) grant flags, which
            // takePersistableUriPermission accepts. The grant persists, so the stored sdcard_uri
            // stays usable later.
            getContext().getContentResolver().takePersistableUriPermission(data, intent.getFlags() & 3);
            Toast.makeText(getContext(), getString(R.string.try_operation_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The fonts are copied from the AppFonts filled in MyApplication.onCreate once the view
        // exists.
        this.boldTypeface = AppFonts.AppFontsHolder.getInstance().boldTypeface;
        this.regularTypeface = AppFonts.AppFontsHolder.getInstance().regularTypeface;
        this.lightTypeface = AppFonts.AppFontsHolder.getInstance().lightTypeface;
    }

}
