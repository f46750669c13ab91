package com.zy.openchat.util;

import com.zy.openchat.core.model.file.DocumentInfo;

/**
 * Tells media files apart by their file extension.
 */
public class MediaFile {
    public static final int FILE_TYPE_UNKNOWN = 0;
    public static final int FILE_TYPE_VIDEO = 1;

    public static class MediaFileType {
        public final int fileType;

        MediaFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    /**
     * Never null: anything that is not a video gives FILE_TYPE_UNKNOWN.
     */
    public static MediaFileType getFileType(String path) {
        return new MediaFileType(DocumentInfo.isVideoFile(path) ? FILE_TYPE_VIDEO : FILE_TYPE_UNKNOWN);
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }
}
