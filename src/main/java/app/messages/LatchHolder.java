package app.messages;

import java.util.concurrent.CountDownLatch;

/**
 * Simple container for a `CountDownLatch`. Access is synchronized on the holder,
 * so readers wait while another thread holds its lock.
 */
final class LatchHolder {
    private CountDownLatch latch = null;

    /**
     * Returns null until setLatch runs. The call blocks while another thread holds this holder's
     * lock.
     */
    final synchronized CountDownLatch getLatch() {
        return this.latch;
    }

    final synchronized void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }
}
