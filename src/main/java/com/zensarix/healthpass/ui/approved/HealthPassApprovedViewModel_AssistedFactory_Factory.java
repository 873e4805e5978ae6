/*
 * Supplies HealthPassApprovedViewModel_AssistedFactory instances to Dagger by holding a repository
 * provider. On each get, it builds a new assisted factory and hands it the provider itself, not a
 * resolved repository.
 */
package com.zensarix.healthpass.ui.approved;

import com.zensarix.healthpass.ui.HealthPassRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassApprovedViewModel_AssistedFactory_Factory implements Factory<HealthPassApprovedViewModel_AssistedFactory> {
  private final Provider<HealthPassRepository> repoProvider;

  public HealthPassApprovedViewModel_AssistedFactory_Factory(Provider<HealthPassRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public HealthPassApprovedViewModel_AssistedFactory get() {
    return newInstance(repoProvider);
  }

  public static HealthPassApprovedViewModel_AssistedFactory_Factory create(
      Provider<HealthPassRepository> repoProvider) {
    return new HealthPassApprovedViewModel_AssistedFactory_Factory(repoProvider);
  }

  /**
   * Static, so other Dagger code can build the assisted factory without a Factory instance; get
   * delegates here.
   */
  public static HealthPassApprovedViewModel_AssistedFactory newInstance(
      Provider<HealthPassRepository> repo) {
    return new HealthPassApprovedViewModel_AssistedFactory(repo);
  }
}
