/*
 * Builds AboutAppViewModel instances from a caller-supplied initial AboutAppState and a
 * DeviceSettingsRepository taken from the provider on every create call, not when the factory is
 * constructed.
 */
package com.zensarix.fragments.help;

import com.zensarix.repositories.DeviceSettingsRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AboutAppViewModel_AssistedFactory implements AboutAppViewModel.Factory {
  private final Provider<DeviceSettingsRepository> repository;

  @Inject
  public AboutAppViewModel_AssistedFactory(Provider<DeviceSettingsRepository> repository) {
    this.repository = repository;
  }

  @Override
  public AboutAppViewModel create(AboutAppState initial) {
    return new AboutAppViewModel(initial, repository.get());
  }
}
