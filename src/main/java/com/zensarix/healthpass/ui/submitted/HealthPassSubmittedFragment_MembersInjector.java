/*
 * Sets a HealthPassSubmittedFragment's viewModelFactory field with a
 * HealthPassSubmittedViewModel.Factory taken from a Provider, one get() per injectMembers call.
 */
package com.zensarix.healthpass.ui.submitted;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationOnInjectConstructor")
public final class HealthPassSubmittedFragment_MembersInjector implements MembersInjector<HealthPassSubmittedFragment> {
  private final Provider<HealthPassSubmittedViewModel.Factory> viewModelFactoryProvider;

  public HealthPassSubmittedFragment_MembersInjector(
      Provider<HealthPassSubmittedViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HealthPassSubmittedFragment> create(
      Provider<HealthPassSubmittedViewModel.Factory> viewModelFactoryProvider) {
    return new HealthPassSubmittedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HealthPassSubmittedFragment instance) {
    // The Provider is asked at injection time, not when the factory is first used.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HealthPassSubmittedFragment instance,
      HealthPassSubmittedViewModel.Factory viewModelFactory) {
    // A plain field assignment: the field must stay accessible from this package, and injecting
    // again replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
