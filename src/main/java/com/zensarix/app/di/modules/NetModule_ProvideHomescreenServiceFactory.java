/*
 * Supplies HomescreenService by resolving the network interceptor set, the OkHttp builder and the
 * GsonBuilder from their providers and passing them to NetModule.provideHomescreenService. The
 * static method does the same for callers that already hold the three values.
 */
package com.zensarix.app.di.modules;

import com.google.gson.GsonBuilder;
import com.zensarix.api.homescreen.HomescreenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideHomescreenServiceFactory implements Factory<HomescreenService> {
  private final NetModule module;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<GsonBuilder> gsonProvider;

  public NetModule_ProvideHomescreenServiceFactory(NetModule module, Provider<Set<Interceptor>> networkInterceptorsProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<GsonBuilder> gsonProvider) {
    this.module = module;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HomescreenService get() {
    // get() does no caching, so each call reruns the module method. Each run adds the interceptors
    // to the shared LsRestAdapterNxt list again and adds another AuthorizationInterceptor to the
    // builder.
    return provideHomescreenService(module, networkInterceptorsProvider.get(), builderProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideHomescreenServiceFactory create(NetModule module, Provider<Set<Interceptor>> networkInterceptorsProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<GsonBuilder> gsonProvider) {
    return new NetModule_ProvideHomescreenServiceFactory(module, networkInterceptorsProvider, builderProvider, gsonProvider);
  }

  public static HomescreenService provideHomescreenService(NetModule instance, Set<Interceptor> networkInterceptors, OkHttpClient.Builder builder, GsonBuilder gson) {
    // The arguments keep the module's order (interceptors, builder, gson), and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHomescreenService(networkInterceptors, builder, gson));
  }
}
