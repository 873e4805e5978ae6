/*
 * Supplies a file together with whether it is ready for use.
 */
package app.messages;

import java.io.File;

public interface FileSource {
    boolean isReady();
    File getFile();
}
