/*
 * Builds ClassicTipNotificationDismissedReceiver objects whose only constructor argument is the
 * chat notifications. The provider is held from create or the constructor and read on each get().
 * newInstance lets a caller pass a ClassicTipChatNotifications it already has.
 */
package com.zensarix.nxttips.classictip.chat.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ClassicTipNotificationDismissedReceiver.
 */
public final class ClassicTipNotificationDismissedReceiver_Factory implements Factory<ClassicTipNotificationDismissedReceiver> {
  private final Provider<ClassicTipChatNotifications> notificationsProvider;

  public ClassicTipNotificationDismissedReceiver_Factory(
      Provider<ClassicTipChatNotifications> notificationsProvider) {
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public ClassicTipNotificationDismissedReceiver get() {
    // A new receiver per call, each wired to whatever notifications object the provider returns at
    // that moment.
    return newInstance(notificationsProvider.get());
  }

  public static ClassicTipNotificationDismissedReceiver_Factory create(
      Provider<ClassicTipChatNotifications> notificationsProvider) {
    return new ClassicTipNotificationDismissedReceiver_Factory(notificationsProvider);
  }

  public static ClassicTipNotificationDismissedReceiver newInstance(
      ClassicTipChatNotifications notifications) {
    return new ClassicTipNotificationDismissedReceiver(notifications);
  }
}
