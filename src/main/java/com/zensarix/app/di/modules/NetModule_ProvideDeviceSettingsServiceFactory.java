/*
 * Supplies DeviceSettingsService by taking a rest adapter and the application from their providers
 * and passing both to NetModule.provideDeviceSettingsService. Callers can use get() on a factory
 * object or the static method directly with ready arguments.
 */
package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.user.deviceSettings.DeviceSettingsService;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideDeviceSettingsServiceFactory implements Factory<DeviceSettingsService> {
  private final NetModule module;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvideDeviceSettingsServiceFactory(NetModule module, Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public DeviceSettingsService get() {
    // Nothing is cached here. Every call obtains a fresh ZensaRixRestAdapter from its provider and
    // builds a new service.
    return provideDeviceSettingsService(module, zensaRixRestAdapterProvider.get(), zensaRixApplicationProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are only stored here and are not resolved until
   * get().
   */
  public static NetModule_ProvideDeviceSettingsServiceFactory create(NetModule module, Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideDeviceSettingsServiceFactory(module, zensaRixRestAdapterProvider, zensaRixApplicationProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * service is never injected.
   */
  public static DeviceSettingsService provideDeviceSettingsService(NetModule instance, ZensaRixRestAdapter zensaRixRestAdapter, ZensaRixApplication zensaRixApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSettingsService(zensaRixRestAdapter, zensaRixApplication));
  }
}
