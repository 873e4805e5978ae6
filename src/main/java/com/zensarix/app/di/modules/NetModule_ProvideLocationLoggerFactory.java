/*
 * Supplies LocationLogger by taking the application from its provider and passing it to
 * NetModule.provideLocationLogger, which returns LocationLogger.getInstance for that application.
 */
package com.zensarix.app.di.modules;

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
    // The application provider is resolved on every call; get() keeps no result of its own.
    return provideLocationLogger(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvideLocationLoggerFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideLocationLoggerFactory(module, zensaRixApplicationProvider);
  }

  public static LocationLogger provideLocationLogger(NetModule instance, ZensaRixApplication application) {
    // A null logger from getInstance throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationLogger(application));
  }
}
