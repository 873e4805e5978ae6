/*
 * Builds three OkHttp clients once, in the constructor, and hands them out through getters: one
 * for default-key requests, one whose interceptors add location parameters and one without them.
 * All three share one Cache object, 30-second read and connect timeouts, the instrumentation
 * network interceptor and the injected network interceptors. They differ only in their application
 * interceptor chain, which is assembled from getHashInterceptor and getInterceptors; subclasses
 * can override these to change the chain.
 */
package com.zensarix.retrofit.client;

import android.content.Context;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.GsonBuilder;
import com.zensarix.map.layer.ZipVehicle;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor;
import com.zensarix.retrofit.interceptor.HashInterceptor;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor;
import com.zensarix.retrofit.interceptor.ResponseInterceptor;
import com.zensarix.retrofit.response.inbox.NewsDeserializer;
import com.zensarix.retrofit.response.map.ZipVehicleDeserializer;
import com.dorralio.livesafesdk.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ClientProvider {

    private Context context;
    private OkHttpClient okHttpClientDefaultKey;
    private OkHttpClient okHttpClientLocation;
    private OkHttpClient okHttpClientNoLocation;
    /**
     * Must not be null, because every client build iterates over it; each interceptor in the set
     * is added to all three clients.
     */
    private Set<Interceptor> networkInterceptors;

    /**
     * getHashInterceptor is called from here, so an override runs before the subclass's own fields
     * are set and must not depend on them.
     */
    public ClientProvider(Context context, Set<Interceptor> networkInterceptors) {
        this.context = context;
        this.networkInterceptors = networkInterceptors;
        createDefaultKey();
        createLocation();
        createNoLocation();
    }

    private static Cache sharedCache;

    /** OkHttp allows one Cache per directory, so every client of the app (a new provider after each resetDagger, every rest adapter) shares one. */
    public static synchronized Cache sharedCache(File directory, long size) {
        // A new Cache is created only on first use or when the directory changes; otherwise the
        // earlier instance is returned and the size argument is ignored.
        if (sharedCache == null || !sharedCache.directory().equals(directory)) sharedCache = new Cache(directory, size);
        return sharedCache;
    }

    public OkHttpClient getOkHttpClientDefaultKey() {
        return okHttpClientDefaultKey;
    }

    public OkHttpClient getOkHttpClientLocation() {
        return okHttpClientLocation;
    }

    public OkHttpClient getOkHttpClientNoLocation() {
        return okHttpClientNoLocation;
    }

    private void createDefaultKey() {
        File cacheDirectory = context.getCacheDir();
        // OkHttp takes the cache size in bytes, so this allows 1024 bytes, and only the first call
        // for a directory actually applies it.
        int cacheSize = 1024;
        Cache cache = sharedCache(cacheDirectory, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        InstrumentInjector.okhttp_addNetworkInterceptor(builder);
        builder.cache(cache);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);

        // A null result, as from ClientProviderWithoutHashing, leaves hashing out. In this class
        // each call creates a new HashInterceptor, so the check and the add use different
        // instances.
        if (getHashInterceptor(true) != null) {
            builder.addInterceptor(getHashInterceptor(true));
        }
        // The default-key chain has no CommonParamsInterceptor or LocationParamsInterceptor, only
        // the hash and response interceptors.
        builder.addInterceptor(new ResponseInterceptor());

        // Network interceptors run after the application ones and see each request as actually
        // sent, including redirects and retries.
        addNetworkInterceptors(builder);

        HttpUtils.enableTls12OnPreLollipop(builder);

        okHttpClientDefaultKey = builder.build();
    }

    private void createLocation() {
        File cacheDirectory = context.getCacheDir();
        int cacheSize = 1024;
        Cache cache = sharedCache(cacheDirectory, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        InstrumentInjector.okhttp_addNetworkInterceptor(builder);
        builder.cache(cache);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);

        for (Interceptor interceptor : getInterceptors(true)) {
            builder.addInterceptor(interceptor);
        }

        addNetworkInterceptors(builder);

        new GsonBuilder()
                .registerTypeAdapter(ZipVehicle.class, new ZipVehicleDeserializer())
                .registerTypeAdapter(NotificationItem.class, new NewsDeserializer())
                .create();

        HttpUtils.enableTls12OnPreLollipop(builder);

        okHttpClientLocation = builder.build();
    }

    private void createNoLocation() {
        File cacheDirectory = context.getCacheDir();
        int cacheSize = 1024;
        Cache cache = sharedCache(cacheDirectory, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        InstrumentInjector.okhttp_addNetworkInterceptor(builder);
        builder.cache(cache);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);

        for (Interceptor interceptor : getInterceptors(false)) {
            builder.addInterceptor(interceptor);
        }

        addNetworkInterceptors(builder);

        new GsonBuilder()
                .registerTypeAdapter(ZipVehicle.class, new ZipVehicleDeserializer())
                .registerTypeAdapter(NotificationItem.class, new NewsDeserializer())
                .create();

        HttpUtils.enableTls12OnPreLollipop(builder);

        okHttpClientNoLocation = builder.build();
    }

    private OkHttpClient.Builder addNetworkInterceptors(OkHttpClient.Builder clientBuilder) {
        for (Interceptor interceptor : networkInterceptors) {
            clientBuilder.addNetworkInterceptor(interceptor);
        }
        return clientBuilder;
    }

    /**
     * Order matters: OkHttp calls application interceptors in list order, so the hash interceptor
     * runs after the parameter interceptors have passed on their request. ResponseInterceptor is
     * added last, so it is the first to see the response. With addLocation true the list is
     * Common, Location, Hash, Response; with false, Location is dropped.
     */
    List<Interceptor> getInterceptors(boolean addLocation) {
        List<Interceptor> interceptors = new ArrayList<>();

        interceptors.add(new CommonParamsInterceptor());
        if (addLocation) {
            interceptors.add(new LocationParamsInterceptor());
        }
        if (getHashInterceptor(false) != null) {
            interceptors.add(getHashInterceptor(false));
        }
        interceptors.add(new ResponseInterceptor());

        return interceptors;
    }

    /**
     * Returns a new HashInterceptor on every call; isDefault is true only for the default-key
     * client.
     */
    @Nullable
    public Interceptor getHashInterceptor(boolean isDefault) {
        return new HashInterceptor(isDefault);
    }
}
