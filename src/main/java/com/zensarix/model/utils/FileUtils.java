/*
 * Static file helpers: build and create an app folder, delete single files and whole directory
 * trees, take an extension or the last path segment from a string, and read a whole file into a
 * UTF-8 string. The methods share no state beyond the constants.
 */
package com.zensarix.model.utils;

import android.content.Context;

import com.zensarix.app.ZensaRixApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

public class FileUtils {
    public static final String TAG = "FileUtils";

    public static final String DATA_FOLDER_BASE_PATH = "/Android/data/";
    public static final String APP_DIR = "zensarix";

    public static final String IMAGES_DIR = "images";
    public static final String VIDEO_DIR = "videos";
    public static final String AUDIOS_DIR = "audios";
    public static final String DOWNLOADS_DIR = "downloads";

    /**
     * Builds a folder under the internal files directory, ending in the package name and then
     * "zensarix", and creates any missing folders on each call.
     */
    public static File getApplicationDir() throws Exception
        {
            // The resulting string is filesDir, a separator, "/Android/data/", then the package
            // name. java.io.File collapses the doubled slash this creates.
            StringBuilder sb = new StringBuilder(ZensaRixApplication.getInstance().
                    getFilesDir().getAbsolutePath()).append(File.separator)
                    .append(DATA_FOLDER_BASE_PATH).append(ZensaRixApplication.getInstance()
                    .getPackageName());

            File appDir = new File(sb.toString(), APP_DIR);
            // This creates the folder and any missing parents; a folder that already exists is
            // left as it is.
            appDir.mkdirs();

            return appDir;
        }

    public static void deleteFile(String docPath)
        {
            File file = new File(docPath);
            // The result of delete() is ignored, so a missing file raises no error.
            file.delete();
        }

    public static void deleteDirectory(String rootFolder)
        {
            try
                    {
                        File dir = new File(rootFolder);

                        // list() returns null when the path is not a readable directory. The loop
                        // is then skipped and dir.delete() still runs, so passing a plain file
                        // path deletes that file.
                        String[] children = dir.list();
                        if (children != null)
                            {
                                for (int i = 0; i < children.length; i++)
                                    {
                                        File file = new File(dir, children[i]);
                                        if (file.isDirectory())
                                            {
                                                // Recursion empties each subdirectory before it is
                                                // deleted, because File.delete() removes only empty
                                                // directories.
                                                deleteDirectory(file.getAbsolutePath());
                                            }
                                        else
                                            {
                                                file.delete();
                                            }
                                    }
                            }
                        // The directory is now empty so delete it
                        dir.delete();
                    }
            catch (Exception e)
                    {
                        // Failures are logged and not rethrown, so callers cannot tell whether the
                        // deletion finished.
                        Timber.e(e);
                    }
        }


    /**
     * get the extension of a file
     *
     * @param fileName
     * @return
     */
    public static String getFileExtension(String fileName)
        {
            if (fileName == null || fileName.length() == 0)
                {
                    return null;
                }
            // The name is split on a literal dot: "photo.tar.gz" gives ["photo","tar","gz"], which
            // returns "gz". "README" gives one part, which returns null. "file." also gives one
            // part, since split drops trailing empty strings.
            String[] splitFileName = fileName.split("\\.");
            if (splitFileName.length < 2)
                {
                    return null;
                }
            int index = splitFileName.length - 1;
            return splitFileName[index];
        }

    public static String getFileNameWithExtension(String downloadURL)
        {
            int index = downloadURL.lastIndexOf("/");
            if (index != -1)
                {
                    downloadURL.substring(0, index);
                    index++;
                    downloadURL = downloadURL.substring(index);
                }
            return downloadURL;
        }

    public static String getJSONStringfromFile(Context context, File file)
        {
            String json = null;
            try
                    {
                        FileInputStream is = new FileInputStream(file);
                        // The buffer is sized from available() and filled with a single read
                        // before it is decoded as UTF-8.
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        json = new String(buffer, "UTF-8");
                    }
            catch (IOException ex)
                    {
                        ex.printStackTrace();
                        // On an IOException, the stack trace is printed and null is returned.
                        return null;
                    }
            return json;
        }
}
