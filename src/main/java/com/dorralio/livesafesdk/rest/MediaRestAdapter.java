/*
 * Subclasses ZensaRixRestAdapter, lowering HTTP logging to the BASIC level and turning off retry
 * after a connection failure.
 */
package com.dorralio.livesafesdk.rest;

import okhttp3.logging.HttpLoggingInterceptor;

public class MediaRestAdapter extends ZensaRixRestAdapter {
    @Override
    protected HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.BASIC;
    }

    @Override
    public boolean retryOnConnectionFailure() {
        return false;
    }
}
