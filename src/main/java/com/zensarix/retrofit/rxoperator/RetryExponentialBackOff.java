/*
 * Shapes the error stream given to an Rx retry operator: each error either becomes a timer that
 * triggers another attempt or is re-emitted. retryCount and retryDelayMillis are instance state
 * that is never reset, so an instance reused across subscriptions keeps counting and keeps its
 * grown delay.
 */
package com.zensarix.retrofit.rxoperator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Exponential back off Retry
 */
public class RetryExponentialBackOff implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int DEFAULT_RETRIES = 3;
    private final int DEFAULT_DELAY = 2000;

    private final int maxRetries;

    private int retryDelayMillis;

    private int retryCount;

    public RetryExponentialBackOff() {
        maxRetries = DEFAULT_RETRIES;
        retryDelayMillis = DEFAULT_DELAY;
        retryCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(e -> {
                    if (++retryCount < maxRetries) {
                        // The delay doubles before the timer starts. With the defaults, the first
                        // error waits 4000 ms and the second 8000 ms. The third error brings
                        // retryCount to 3 and is emitted.
                        return Observable.timer(retryDelayMillis *= 2, TimeUnit.MILLISECONDS);
                    }

                    return Observable.error(e);
                });
    }
}
