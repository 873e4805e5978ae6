/*
 * Writes the PrefUserInfo from its provider into ContactsPicker's package-visible prefUserInfo
 * field. injectMembers calls the provider's get once for each instance injected.
 */
package com.zensarix.view.custom.safewalk;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPicker_MembersInjector
    implements MembersInjector<ContactsPicker> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public ContactsPicker_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<ContactsPicker> create(
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new ContactsPicker_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(ContactsPicker instance) {
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  /**
   * Static form that sets a given PrefUserInfo on an instance directly, without a provider.
   */
  public static void injectPrefUserInfo(
      ContactsPicker instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
