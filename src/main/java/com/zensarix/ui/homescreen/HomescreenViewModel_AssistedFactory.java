/*
 * Creates a HomescreenViewModel from an initial HomescreenState given by the caller plus two
 * dependencies taken from providers.
 */
package com.zensarix.ui.homescreen;

import com.zensarix.repositories.HomescreenRepository;
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomescreenViewModel_AssistedFactory implements HomescreenViewModel.Factory {
  private final Provider<HomescreenRepository> homescreenRepository;

  private final Provider<Ls7InformationProvider> ls7InformationProvider;

  @Inject
  public HomescreenViewModel_AssistedFactory(Provider<HomescreenRepository> homescreenRepository,
      Provider<Ls7InformationProvider> ls7InformationProvider) {
    this.homescreenRepository = homescreenRepository;
    this.ls7InformationProvider = ls7InformationProvider;
  }

  @Override
  public HomescreenViewModel create(HomescreenState initialState) {
    // The providers are read only when create runs, so each view model gets values as they stand
    // at that moment. initialState is passed through unchanged.
    return new HomescreenViewModel(initialState, homescreenRepository.get(), ls7InformationProvider.get());
  }
}
