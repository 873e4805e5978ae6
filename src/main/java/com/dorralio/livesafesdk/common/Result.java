package com.dorralio.livesafesdk.common;

/**
 * Callback that receives the outcome of an SDK call.
 */
public interface Result<T> {
    void call(T value);
}
