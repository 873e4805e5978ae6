/*
 * Supplies an LsGeocoder by taking the ZensaRixApplication from its provider and passing it to
 * AppModule.providesGeocoder. Each get call repeats both steps, since nothing is cached here.
 */
package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;
import com.dorralio.nxtenterprise.location.LsGeocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGeocoderFactory implements Factory<LsGeocoder> {
  private final AppModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public AppModule_ProvidesGeocoderFactory(AppModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public LsGeocoder get() {
    // The application provider is consulted on every call, before the module method runs.
    return providesGeocoder(module, zensaRixApplicationProvider.get());
  }

  public static AppModule_ProvidesGeocoderFactory create(AppModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new AppModule_ProvidesGeocoderFactory(module, zensaRixApplicationProvider);
  }

  public static LsGeocoder providesGeocoder(AppModule instance,
      ZensaRixApplication zensaRixApplication) {
    // A null from the module method makes this throw a NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesGeocoder(zensaRixApplication));
  }
}
