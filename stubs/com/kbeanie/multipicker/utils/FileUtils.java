// Stand-in for MultiPicker's FileUtils: the app's external files folder of the given type.
package com.kbeanie.multipicker.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {}

    public static String getExternalFilesDirectory(String type, Context context) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) dir = new File(context.getFilesDir(), type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
