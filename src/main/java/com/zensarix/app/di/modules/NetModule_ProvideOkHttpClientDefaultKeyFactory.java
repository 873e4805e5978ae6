/*
 * Supplies ClientProvider by resolving the application and the @Named("network") interceptor set
 * and passing both to NetModule.provideOkHttpClientDefaultKey. If nothing contributes
 * interceptors, the set is empty and the ClientProvider is built with none.
 */
package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.retrofit.client.ClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetModule_ProvideOkHttpClientDefaultKeyFactory implements Factory<ClientProvider> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  public NetModule_ProvideOkHttpClientDefaultKeyFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider, Provider<Set<Interceptor>> networkInterceptorsProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public ClientProvider get() {
    // Both providers are resolved anew on each call. The application goes first and the
    // interceptor set second, matching the module method.
    return provideOkHttpClientDefaultKey(module, zensaRixApplicationProvider.get(), networkInterceptorsProvider.get());
  }

  public static NetModule_ProvideOkHttpClientDefaultKeyFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider, Provider<Set<Interceptor>> networkInterceptorsProvider) {
    return new NetModule_ProvideOkHttpClientDefaultKeyFactory(module, zensaRixApplicationProvider, networkInterceptorsProvider);
  }

  public static ClientProvider provideOkHttpClientDefaultKey(NetModule instance, ZensaRixApplication application, Set<Interceptor> networkInterceptors) {
    // Wraps the module call in a not-null check, so a null ClientProvider fails with
    // NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientDefaultKey(application, networkInterceptors));
  }
}
