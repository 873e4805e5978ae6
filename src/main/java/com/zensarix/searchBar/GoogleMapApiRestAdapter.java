/*
 * Builds a Retrofit client that parses JSON with Gson and can return RxJava types. It runs on an
 * OkHttp client with a shared cache in the app cache directory, 60-second connect and read
 * timeouts, and an instrumentation network interceptor. The base URL is the local server URL when
 * one is set, and otherwise a string resource. Subclasses can add interceptors through
 * addInterceptor before the client is built.
 */
package com.zensarix.searchBar;

import android.content.Context;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zensarix.model.webservice.ApiConstantsv2;
import com.dorralio.common.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.zensarix.retrofit.client.ClientProvider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GoogleMapApiRestAdapter {

    static Context context;

    public Retrofit build(Context ctx) {
        File cacheFile = ctx.getCacheDir();
        okhttp3.Cache cache = ClientProvider.sharedCache(cacheFile,1024);
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        InstrumentInjector.okhttp_addNetworkInterceptor(okHttpBuilder);
        okHttpBuilder.cache(cache);

        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);

        // Runs before build(), so whatever a subclass adds becomes part of this client; the base
        // class adds nothing.
        addInterceptor(okHttpBuilder);

        OkHttpClient okHttpClient = okHttpBuilder.build();
        Gson gsonConverter = new GsonBuilder()
                .create();


        return new Retrofit.Builder()
                .baseUrl(ApiConstantsv2.getLOCAL_SERVER_URL() != null ? ApiConstantsv2.getLOCAL_SERVER_URL() : ctx.getString(R.string.base_google_url))
                .addConverterFactory(GsonConverterFactory.create(gsonConverter))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    protected void addInterceptor(OkHttpClient.Builder builder) {
        // Hook for subclasses to add interceptors
    }
}
