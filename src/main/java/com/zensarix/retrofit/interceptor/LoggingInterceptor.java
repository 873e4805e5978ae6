/*
 * Sends each line from OkHttp's HTTP logging to the debug log under the tag "retrofit body".
 */
package com.zensarix.retrofit.interceptor;

import com.fullstory.instrumentation.InstrumentInjector;

import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        InstrumentInjector.log_d("retrofit body", message);
    }
}
