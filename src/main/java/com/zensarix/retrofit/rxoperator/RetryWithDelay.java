/*
 * Retry handler with a fixed wait: each error within the allowed count becomes a timer that
 * triggers another attempt, and later errors are re-emitted. retryCount is instance state that is
 * never reset, so reusing one instance across subscriptions continues the same count.
 */
package com.zensarix.retrofit.rxoperator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retry with arbitrary start
 */
public class RetryWithDelay implements rx.functions.Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int DEFAULT_RETRIES = 3;
    private final int DEFAULT_DELAY = 2000;

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount;

    public RetryWithDelay() {
        maxRetries = DEFAULT_RETRIES;
        retryDelayMillis = DEFAULT_DELAY;
        retryCount = 0;
    }

    /**
     * maxRetries counts all failures, including the last one. RetryWithDelay(3, 500) retries
     * twice, 500 ms apart, and fails on the third error. A value of 1 or less passes the first
     * error straight through.
     */
    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // The pre-increment means the comparison already includes the current error.
                if (++retryCount < maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }

                return Observable.error(throwable);
            }
        });
    }
}
