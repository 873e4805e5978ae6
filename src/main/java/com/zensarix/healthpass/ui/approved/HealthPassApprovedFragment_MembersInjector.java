/*
 * Places a HealthPassApprovedViewModel.Factory into the viewModelFactory field of a
 * HealthPassApprovedFragment after the fragment has been constructed. injectMembers takes the
 * factory from the provider and passes it to the static injectViewModelFactory, which does the
 * assignment.
 */
package com.zensarix.healthpass.ui.approved;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthPassApprovedFragment_MembersInjector implements MembersInjector<HealthPassApprovedFragment> {
  private final Provider<HealthPassApprovedViewModel.Factory> viewModelFactoryProvider;

  public HealthPassApprovedFragment_MembersInjector(
      Provider<HealthPassApprovedViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HealthPassApprovedFragment> create(
      Provider<HealthPassApprovedViewModel.Factory> viewModelFactoryProvider) {
    return new HealthPassApprovedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HealthPassApprovedFragment instance) {
    // The provider is consulted on every call, so injecting a fragment twice may store a different
    // factory the second time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is written directly, so it must be visible from this package. The value is stored as
   * given, and the fragment can use it only after injection has run.
   */
  public static void injectViewModelFactory(HealthPassApprovedFragment instance,
      HealthPassApprovedViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
