/*
 * Supplies a HealthPassEntryViewModel's repo field from a Provider of HealthPassRepository, taking
 * one value per injectMembers call.
 */
package com.zensarix.healthpass.ui.entry;

import com.zensarix.healthpass.ui.HealthPassRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationOnInjectConstructor")
public final class HealthPassEntryViewModel_MembersInjector implements MembersInjector<HealthPassEntryViewModel> {
  private final Provider<HealthPassRepository> repoProvider;

  public HealthPassEntryViewModel_MembersInjector(Provider<HealthPassRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<HealthPassEntryViewModel> create(
      Provider<HealthPassRepository> repoProvider) {
    return new HealthPassEntryViewModel_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(HealthPassEntryViewModel instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(HealthPassEntryViewModel instance, HealthPassRepository repo) {
    // A direct field write: the view model's repo field must remain accessible from this package,
    // and the value is not checked for null here.
    instance.repo = repo;
  }
}
