package com.az.mediascanner.util;

/**
 * Kinds of file that MediaFiles.classifyFileType tells apart.
 */
public final class FileType {
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;
    public static final int IMAGE = 3;
    public static final int OTHER = 4;
}
