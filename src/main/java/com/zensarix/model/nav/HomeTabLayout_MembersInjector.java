/*
 * Dagger MembersInjector for HomeTabLayout: injectMembers takes one value from each provider and
 * writes it into the view's package-visible userInbox and prefOrgInfo fields. The static inject
 * methods let a caller set either field alone, and create builds an injector from the two
 * providers.
 */
package com.zensarix.model.nav;

import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.PrefOrgInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTabLayout_MembersInjector implements MembersInjector<HomeTabLayout> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  public HomeTabLayout_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
  }

  public static MembersInjector<HomeTabLayout> create(Provider<UserInbox> userInboxProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    return new HomeTabLayout_MembersInjector(userInboxProvider, prefOrgInfoProvider);
  }

  @Override
  public void injectMembers(HomeTabLayout instance) {
    // Providers are queried on every injection, so whether each view shares an instance depends on
    // the binding's scope.
    injectUserInbox(instance, userInboxProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
  }

  public static void injectUserInbox(HomeTabLayout instance, UserInbox userInbox) {
    instance.userInbox = userInbox;
  }

  public static void injectPrefOrgInfo(HomeTabLayout instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }
}
