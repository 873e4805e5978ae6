/*
 * Callback pair that SimpleObserver uses for emitted results and errors.
 */
package com.zensarix.retrofit;

public interface SimpleResultsListener<T> {
    void onResult(T t);

    void onError(Throwable e);
}
