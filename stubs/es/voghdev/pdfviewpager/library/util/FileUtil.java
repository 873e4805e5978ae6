// Stand-in for PdfViewPager's FileUtil.
package es.voghdev.pdfviewpager.library.util;

public final class FileUtil {
    private FileUtil() {}

    /** The last path segment of the URL, the name the download is saved under. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
