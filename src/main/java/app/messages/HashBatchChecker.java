/*
 * Splits the set of hashes from an asset index into batches of at most 100 and sends each batch,
 * with the URL, to an executor as a task. It waits on a countdown latch until every batch
 * finishes. The result set and the first IOException slot are shared by all tasks, and the latch
 * is reached through a holder. The call either returns the shared set or rethrows a stored
 * IOException.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

final class HashBatchChecker {
    private final ExecutorService executor;

    HashBatchChecker(ExecutorService executorService) {
        this.executor = executorService;
    }
    
    final Set findMissingHashes(URL url, AssetHashIndex assetHashIndex) {
        HashSet hashSet = new HashSet();
        Set set2 = assetHashIndex.getHashes();
        // An empty index returns a fresh empty set at once and submits no tasks.
        if (set2.isEmpty()) {
            TypefaceLog.printIfActive("Cache Checker: Not checking empty image hash set...");
            return hashSet;
        }
        AtomicReference<IOException> atomicReference = new AtomicReference<IOException>();
        LatchHolder latchHolder = new LatchHolder();
        int n;
        CountDownLatch latch;
        
        // Hashes are submitted to the executor in batches of 100.
        synchronized (latchHolder) {
            Set batch = new HashSet();
            n = 0;
            // For example, 250 hashes make batches of 100, 100 and 50, so n is 3. Batch membership
            // follows the set's iteration order, which is unspecified.
            for (String string : (Set<String>) set2) {
                batch.add(string);
                if (batch.size() < 100) continue;
                this.executor.submit(
                    new HashBatchTask(latchHolder, atomicReference, url, n, batch, hashSet));
                ++n;
                batch = new HashSet();
            }
            if (!batch.isEmpty()) {
                this.executor.submit(
                    new HashBatchTask(latchHolder, atomicReference, url, n, batch, hashSet));
                ++n;
            }
           
            // The batch count is known only after all submissions, so the latch is created last
            // and handed over while the holder's monitor is still held.
            latch = new CountDownLatch(n);
            latchHolder.setLatch(latch);
            TypefaceLog.printIfActive("Cache Checker: Splitting " + TypefaceLog.formatNumber(set2.size()) + " hashes into " + n + " batches...");
        }
        // Waits in ten-second slices and logs progress after each one. On interruption, it restores
        // the interrupt flag and rethrows instead of returning a partial result.
        while (true) {
            try {
                if (latch.await(10L, TimeUnit.SECONDS)) break;
                TypefaceLog.printIfActive("Cache Checker: Waiting for uploads to complete. " + latch.getCount() + "/" + n + " still processing...");
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
                System.err.println("Cache Checker: Error waiting for uploads to complete: " + interruptedException);
                Thread.currentThread().interrupt();
                throw HashBatchChecker.<RuntimeException>sneakyThrow(interruptedException);
            }
        }
        // Only the exception held in the shared reference is rethrown, and even then every batch
        // has already finished.
        IOException iOException = atomicReference.get();
        if (iOException != null) {
            iOException.printStackTrace();
            System.err.println("Cache Checker: Finished with error(s): " + iOException);
            throw HashBatchChecker.<RuntimeException>sneakyThrow(iOException);
        }
        TypefaceLog.printIfActive("Cache Checker: Done");
        return hashSet;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure the cast is not checked, so the original checked exception is thrown
        // unchanged. The declared RuntimeException return type lets callers write "throw".
        throw (T) throwable;
    }
}
