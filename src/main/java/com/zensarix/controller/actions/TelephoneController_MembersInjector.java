/*
 * Sets TelephoneController's one injected field, prefUserInfo, from a Dagger provider, fetching a
 * value on each injectMembers call.
 */
package com.zensarix.controller.actions;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelephoneController_MembersInjector implements MembersInjector<TelephoneController> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public TelephoneController_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<TelephoneController> create(
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new TelephoneController_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(TelephoneController instance) {
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  /**
   * Writes the field directly, which works because it has no access modifier and this class shares
   * its package. submitTip later reads it for the last known location.
   */
  public static void injectPrefUserInfo(TelephoneController instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
