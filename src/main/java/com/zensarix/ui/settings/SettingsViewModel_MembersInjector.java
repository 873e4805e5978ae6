/*
 * Supplies SettingsViewModel with its HomescreenRepository through Dagger member injection. create
 * builds the injector from a Provider. injectMembers fetches one repository from that Provider on
 * each call and passes it to injectHomescreenRepository, which assigns the field.
 */
package com.zensarix.ui.settings;

import com.zensarix.repositories.HomescreenRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<HomescreenRepository> homescreenRepositoryProvider;

  public SettingsViewModel_MembersInjector(
      Provider<HomescreenRepository> homescreenRepositoryProvider) {
    this.homescreenRepositoryProvider = homescreenRepositoryProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<HomescreenRepository> homescreenRepositoryProvider) {
    return new SettingsViewModel_MembersInjector(homescreenRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    injectHomescreenRepository(instance, homescreenRepositoryProvider.get());
  }

  /**
   * Static, so a caller already holding a repository can set the field without going through a
   * Provider.
   */
  public static void injectHomescreenRepository(SettingsViewModel instance,
      HomescreenRepository homescreenRepository) {
    instance.homescreenRepository = homescreenRepository;
  }
}
