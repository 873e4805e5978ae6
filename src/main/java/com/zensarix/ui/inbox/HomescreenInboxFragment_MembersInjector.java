/*
 * Dagger members injector that fills the notifications field of a HomescreenInboxFragment.
 * injectMembers takes one value from the Provider and passes it to the static injectNotifications,
 * which writes the field directly, so that field must stay visible within this package.
 */
package com.zensarix.ui.inbox;

import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipChatNotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomescreenInboxFragment_MembersInjector implements MembersInjector<HomescreenInboxFragment> {
  private final Provider<ClassicTipChatNotifications> notificationsProvider;

  public HomescreenInboxFragment_MembersInjector(
      Provider<ClassicTipChatNotifications> notificationsProvider) {
    this.notificationsProvider = notificationsProvider;
  }

  public static MembersInjector<HomescreenInboxFragment> create(
      Provider<ClassicTipChatNotifications> notificationsProvider) {
    return new HomescreenInboxFragment_MembersInjector(notificationsProvider);
  }

  @Override
  public void injectMembers(HomescreenInboxFragment instance) {
    // Provider.get() runs on every injection; whether it returns a shared or a fresh instance
    // depends on the provider's binding.
    injectNotifications(instance, notificationsProvider.get());
  }

  public static void injectNotifications(HomescreenInboxFragment instance,
      ClassicTipChatNotifications notifications) {
    instance.notifications = notifications;
  }
}
