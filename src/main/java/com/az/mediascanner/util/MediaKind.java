package com.az.mediascanner.util;

/**
 * Kinds of media that MediaFiles.classifyMediaType tells apart, the same kinds as FileType.
 */
public final class MediaKind {
    public static final int AUDIO = FileType.AUDIO;
    public static final int VIDEO = FileType.VIDEO;
    public static final int IMAGE = FileType.IMAGE;
    public static final int OTHER = FileType.OTHER;
}
