/*
 * Fills the storage and parentViewModel fields of a HomescreenPagerFragment from two providers.
 * injectMembers asks each provider for one value on every call and assigns storage before
 * parentViewModel. The static inject methods let a caller set either field on its own. Both fields
 * must be reachable from this package, because they are written directly.
 */
package com.zensarix.ui.homescreen;

import com.zensarix.ui.home.HomeViewModel;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomescreenPagerFragment_MembersInjector implements MembersInjector<HomescreenPagerFragment> {
  private final Provider<LsStorage> storageProvider;

  private final Provider<HomeViewModel> parentViewModelProvider;

  public HomescreenPagerFragment_MembersInjector(Provider<LsStorage> storageProvider,
      Provider<HomeViewModel> parentViewModelProvider) {
    this.storageProvider = storageProvider;
    this.parentViewModelProvider = parentViewModelProvider;
  }

  public static MembersInjector<HomescreenPagerFragment> create(
      Provider<LsStorage> storageProvider, Provider<HomeViewModel> parentViewModelProvider) {
    return new HomescreenPagerFragment_MembersInjector(storageProvider, parentViewModelProvider);
  }

  @Override
  public void injectMembers(HomescreenPagerFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a new object
    // depends on the provider's scope.
    injectStorage(instance, storageProvider.get());
    injectParentViewModel(instance, parentViewModelProvider.get());
  }

  public static void injectStorage(HomescreenPagerFragment instance, LsStorage storage) {
    instance.storage = storage;
  }

  public static void injectParentViewModel(HomescreenPagerFragment instance,
      HomeViewModel parentViewModel) {
    instance.parentViewModel = parentViewModel;
  }
}
