/*
 * Supplies a ClientProvider to the Dagger graph by handing the application from its provider to
 * NetModule.provideOkHttpClientDefaultKey. Every get() runs that module method again, so ending up
 * with one ClientProvider depends on whatever wraps this factory.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.retrofit.client.ClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideOkHttpClientDefaultKeyFactory implements Factory<ClientProvider> {
  private final NetModule module;
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvideOkHttpClientDefaultKeyFactory(
      NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {  
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public ClientProvider get() {  
    // The application provider is read on each call, before the module method runs, and a null
    // ClientProvider becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientDefaultKey(zensaRixApplicationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientProvider> create(
      NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {  
    return new NetModule_ProvideOkHttpClientDefaultKeyFactory(module, zensaRixApplicationProvider);
  }
}
