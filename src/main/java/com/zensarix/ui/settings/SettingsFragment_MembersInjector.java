/*
 * Sets the storage field of a SettingsFragment through Dagger: create wraps a Provider of
 * LsStorage, and injectMembers pulls one value from it and assigns it through injectStorage.
 */
package com.zensarix.ui.settings;

import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LsStorage> storageProvider;

  public SettingsFragment_MembersInjector(Provider<LsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<LsStorage> storageProvider) {
    return new SettingsFragment_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectStorage(instance, storageProvider.get());
  }

  /**
   * Writes the field directly, so it must stay accessible from this package.
   */
  public static void injectStorage(SettingsFragment instance, LsStorage storage) {
    instance.storage = storage;
  }
}
