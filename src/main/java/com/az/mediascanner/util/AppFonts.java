/*
 * Process-wide holder of three typefaces, created once when AppFontsHolder is first used. The
 * public fields start null, and callers read whatever has been assigned to them.
 */
package com.az.mediascanner.util;

import android.graphics.Typeface;

public final class AppFonts {

    public Typeface regularTypeface;
    public Typeface boldTypeface;
    public Typeface lightTypeface;

    private AppFonts() {
    }

    public static final class AppFontsHolder {
        private static final AppFonts instance = new AppFonts();

        public static AppFonts getInstance() {
            return instance;
        }
    }
}
