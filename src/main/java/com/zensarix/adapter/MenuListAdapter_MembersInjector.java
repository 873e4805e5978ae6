/*
 * Dagger MembersInjector that fills MenuListAdapter's two @Inject preference fields. Each
 * injectMembers call takes a value from each provider and assigns it straight to the field, so
 * those fields cannot be private. The static inject methods set one field each, for callers that
 * already hold the value.
 */
package com.zensarix.adapter;

import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuListAdapter_MembersInjector implements MembersInjector<MenuListAdapter> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  public MenuListAdapter_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
  }

  public static MembersInjector<MenuListAdapter> create(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefOrgInfo> prefOrgInfoProvider) {
    return new MenuListAdapter_MembersInjector(prefUserInfoProvider, prefOrgInfoProvider);
  }

  @Override
  public void injectMembers(MenuListAdapter instance) {
    // The providers are read on every call, so whether adapters share instances depends on how
    // each one is bound.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
  }

  public static void injectPrefUserInfo(MenuListAdapter instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefOrgInfo(MenuListAdapter instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }
}
