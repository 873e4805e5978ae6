/*
 * Supplies Api by passing the application from its provider to NetModule.providesApi, with a
 * not-null check on the result.
 */
package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.retrofit.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesApiFactory implements Factory<Api> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesApiFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public Api get() {
    // No caching here: each call resolves the application and constructs a new Api through the
    // module.
    return providesApi(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvidesApiFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesApiFactory(module, zensaRixApplicationProvider);
  }

  public static Api providesApi(NetModule instance, ZensaRixApplication application) {
    // A null Api throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesApi(application));
  }
}
