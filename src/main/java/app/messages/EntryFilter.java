/*
 * Decides for each zip entry whether ZipUploader includes it in an upload.
 */
package app.messages;

import java.util.zip.ZipEntry;

interface EntryFilter {
    boolean accept(ZipEntry zipEntry);
}
