/*
 * Builds HealthPassSubmittedViewModel instances from a caller-supplied initial state plus a
 * repository taken from a Provider on each create call.
 */
package com.zensarix.healthpass.ui.submitted;

import com.zensarix.healthpass.ui.HealthPassRepository;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationOnInjectConstructor")
public final class HealthPassSubmittedViewModel_AssistedFactory implements HealthPassSubmittedViewModel.Factory {
  private final Provider<HealthPassRepository> repo;

  @Inject
  public HealthPassSubmittedViewModel_AssistedFactory(Provider<HealthPassRepository> repo) {
    this.repo = repo;
  }

  @Override
  public HealthPassSubmittedViewModel create(HealthPassSubmittedState initialState) {
    // The repository is resolved here, once per view model, not when this factory is constructed.
    return new HealthPassSubmittedViewModel(initialState, repo.get());
  }
}
