/*
 * Dagger members injector that copies a PrefUserInfo from its Provider into ContactListAdapter's
 * prefUserInfo field. injectMembers calls the provider once per call and passes the value to the
 * static injectPrefUserInfo, which writes the field directly.
 */
package com.zensarix.adapter;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListAdapter_MembersInjector implements MembersInjector<ContactListAdapter> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public ContactListAdapter_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<ContactListAdapter> create(
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new ContactListAdapter_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(ContactListAdapter instance) {
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  public static void injectPrefUserInfo(ContactListAdapter instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
