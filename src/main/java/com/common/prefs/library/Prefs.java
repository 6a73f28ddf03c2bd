/*
 * Gives static access to one SharedPreferences instance that MyApplication assigns at startup.
 * Every accessor goes through getPrefs, which throws until that instance is set.
 */
package com.common.prefs.library;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * A missing key reads as true, and the first-launch flags rely on this: a flag stays true
     * until setFalse writes it.
     */
    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, true);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(String key) {
        return getPrefs().getLong(key, 0);
    }

    public static void setFalse(String key) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, false);
        edit.apply();
    }

    /**
     * Plain holder of settings in which mode -1 means unset. This class applies no defaults
     * itself; the caller does, as MyApplication does before opening the preferences.
     */
    public static final class Builder {
        public Context context;
        public boolean appendSuffix = false;
        public int mode = -1;
        public String name;
    }
}
