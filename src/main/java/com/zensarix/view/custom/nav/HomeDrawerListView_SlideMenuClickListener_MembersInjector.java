/*
 * Fills the PrefAppInfo field of HomeDrawerListView.SlideMenuClickListener under Dagger's
 * MembersInjector contract. injectMembers asks the held provider for a value on each call and
 * assigns it straight to the listener's field. The static injectPrefAppInfo performs only the
 * assignment, for callers that already hold a value.
 */
package com.zensarix.view.custom.nav;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeDrawerListView_SlideMenuClickListener_MembersInjector implements MembersInjector<HomeDrawerListView.SlideMenuClickListener> {
  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public HomeDrawerListView_SlideMenuClickListener_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<HomeDrawerListView.SlideMenuClickListener> create(
      Provider<PrefAppInfo> prefAppInfoProvider) {
    return new HomeDrawerListView_SlideMenuClickListener_MembersInjector(prefAppInfoProvider);
  }

  @Override
  public void injectMembers(HomeDrawerListView.SlideMenuClickListener instance) {
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  public static void injectPrefAppInfo(HomeDrawerListView.SlideMenuClickListener instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
