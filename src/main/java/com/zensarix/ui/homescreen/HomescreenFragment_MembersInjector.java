/*
 * Sets three fields of a HomescreenFragment from providers when injectMembers is called: a
 * HomescreenViewModel.Factory, the app info preferences and LsStorage. Each provider is asked once
 * per call, in that order. Each value goes through a static setter that assigns the field
 * directly. Until injection runs, the fragment's fields keep their initial values.
 */
package com.zensarix.ui.homescreen;

import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomescreenFragment_MembersInjector implements MembersInjector<HomescreenFragment> {
  private final Provider<HomescreenViewModel.Factory> viewModelFactoryProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<LsStorage> storageProvider;

  public HomescreenFragment_MembersInjector(
      Provider<HomescreenViewModel.Factory> viewModelFactoryProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<LsStorage> storageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<HomescreenFragment> create(
      Provider<HomescreenViewModel.Factory> viewModelFactoryProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<LsStorage> storageProvider) {
    return new HomescreenFragment_MembersInjector(viewModelFactoryProvider, prefAppInfoProvider, storageProvider);
  }

  @Override
  public void injectMembers(HomescreenFragment instance) {
    // Calling injectMembers again on the same fragment replaces all three fields with whatever the
    // providers return at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectViewModelFactory(HomescreenFragment instance,
      HomescreenViewModel.Factory viewModelFactory) {
    // The field takes the specific HomescreenViewModel.Factory type, not
    // ViewModelProvider.Factory, so a provider for that exact type must be bound.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefAppInfo(HomescreenFragment instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectStorage(HomescreenFragment instance, LsStorage storage) {
    instance.storage = storage;
  }
}
