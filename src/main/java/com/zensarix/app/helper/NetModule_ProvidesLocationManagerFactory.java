/*
 * Hands the LOCATION_SERVICE system service to the graph through NetModule.providesLocationManager
 * and the application provider. A null lookup fails here with NullPointerException and the fixed
 * message, so this path never injects a null LocationManager.
 */
package com.zensarix.app.helper;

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
    // The cast inside the module method happens before this check, so only a null, not a wrong
    // type, reaches checkNotNull.
    return Preconditions.checkNotNull(module.providesLocationManager(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesLocationManagerFactory(module, zensaRixApplicationProvider);
  }
}
