/*
 * Sets the two injected preference fields of a User. injectMembers takes one instance from each
 * provider on every call and passes it to a static setter that assigns the field directly, so
 * those fields must stay non-private and in this package.
 */
package com.zensarix.model.user;

import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class User_MembersInjector implements MembersInjector<User> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public User_MembersInjector(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<User> create(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider) {
    return new User_MembersInjector(prefUserInfoProvider, prefAppInfoProvider);
  }

  @Override
  public void injectMembers(User instance) {
    // User info is set before app info; sharing of instances depends on each provider's scope.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  public static void injectPrefUserInfo(User instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefAppInfo(User instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
