/*
 * Sets up shared state once when the application process starts. It calls c.a with a new a_2,
 * opens the SharedPreferences that Prefs serves, loads three typefaces into the AppFonts holder
 * and stores the network country code in CountryInfo. Activities and helpers read these singletons
 * later, and Prefs throws if it is used before this runs.
 */
package com.az;

import a.a.a.a.c;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.prefs.library.Prefs;
import com.az.mediascanner.util.AppFonts;
import com.az.mediascanner.util.CountryInfo;
import com.crashlytics.android.a_2;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        c.a(this, new a_2());

        // The Builder fields are set here and its defaults are applied inline. The name becomes
        // the package name plus _preferences, so a package com.az gives com.az_preferences, opened
        // in private mode.
        Prefs.Builder builder = new Prefs.Builder();
        builder.context = this;
        builder.mode = Context.MODE_PRIVATE;
        builder.name = getPackageName();
        builder.appendSuffix = true;
        if (builder.context == null) {
            throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
        }
        if (TextUtils.isEmpty(builder.name)) {
            builder.name = builder.context.getPackageName();
        }
        if (builder.appendSuffix) {
            builder.name = builder.name + "_preferences";
        }
        if (builder.mode == -1) {
            builder.mode = Context.MODE_PRIVATE;
        }
        Prefs.prefs = builder.context.getSharedPreferences(builder.name, builder.mode);

        AppFonts appFonts = AppFonts.AppFontsHolder.getInstance();
        // createFromAsset throws when a font file is missing from assets, which makes startup
        // fail.
        appFonts.regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Exo2-Regular.otf");
        appFonts.boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Exo2-Bold.otf");
        appFonts.lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Exo2-Light.otf");

        CountryInfo countryInfo = CountryInfo.getInstance();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The network ISO code can be empty when no network is registered, and a missing telephony
        // service stores null instead.
        countryInfo.countryCode = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
    }


}
