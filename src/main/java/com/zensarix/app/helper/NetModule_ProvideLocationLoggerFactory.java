/*
 * Dagger factory that produces a LocationLogger by taking the application from its provider and
 * passing it to NetModule.provideLocationLogger. It keeps no instance, so the sharing that
 * @Singleton asks for comes from the component wrapping this factory, not from here.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.dorralio.locationlogger.data.LocationLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideLocationLoggerFactory implements Factory<LocationLogger> {
  private final NetModule module;
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvideLocationLoggerFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public LocationLogger get() {
    // A null from the module makes checkNotNull throw NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideLocationLogger(zensaRixApplicationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationLogger> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideLocationLoggerFactory(module, zensaRixApplicationProvider);
  }
}
