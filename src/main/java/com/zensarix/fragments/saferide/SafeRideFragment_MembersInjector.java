/*
 * Dagger members injector for SafeRideFragment. It holds a PrefUserInfo provider and assigns a
 * value from it to the fragment's package-visible field, which works because both share a package.
 */
package com.zensarix.fragments.saferide;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Does dependency injection
 */
public final class SafeRideFragment_MembersInjector implements MembersInjector<SafeRideFragment> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public SafeRideFragment_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<SafeRideFragment> create(Provider<PrefUserInfo> prefUserInfoProvider) {
    return new SafeRideFragment_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(SafeRideFragment instance) {
    // Calls the provider on each injection.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  public static void injectPrefUserInfo(SafeRideFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
