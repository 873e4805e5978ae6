/*
 * Fills the PrefAppInfo field of SafeWalkOnboardingPopup under Dagger's MembersInjector contract.
 * injectMembers asks the held provider for a value on each call and assigns it to the popup's
 * field. The static injectPrefAppInfo does only the assignment, for callers that already hold a
 * value.
 */
package com.zensarix.view.custom.nav;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWalkOnboardingPopup_MembersInjector implements MembersInjector<SafeWalkOnboardingPopup> {
  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public SafeWalkOnboardingPopup_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<SafeWalkOnboardingPopup> create(
      Provider<PrefAppInfo> prefAppInfoProvider) {
    return new SafeWalkOnboardingPopup_MembersInjector(prefAppInfoProvider);
  }

  @Override
  public void injectMembers(SafeWalkOnboardingPopup instance) {
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  public static void injectPrefAppInfo(SafeWalkOnboardingPopup instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
