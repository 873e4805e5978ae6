/*
 * Dagger members injector for Contact: each injectMembers call takes a fresh PrefUserInfo from the
 * provider and assigns it to the package-visible prefUserInfo field through injectPrefUserInfo.
 */
package com.zensarix.model.objects.contact;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Contact_MembersInjector implements MembersInjector<Contact> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public Contact_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<Contact> create(Provider<PrefUserInfo> prefUserInfoProvider) {
    return new Contact_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(Contact instance) {
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  /**
   * Static, so the field can be assigned with a given PrefUserInfo without an injector instance.
   */
  public static void injectPrefUserInfo(Contact instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
