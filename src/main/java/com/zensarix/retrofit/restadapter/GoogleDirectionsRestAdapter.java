/*
 * Builds a Retrofit client for the maps host, or for a local server URL when one is configured.
 * build creates its own OkHttpClient with a shared cache, an instrumentation network interceptor,
 * 30-second read and connect timeouts and the interceptors from getInterceptors, which here are
 * none. Gson parses responses using custom deserializers for ZipVehicle and NotificationItem, and
 * calls are exposed as RxJava Observables.
 */
package com.zensarix.retrofit.restadapter;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.map.layer.ZipVehicle;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.webservice.ApiConstantsv2;
import com.zensarix.retrofit.response.inbox.NewsDeserializer;
import com.zensarix.retrofit.response.map.ZipVehicleDeserializer;
import com.dorralio.livesafesdk.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.zensarix.retrofit.client.ClientProvider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GoogleDirectionsRestAdapter extends BaseRestAdapter {

    @Override
    String getBaseUrl() {
        // A non-null local server URL overrides the public maps host. getLOCAL_SERVER_URL is
        // called twice, so the value checked and the value returned come from separate calls.
        return ApiConstantsv2.getLOCAL_SERVER_URL() != null ? ApiConstantsv2.getLOCAL_SERVER_URL() : "https://maps.googleapis.com/";
    }

    @Override
    List<Interceptor> getInterceptors() {
        return new ArrayList<>();
    }

    @Override
    public Retrofit build() {
        // The app's cache directory and cacheSize go to ClientProvider.sharedCache, which supplies
        // the Cache attached to the builder below.
        final File baseDir = ZensaRixApplication.getInstance().getCacheDir();
        final long cacheSize = 1024;
        Cache cache = ClientProvider.sharedCache(baseDir, cacheSize);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The instrumentation hook is registered as a network interceptor, which is kept in a
        // separate list from the application interceptors added in the loop below.
        InstrumentInjector.okhttp_addNetworkInterceptor(builder);
        builder.cache(cache);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        // getInterceptors returns an empty list here, so this loop adds nothing unless that
        // override changes. Any interceptor added here runs as an application interceptor.
        for (Interceptor interceptor : getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        // This uses the same custom deserializers as ZensaRixRestAdapter, so ZipVehicle and
        // NotificationItem parse the same way from both hosts.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ZipVehicle.class, new ZipVehicleDeserializer())
                .registerTypeAdapter(NotificationItem.class, new NewsDeserializer())
                .create();

        // Called before builder.build() so that any socket settings it makes become part of the
        // client Retrofit receives.
        HttpUtils.enableTls12OnPreLollipop(builder);
        // The base URL is read from getBaseUrl when build runs. A local server URL set after that
        // point only takes effect in a client built later.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
    }
}
