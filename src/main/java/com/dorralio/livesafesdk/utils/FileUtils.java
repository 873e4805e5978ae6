/*
 * Resolves MIME types from a URL's file extension using Android's MimeTypeMap. A small fallback
 * table covers three extensions the map does not know. The class also maps a MIME type back to an
 * extension and checks a byte count against a 100 MB upload limit.
 */
package com.dorralio.livesafesdk.utils;

import android.webkit.MimeTypeMap;

public class FileUtils {
    private static final int MAX_UPLOAD_SIZE_MB = 100;

    /**
     * Returns null when no extension is found or when neither the platform map nor the fallback
     * knows it.
     */
    public static String getMimeType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = null;
        if (ext != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (mimeType == null) {
                mimeType = guessMimeType(ext);
            }
        }
        return mimeType;
    }

    private static String guessMimeType(String ext) {
        // Matching is exact and case-sensitive, so "JPG" falls through to null.
        switch (ext) {
            case "aac":
                return "audio/aac";
            case "jpg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            default:
                return null;
        }
    }

    /**
     * A null MIME type gives null without querying the map.
     */
    public static String getFileExtFromMimeType(String mimeType) {
        if (mimeType != null) {
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
        return null;
    }

    public static boolean checkFileSizeExceedsMax(long fileSizeInBytes) {
        long MB = 1024 * 1024;
        // Integer division drops the remainder, so the limit is exceeded only from 101 MB. For
        // example, 105,381,888 bytes is 100.5 MB, which truncates to 100 and returns false.
        long sizeExceedsMegaBytes = fileSizeInBytes / MB;
        return sizeExceedsMegaBytes > MAX_UPLOAD_SIZE_MB;
    }

}
