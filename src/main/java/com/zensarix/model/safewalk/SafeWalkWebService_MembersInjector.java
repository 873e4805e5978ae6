/*
 * Sets the two preference fields of a SafeWalkWebService. The injector keeps two Providers;
 * injectMembers takes one instance from each on every call and hands it to a static setter. The
 * setter assigns the target's field directly, so those fields must stay non-private and in this
 * package. Either setter can also be called on its own to set just one field.
 */
package com.zensarix.model.safewalk;

import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWalkWebService_MembersInjector implements MembersInjector<SafeWalkWebService> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public SafeWalkWebService_MembersInjector(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<SafeWalkWebService> create(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider) {
    return new SafeWalkWebService_MembersInjector(prefUserInfoProvider, prefAppInfoProvider);
  }

  @Override
  public void injectMembers(SafeWalkWebService instance) {
    // User info is set before app info, and each call asks its provider again, so whether
    // instances are shared depends on the provider's scope.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  public static void injectPrefUserInfo(SafeWalkWebService instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefAppInfo(SafeWalkWebService instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
