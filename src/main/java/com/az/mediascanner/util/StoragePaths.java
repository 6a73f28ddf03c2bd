/*
 * Holds the external storage directory path, read once when the class loads.
 */
package com.az.mediascanner.util;

import android.os.Environment;

public final class StoragePaths {

    public static final String EXTERNAL_STORAGE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath();

}
