/*
 * Supplies LoginState by passing the application from its provider to NetModule.providesLoginState
 * on every get(). It holds only the module and the provider, so a single LoginState is shared
 * across the app only when the component caches this factory's result under @Singleton.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.LoginState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesLoginStateFactory implements Factory<LoginState> {
  private final NetModule module;
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesLoginStateFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public LoginState get() {
    return Preconditions.checkNotNull(module.providesLoginState(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same object the constructor would build.
   */
  public static Factory<LoginState> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesLoginStateFactory(module, zensaRixApplicationProvider);
  }
}
