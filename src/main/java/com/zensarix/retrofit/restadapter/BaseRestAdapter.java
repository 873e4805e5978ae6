/*
 * Subclasses supply a base URL and a build method that returns a Retrofit instance; by default
 * getInterceptors returns a fresh empty list on each call.
 */
package com.zensarix.retrofit.restadapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

abstract class BaseRestAdapter {
    abstract String getBaseUrl();

    List<Interceptor> getInterceptors() {
        return new ArrayList<>();
    }

    public abstract Retrofit build();
}
