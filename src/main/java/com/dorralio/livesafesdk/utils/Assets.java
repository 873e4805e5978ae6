/*
 * Reads an asset file fully into a UTF-8 String and turns any read failure into a null result for
 * the caller to check.
 */
package com.dorralio.livesafesdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads bundled asset files.
 */
public final class Assets {

    private Assets() {
    }

    /**
     * Returns the whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1, so a file of any size is read
            // whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null when open throws, e.g. for a missing file. A failed close is ignored
            // because the result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
