/*
 * Implements HealthPassApprovedViewModel.Factory so that the initial HealthPassSubmittedState
 * comes from the caller at run time while the repository comes from injection.
 */
package com.zensarix.healthpass.ui.approved;

import com.zensarix.healthpass.ui.HealthPassRepository;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedState;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HealthPassApprovedViewModel_AssistedFactory implements HealthPassApprovedViewModel.Factory {
  /**
   * This is stored as a Provider, so each create() resolves the repository again; whether view
   * models share one depends on how the provider is scoped.
   */
  private final Provider<HealthPassRepository> repo;

  @Inject
  public HealthPassApprovedViewModel_AssistedFactory(Provider<HealthPassRepository> repo) {
    this.repo = repo;
  }

  @Override
  public HealthPassApprovedViewModel create(HealthPassSubmittedState initialState) {
    return new HealthPassApprovedViewModel(initialState, repo.get());
  }
}
