/*
 * Copies the stub and impl dex files bundled under /lib on the classpath to given destination
 * files.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StubDexWriter {
    /**
     * Resource paths starting with a slash resolve from the classpath root; a missing resource
     * raises FileNotFoundException, and both streams are closed by the try blocks.
     */
    private void copyResource(String resPath, File dest) throws IOException {
        TypefaceLog.printUrl(getClass().getResource(resPath));

        try (InputStream in = getClass().getResourceAsStream(resPath)) {
            if (in == null) {
                throw new FileNotFoundException(
                        "Couldn't find resource " + resPath + " -- did you mean to run with -Ddynamic?");
            }
            // FileOutputStream creates dest or truncates an existing file.
            try (OutputStream out = new FileOutputStream(dest)) {
                StreamUtils.copy(in, out);
            }
        }

    }

    public final void copyStubDex(File dest) throws IOException {
        copyResource("/lib/stub.dex", dest);
    }

    public final void copyImplDex(File dest) throws IOException {
        copyResource("/lib/impl.dex", dest);
    }

}
