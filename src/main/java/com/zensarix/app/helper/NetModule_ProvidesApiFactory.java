/*
 * Creates the Api binding through NetModule.providesApi, passing the application taken from its
 * provider on each call. The Api is built with new inside the module, so Dagger does not fill its
 * @Inject members; that happens only through NetComponent.inject(Api).
 */
package com.zensarix.app.helper;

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
    // Each call builds a new Api; a null result throws instead of being returned.
    return Preconditions.checkNotNull(module.providesApi(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesApiFactory(module, zensaRixApplicationProvider);
  }
}
