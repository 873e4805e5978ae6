// Stand-in for AndroidX ExifInterface (androidx.exifinterface, not served by the registries reached here):
// Glide reads an image's orientation through it; Android's own ExifInterface does the reading.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
