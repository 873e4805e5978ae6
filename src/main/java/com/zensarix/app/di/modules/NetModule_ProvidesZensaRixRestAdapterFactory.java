/*
 * Supplies ZensaRixRestAdapter to dependency injection. get() takes the set of OkHttp network
 * interceptors from its Provider and hands it to NetModule.providesZensaRixRestAdapter. A null
 * adapter from the module fails with a NullPointerException, and each get() asks the module again
 * because this factory keeps no instance.
 */
package com.zensarix.app.di.modules;

import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetModule_ProvidesZensaRixRestAdapterFactory implements Factory<ZensaRixRestAdapter> {
  private final NetModule module;

  /**
   * Resolved on every get(), so the adapter receives whatever interceptor set the provider returns
   * at that moment.
   */
  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  public NetModule_ProvidesZensaRixRestAdapterFactory(NetModule module,
      Provider<Set<Interceptor>> networkInterceptorsProvider) {
    this.module = module;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public ZensaRixRestAdapter get() {
    return providesZensaRixRestAdapter(module, networkInterceptorsProvider.get());
  }

  public static NetModule_ProvidesZensaRixRestAdapterFactory create(NetModule module,
      Provider<Set<Interceptor>> networkInterceptorsProvider) {
    return new NetModule_ProvidesZensaRixRestAdapterFactory(module, networkInterceptorsProvider);
  }

  public static ZensaRixRestAdapter providesZensaRixRestAdapter(NetModule instance,
      Set<Interceptor> networkInterceptors) {
    return Preconditions.checkNotNullFromProvides(instance.providesZensaRixRestAdapter(networkInterceptors));
  }
}
