/*
 * Splits a zip into batches and uploads them in parallel, then waits until every batch has
 * reported. Batches are built on the calling thread while it holds the lock of a LatchHolder and
 * are submitted one by one as BatchUploader tasks. Only after the batch count is known is a latch
 * of that size created and stored in the holder, so finishing uploaders cannot count down before
 * it exists. An error any uploader left in the shared reference is rethrown once all batches are
 * done.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Uploads the entries of a zip file to a URL in batches, skipping the entries rejected by an optional filter.
 */
final class ZipUploader {
    private final ExecutorService executor;

    ZipUploader(ExecutorService executor) {
        this.executor = executor;
    }

    final void upload(File zipFile, URL destinationUrl, EntryFilter filter) {
        try {
            // Shared with every BatchUploader; after the wait it holds the error of a batch that
            // failed, if any.
            AtomicReference errorholder = new AtomicReference();

            int fileCount;
            try (ZipFile zip = new ZipFile(zipFile)) {
                fileCount = zip.size();
                // An archive with no entries ends the upload here without building any batch.
                if (fileCount <= 0) {
                    TypefaceLog.printIfActive("Not uploading " + fileCount + " files...");
                    return;
                }
            }

            int batchCount;
            CountDownLatch latch;
            try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFile))) {
                LatchHolder latchHolder = new LatchHolder();
                // Holding the holder's lock keeps the uploaders from reading the latch before it is set.
                synchronized (latchHolder) {
                    boolean hasMore = true;
                    batchCount = 0;
                    int processedEntries = 0;
                    int addedEntries = 0;
                    int filteredEntries = 0;

                    // One pass per batch: 120 accepted small entries give batches of 50, 50 and
                    // 20, and exactly 100 give two, because the third pass finds no entry and its
                    // empty batch is never submitted.
                    while (hasMore) {
                        ByteArrayOutputStream batchBytes = new ByteArrayOutputStream();
                        int batchEntries = 0;

                        try (ZipOutputStream zos = new ZipOutputStream(batchBytes)) {
                            while (true) {
                                // A batch holds at most 50 entries or 15 MiB.
                                if (batchEntries >= 50 || batchBytes.size() >= 15728640) {
                                    break;
                                }

                                ZipEntry entry = zipStream.getNextEntry();
                                if (entry == null) {
                                    hasMore = false;
                                    break;
                                } else {
                                    ++processedEntries;

                                    // A rejected entry is only counted; its data is skipped when
                                    // getNextEntry moves on.
                                    if (filter != null && !filter.accept(entry)) {
                                        ++filteredEntries;
                                    } else {
                                        ++addedEntries;
                                        ++batchEntries;
                                        // Clearing the compressed size lets ZipOutputStream record
                                        // what its own compression produces instead of the size
                                        // from the source archive.
                                        entry.setCompressedSize(-1);
                                        zos.putNextEntry(entry);
                                        StreamUtils.copy(zipStream, zos);
                                    }
                                }
                            }
                        }

                        // A batch whose entries were all filtered out is dropped, so batchCount
                        // counts only batches that were submitted.
                        if (batchEntries > 0) {
                            byte[] payload = batchBytes.toByteArray();

                            TypefaceLog.printIfActive("Uploading batch " + batchCount + " with a size of " + TypefaceLog.formatNumber(payload.length) + " bytes");
                            this.executor.submit(new BatchUploader(latchHolder, errorholder, destinationUrl, batchCount, payload));
                            ++batchCount;
                        }
                    }

                    // The count equals the number of submitted batches; if every entry was
                    // filtered out it is 0 and the wait below returns at once.
                    latch = new CountDownLatch(batchCount);
                    latchHolder.setLatch(latch);

                    TypefaceLog.printIfActive("Splitting zip with size " + TypefaceLog.formatNumber(zipFile.length()) + " bytes and files [filesReportedInZip=" + fileCount + "; filesSeenInZip=" + processedEntries + "; filesAddedInZip=" + addedEntries + "; skipsInZip=" + filteredEntries + "] into " + batchCount + " batches...");
                }
            } catch (IOException e) {
                // Failures while reading the archive or building batches are rethrown with the
                // destination host in the message.
                throw new IOException("Error communicating with FullStory server at " + destinationUrl.getHost(), e);
            }

            try {
                // Waits in ten-second rounds and logs how many batches are still running after
                // each one.
                while (!latch.await(10, TimeUnit.SECONDS)) {
                    TypefaceLog.printIfActive("Waiting for uploads to complete. " + latch.getCount() + "/" + batchCount + " still processing...");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                System.err.println("Error waiting for uploads to complete: " + e);
                // The interrupt flag is restored before the failure is turned into an IOException.
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting for uploads to complete", e);
            }

            // Checked only after every batch has counted down, so a failure never cuts short the
            // other uploads.
            IOException error = (IOException) errorholder.get();
            if (error != null) {
                error.printStackTrace();

                System.err.println("Uploader finished with error(s): " + error);
                throw error;
            }

            TypefaceLog.printIfActive("Done");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast leaves the original throwable unchanged; the RuntimeException return
        // type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
