/*
 * Dagger factory for AboutAppViewModel_AssistedFactory. It passes on the repository provider
 * itself rather than a resolved repository, so the repository is looked up only when a view model
 * is created. get builds a new assisted factory on each call; create and newInstance are the
 * static entry points.
 */
package com.zensarix.fragments.help;

import com.zensarix.repositories.DeviceSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutAppViewModel_AssistedFactory_Factory implements Factory<AboutAppViewModel_AssistedFactory> {
  private final Provider<DeviceSettingsRepository> repositoryProvider;

  public AboutAppViewModel_AssistedFactory_Factory(
      Provider<DeviceSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AboutAppViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static AboutAppViewModel_AssistedFactory_Factory create(
      Provider<DeviceSettingsRepository> repositoryProvider) {
    return new AboutAppViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static AboutAppViewModel_AssistedFactory newInstance(
      Provider<DeviceSettingsRepository> repository) {
    return new AboutAppViewModel_AssistedFactory(repository);
  }
}
