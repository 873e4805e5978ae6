// Stand-in for PdfViewPager's DownloadFile: copies a URL (http(s), file:// or a plain path) into a
// local file on a worker thread and reports to the listener on the main thread.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A class that does the copy itself and posts to the main looper; in the library DownloadFile is
 * an interface whose downloads DownloadFileUrlConnectionImpl carries out.
 */
public class DownloadFile {
    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFile(Listener listener) { this.listener = listener; }

    public void download(String url, String destinationPath) {
        new Thread(() -> {
            try {
                copy(url, destinationPath);
                post(() -> listener.onSuccess(url, destinationPath));
            } catch (IOException e) {
                post(() -> listener.onFailure(e));
            }
        }, "DownloadFile").start();
    }

    private void copy(String url, String destinationPath) throws IOException {
        InputStream in;
        int total;
        HttpURLConnection connection = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                int code = connection.getResponseCode();
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            in = connection.getInputStream();
            total = connection.getContentLength();
        } else {
            File source = new File(url.startsWith("file://") ? url.substring("file://".length()) : url);
            in = new FileInputStream(source);
            total = (int) source.length();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(destinationPath)) {
            byte[] buffer = new byte[8192];
            int done = 0;
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final int progress = done;
                post(() -> listener.onProgressUpdate(progress, total));
            }
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void post(Runnable action) {
        if (listener != null) uiHandler.post(action);
    }
}
