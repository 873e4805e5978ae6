/*
 * Supplies a FusedLocationProviderClient by fetching the ZensaRixApplication from its provider and
 * handing it to the AppModule method providesFusedLocationProvider. Both steps repeat on every get
 * call, and this class keeps no instance between calls.
 */
package com.zensarix.app.di.modules;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFusedLocationProviderFactory implements Factory<FusedLocationProviderClient> {
  private final AppModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public AppModule_ProvidesFusedLocationProviderFactory(AppModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The application is obtained first; if its provider throws, the module method is never
    // reached.
    return providesFusedLocationProvider(module, zensaRixApplicationProvider.get());
  }

  public static AppModule_ProvidesFusedLocationProviderFactory create(AppModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new AppModule_ProvidesFusedLocationProviderFactory(module, zensaRixApplicationProvider);
  }

  public static FusedLocationProviderClient providesFusedLocationProvider(AppModule instance,
      ZensaRixApplication zensaRixApplication) {
    // A null from the module method is turned into a NullPointerException here, so get either
    // returns a client or throws.
    return Preconditions.checkNotNullFromProvides(instance.providesFusedLocationProvider(zensaRixApplication));
  }
}
