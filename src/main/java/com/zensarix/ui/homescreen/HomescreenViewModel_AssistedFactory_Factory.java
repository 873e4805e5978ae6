/*
 * Supplies HomescreenViewModel_AssistedFactory instances to dagger. It passes along the two
 * Provider objects themselves rather than their values. As a result, the repository and the
 * Ls7InformationProvider are looked up only later, when the assisted factory's create is called.
 */
package com.zensarix.ui.homescreen;

import com.zensarix.repositories.HomescreenRepository;
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomescreenViewModel_AssistedFactory_Factory implements Factory<HomescreenViewModel_AssistedFactory> {
  private final Provider<HomescreenRepository> homescreenRepositoryProvider;

  private final Provider<Ls7InformationProvider> ls7InformationProvider;

  public HomescreenViewModel_AssistedFactory_Factory(
      Provider<HomescreenRepository> homescreenRepositoryProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider) {
    this.homescreenRepositoryProvider = homescreenRepositoryProvider;
    this.ls7InformationProvider = ls7InformationProvider;
  }

  @Override
  public HomescreenViewModel_AssistedFactory get() {
    // Builds a new assisted factory on every get, since nothing here caches the result.
    return newInstance(homescreenRepositoryProvider, ls7InformationProvider);
  }

  public static HomescreenViewModel_AssistedFactory_Factory create(
      Provider<HomescreenRepository> homescreenRepositoryProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider) {
    // This is the static entry point for building the factory. It only stores the two providers.
    return new HomescreenViewModel_AssistedFactory_Factory(homescreenRepositoryProvider, ls7InformationProvider);
  }

  public static HomescreenViewModel_AssistedFactory newInstance(
      Provider<HomescreenRepository> homescreenRepository,
      Provider<Ls7InformationProvider> ls7InformationProvider) {
    // Builds the assisted factory directly, without the Factory wrapper. It is used by get.
    return new HomescreenViewModel_AssistedFactory(homescreenRepository, ls7InformationProvider);
  }
}
