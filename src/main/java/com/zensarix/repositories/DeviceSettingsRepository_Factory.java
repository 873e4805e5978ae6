/*
 * Dagger factory that builds a DeviceSettingsRepository around a DeviceSettingsService, either
 * from a stored Provider via get() or directly from a ready service via newInstance.
 */
package com.zensarix.repositories;

import com.zensarix.model.user.deviceSettings.DeviceSettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSettingsRepository_Factory implements Factory<DeviceSettingsRepository> {
  private final Provider<DeviceSettingsService> serviceProvider;

  public DeviceSettingsRepository_Factory(Provider<DeviceSettingsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeviceSettingsRepository get() {
    // The provider is queried on every call, so each get() builds a separate repository even when
    // the provider returns the same service.
    return newInstance(serviceProvider.get());
  }

  public static DeviceSettingsRepository_Factory create(
      Provider<DeviceSettingsService> serviceProvider) {
    return new DeviceSettingsRepository_Factory(serviceProvider);
  }

  public static DeviceSettingsRepository newInstance(DeviceSettingsService service) {
    return new DeviceSettingsRepository(service);
  }
}
