package com.az.mediascanner;

import android.app.Activity;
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
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker changes nothing. The result intent is expected to carry a URI.
        if (resultCode == Activity.RESULT_OK) {
            Uri data = intent.getData();
            String uri = data.toString();
            SharedPreferences.Editor edit = Prefs.getPrefs().edit();
            edit.putString("sdcard_uri", uri);
            edit.apply();
            // Only the read and write grant flags are kept, which takePersistableUriPermission
            // accepts. The grant persists, so the stored sdcard_uri stays usable later.
            getContext().getContentResolver().takePersistableUriPermission(data, intent.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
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
