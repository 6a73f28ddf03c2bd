package com.az.mediascanner.util

import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.IOException

/**
 * Util class to locate external SD card roots and to resolve a [File] on the SD card to the
 * matching [DocumentFile] below the granted tree Uri.
 */
class SdCardPermissionUtil {

    companion object {
        /**
         * Get a DocumentFile corresponding to the given file. If the file is not on SDCARD
         * or the user have not granted permission to SDCARD Url, return null
         *
         * @param appContext Context to get access to ContentResolver, etc.
         * @param file    The file to get the DocumentFile for.
         * @param uriForSDCard The tree Uri granted for the SD card.
         * @return The file.
         */
        fun getDocumentFile(appContext: Context, file: File, uriForSDCard: String): DocumentFile? {
            // Find the SD card root that contains the file.
            val sdCardRoot = findStorageRoot(
                appContext,
                file
            )
                    ?: return null
            var relativePath: String
            relativePath = try {
                // The + 1 drops the separator after the root, e.g. root "/storage/X" and file
                // "/storage/X/DCIM/a.jpg" give "DCIM/a.jpg". The root itself gives "".
                file.canonicalPath.let { if (it == sdCardRoot) "" else it.substring(sdCardRoot.length + 1) }
            } catch (e: IOException) {
                return null
            }
            val treeUri = Uri.parse(uriForSDCard) ?: return null

            // start with root of SD card and then parse through document tree.
            var document = DocumentFile.fromTreeUri(appContext, treeUri)
            val parts = if (relativePath.isEmpty()) arrayOf() else relativePath.split("/").toTypedArray()
            for (part in parts) {
                // Walks one path segment per level below the tree root. The first missing segment
                // leaves document null, so null is returned. The root has no segment and gives the
                // tree root.
                document = document!!.findFile(part)
                if (document == null) {
                    break
                }
            }
            return document
        }

        private fun findStorageRoot(context: Context, file: File): String? {
            // Below API 21 no root is found, so getDocumentFile returns null.
            if (!isLollipopOrLater()) {
                return null
            }

            // Get a list of external SD card paths.
            val sdCardPossiblePath = getExternalSdCardPaths(context)
            // An IOException while canonicalizing is treated as "not on any SD card".
            try {
                for (sdCardPath in sdCardPossiblePath) {
                    if (file.canonicalPath.startsWith(
                            sdCardPath
                        )
                    ) {
                        return sdCardPath
                    }
                }
            } catch (e: IOException) {
            }
            return null
        }

        /**
         * Is Running on Android api 21 and more ?
         *
         * @return true if Android api >= 21
         */
        fun isLollipopOrLater(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }

        /**
         * Checks whether user has access to SdCard or not
         *
         * @param context to compare file object and uri sd card
         * @return true if user has access to SdCard
         */
        fun hasAccessToAny(context: Context, pathsToCheck: List<String>, uriForSDCard: String?): Boolean {
            var hasAccess = false
            // A null or empty Uri means no access without any lookups. Otherwise the loop stops at
            // the first path that resolves.
            if (!uriForSDCard.isNullOrEmpty()) {
                for (path in pathsToCheck) {
                    if (getDocumentFile(
                            context,
                            File(path),
                            uriForSDCard
                        ) != null
                    ) {
                        hasAccess = true
                        break
                    }
                }
            }
            return hasAccess
        }

        /**
         * Method to determine external sd card path
         *
         * @param context to get available external file dirs
         * @return array of external availabe sd card paths
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        fun getExternalSdCardPaths(context: Context): Array<String> {
            val paths: MutableList<String> = ArrayList()
            try {
                val internalConstantRawValue = "external"
                val externalDirs = context.getExternalFilesDirs(internalConstantRawValue)
                if (externalDirs?.isNotEmpty() == true) {
                    for (file in externalDirs) {
                        // Skips null entries (unavailable volumes) and the primary external dir,
                        // so only secondary volumes are returned.
                        if (file == null || file == context.getExternalFilesDir(
                                internalConstantRawValue
                            )
                        ) {
                            continue
                        }
                        // Cuts the app-specific suffix to get the volume root, e.g.
                        // "/storage/X/Android/data/pkg/files/external" becomes "/storage/X".
                        // lastIndexOf uses the last match if the segment appears more than once.
                        val index = file.absolutePath.lastIndexOf("/Android/data")
                        if (index < 0) {
                            Log.w(
                                "SDcardPermissionUtil",
                                "Unexpected external file dir: " + file.absolutePath
                            )
                        } else {
                            var path = file.absolutePath.substring(0, index)
                            try {
                                // Canonical form so the prefix test in findStorageRoot can match
                                // file.canonicalPath. If that fails, the absolute path is kept.
                                path = File(path).canonicalPath
                            } catch (e: IOException) {
                            }
                            paths.add(path)
                        }
                    }
                }
            } catch (e: NoSuchMethodError) {
                Log.e("SDcardPermissionUtil", "getExtSdCardPaths failed", e)
            }
            return paths.toTypedArray()
        }
    }
}
