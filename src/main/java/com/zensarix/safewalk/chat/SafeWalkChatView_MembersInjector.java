/*
 * Dagger members injector for SafeWalkChatView. injectMembers pulls a PrefUserInfo from the
 * provider and assigns it straight to the view's field, which works only because that field is not
 * private.
 */
package com.zensarix.safewalk.chat;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWalkChatView_MembersInjector
    implements MembersInjector<SafeWalkChatView> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public SafeWalkChatView_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<SafeWalkChatView> create(
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new SafeWalkChatView_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(SafeWalkChatView instance) {
    // Calls get() on every injection, so each view receives whatever instance the provider yields.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  public static void injectPrefUserInfo(SafeWalkChatView instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
