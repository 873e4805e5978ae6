/*
 * Supplies a LocationManager from NetModule. get resolves the application through its provider,
 * hands it to providesLocationManager and rejects a null result.
 */
package com.zensarix.app.di.modules;

import android.location.LocationManager;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesLocationManagerFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public LocationManager get() {
    // The application is fetched from the provider on every call, not cached in this factory.
    return providesLocationManager(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvidesLocationManagerFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesLocationManagerFactory(module, zensaRixApplicationProvider);
  }

  public static LocationManager providesLocationManager(NetModule instance, ZensaRixApplication application) {
    // A null return from the module becomes a NullPointerException here, so callers only ever
    // receive a non-null LocationManager.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationManager(application));
  }
}
