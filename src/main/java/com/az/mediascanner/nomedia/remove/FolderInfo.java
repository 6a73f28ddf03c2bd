/*
 * Holds a folder's display name and path; toString prints both when the list is logged.
 */
package com.az.mediascanner.nomedia.remove;

public final class FolderInfo {

    public String folderName;
    public String folderPath;

    @Override
    public final String toString() {
        return "FolderInfo{folderName='" + folderName + "', folderPath='" + folderPath + "'}";
    }
}
