/*
 * Supplies HealthPassSubmittedViewModel_AssistedFactory objects for injection, passing on the
 * repository Provider itself rather than a repository.
 */
package com.zensarix.healthpass.ui.submitted;

import com.zensarix.healthpass.ui.HealthPassRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationOnInjectConstructor")
public final class HealthPassSubmittedViewModel_AssistedFactory_Factory implements Factory<HealthPassSubmittedViewModel_AssistedFactory> {
  private final Provider<HealthPassRepository> repoProvider;

  public HealthPassSubmittedViewModel_AssistedFactory_Factory(
      Provider<HealthPassRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public HealthPassSubmittedViewModel_AssistedFactory get() {
    // Each get returns a new factory; because only the Provider is handed over, no repository is
    // fetched until the factory's create runs.
    return newInstance(repoProvider);
  }

  public static HealthPassSubmittedViewModel_AssistedFactory_Factory create(
      Provider<HealthPassRepository> repoProvider) {
    return new HealthPassSubmittedViewModel_AssistedFactory_Factory(repoProvider);
  }

  /**
   * Lets callers build the factory directly with their own Provider, outside the get path.
   */
  public static HealthPassSubmittedViewModel_AssistedFactory newInstance(
      Provider<HealthPassRepository> repo) {
    return new HealthPassSubmittedViewModel_AssistedFactory(repo);
  }
}
