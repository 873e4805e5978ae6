/*
 * Builds the Retrofit client for the host reported by the injected ZensarixServerApi. The
 * constructor first fills the injected fields through NetComponent and then stores
 * includeLocation. That flag later selects either the location-enabled or the no-location
 * OkHttpClient from ClientProvider. Gson parses responses with the same ZipVehicle and
 * NotificationItem deserializers as GoogleDirectionsRestAdapter, and calls come back as RxJava
 * Observables.
 */
package com.zensarix.retrofit.restadapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.map.layer.ZipVehicle;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor;
import com.zensarix.retrofit.interceptor.HashInterceptor;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor;
import com.zensarix.retrofit.interceptor.ResponseInterceptor;
import com.zensarix.retrofit.response.inbox.NewsDeserializer;
import com.zensarix.retrofit.response.map.ZipVehicleDeserializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ZensaRixRestAdapter extends BaseRestAdapter {
    /**
     * Fixed at construction. It decides both which OkHttpClient build uses and whether
     * LocationParamsInterceptor appears in getInterceptors.
     */
    private final boolean includeLocation;

    @Inject
    ZensarixServerApi zensarixServerApi;

    @Inject
    ClientProvider clientProvider;

    /**
     * Set supplied by the "network" binding. getInterceptors appends all of it after the built-in
     * interceptors, in the set's iteration order.
     */
    @Inject @Named("network") public Set<Interceptor> injectedInterceptors;

    /**
     * Use this constructor to choose whether location is included and the location enabled Ok Http Client is used.
     *
     * @param includeLocation false to turn off location
     */
    public ZensaRixRestAdapter(boolean includeLocation) {
        // Injection runs before the instance is returned, so zensarixServerApi, clientProvider and
        // injectedInterceptors are set before getBaseUrl, build or getInterceptors can read them.
        NetComponent.getInstance().inject(this);
        this.includeLocation = includeLocation;
    }

    public String getBaseUrl() {
        return zensarixServerApi.getZensarixHostUrl();
    }

    /**
     * Returns a new list on each call in a fixed order: common params, then location params only
     * when includeLocation is true, then hashing, response handling and the injected interceptors.
     * When installed as one OkHttp chain, each interceptor sees the request as changed by those
     * before it. build here takes a ready client from ClientProvider and does not read this list.
     */
    List<Interceptor> getInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new CommonParamsInterceptor());
        if(includeLocation) {
            interceptors.add(new LocationParamsInterceptor());
        }
        interceptors.add(new HashInterceptor(false));
        interceptors.add(new ResponseInterceptor());
        // addAll requires injectedInterceptors to be non-null, so this depends on the injection
        // done in the constructor.
        interceptors.addAll(injectedInterceptors);

        return interceptors;
    }

    public Retrofit build() {
        // Picks one of two ready clients from ClientProvider, so interceptors, timeouts and cache
        // come from there and not from this class.
        final OkHttpClient okHttpClient = includeLocation ? clientProvider.getOkHttpClientLocation() : clientProvider.getOkHttpClientNoLocation();
        // A new Gson instance with the two custom deserializers is built on every call to build.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ZipVehicle.class, new ZipVehicleDeserializer())
                .registerTypeAdapter(NotificationItem.class, new NewsDeserializer())
                .create();

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
