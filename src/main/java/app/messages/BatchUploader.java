/*
 * Uploads one zip batch by HTTP POST with retries, and reports back through objects it shares with
 * the other batches of the same upload. ZipUploader creates one instance per batch, submits it to
 * an executor and waits on the latch in latchHolder. Each run stores an error in errorRef only
 * when all of its attempts failed, and counts the latch down in its finally block whatever the
 * outcome.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;
import com.fullstory.instrumentation.InstrumentInjector;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class BatchUploader implements Runnable {
    private LatchHolder latchHolder;

    private AtomicReference errorRef;

    private URL url;

    private int batchIndex;

    private byte[] payload;

    BatchUploader(LatchHolder latchHolder, AtomicReference errorRef, URL url, int batchIndex, byte[] payload) {
        this.latchHolder = latchHolder;
        this.errorRef = errorRef;
        this.url = url;
        this.batchIndex = batchIndex;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            boolean completed = false;
            IOException error = null;

            // There are up to three attempts, each on a fresh connection, and error keeps only the
            // latest failure; for example a 500 response followed by a 200 ends with completed
            // true and nothing recorded.
            for (int i = 0; !completed && i < 3; ++i) {
                HttpURLConnection conn = null;
                try {
                    URL hashWithout = this.url;
                    Object hashAndDesc = hashWithout.openConnection();
                    // The connection is wrapped by both instrumentation layers before use, and the
                    // cast relies on the wrapped result still being an HttpURLConnection.
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(InstrumentInjector.urlconnection_wrapInstance((URLConnection) hashAndDesc));
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Length", String.valueOf(this.payload.length));
                    conn.setRequestProperty("Content-Type", "application/zip");
                    conn.setDoOutput(true);

                    try (OutputStream out = conn.getOutputStream()) {
                        ByteArrayInputStream in = new ByteArrayInputStream(this.payload);

                        StreamUtils.copy(in, out);
                    }

                    // Only 200 counts as success; any other status, including other 2xx codes,
                    // becomes an error built from the error stream and leads to another attempt.
                    switch (conn.getResponseCode()) {
                        case HttpURLConnection.HTTP_OK:
                            completed = true;
                            conn.getInputStream().close();
                            break;
                        default:
                            String errResponse = StreamUtils.readString(conn.getErrorStream());
                            error = new IOException("Error communicating with FullStory server for batch " + this.batchIndex + " at " + this.url + ": " + errResponse);
                    }
                } catch (IOException e) {
                    error = new IOException("Error connecting to FullStory server for batch " + this.batchIndex + " at " + this.url, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

            if (!completed) {
                // The reference is shared by every batch, so this replaces any error an earlier
                // failing batch stored and only one failure survives.
                this.errorRef.set(error);
            }
        } finally {
            // getLatch is synchronized, so this waits until ZipUploader has set the latch and
            // released the holder's lock; counting down in finally releases the waiting thread
            // even if the upload threw.
            CountDownLatch latch = this.latchHolder.getLatch();
            if (latch != null) {
                latch.countDown();
            } else {
                TypefaceLog.printWithoutNewline("Latch was null for batch " + this.batchIndex + " to " + this.url);
            }
        }
    }
}
