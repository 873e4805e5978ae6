/*
 * Supplies PrefAppInfo from NetModule, built from the application that get fetches through its
 * provider.
 */
package com.zensarix.app.di.modules;

import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesPrefAppInfoFactory implements Factory<PrefAppInfo> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesPrefAppInfoFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public PrefAppInfo get() {
    // A fresh module call is made on every get, with the application looked up each time.
    return providesPrefAppInfo(module, zensaRixApplicationProvider.get());
  }

  /**
   * create only captures the module and provider; nothing is provided until get runs.
   */
  public static NetModule_ProvidesPrefAppInfoFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesPrefAppInfoFactory(module, zensaRixApplicationProvider);
  }

  public static PrefAppInfo providesPrefAppInfo(NetModule instance, ZensaRixApplication application) {
    // A null PrefAppInfo from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPrefAppInfo(application));
  }
}
