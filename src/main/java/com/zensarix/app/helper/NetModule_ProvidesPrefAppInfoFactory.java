/*
 * Builds PrefAppInfo for the graph by calling NetModule.providesPrefAppInfo with the application
 * from its provider. Two get() calls on this factory give two separate PrefAppInfo objects; the
 * component's @Singleton caching is what makes them one.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.PrefAppInfo;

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
    // A null PrefAppInfo throws NullPointerException here rather than reaching an injected field.
    return Preconditions.checkNotNull(module.providesPrefAppInfo(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefAppInfo> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesPrefAppInfoFactory(module, zensaRixApplicationProvider);
  }
}
