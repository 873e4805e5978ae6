/*
 * Dagger members injector for ConnectChatScreen: its single provider supplies the notifications
 * object, which injectMembers places in the screen's notifications field through
 * injectNotifications.
 */
package com.dorralio.connect.chatscreen;

import com.dorralio.connect.notifications.ConnectNotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectChatScreen_MembersInjector implements MembersInjector<ConnectChatScreen> {
  private final Provider<ConnectNotifications> notificationsProvider;

  public ConnectChatScreen_MembersInjector(Provider<ConnectNotifications> notificationsProvider) {
    this.notificationsProvider = notificationsProvider;
  }

  public static MembersInjector<ConnectChatScreen> create(Provider<ConnectNotifications> notificationsProvider) {
    return new ConnectChatScreen_MembersInjector(notificationsProvider);
  }

  @Override
  public void injectMembers(ConnectChatScreen instance) {
    // Asks the provider on each call, so how many notifications objects exist depends on how the
    // provider is bound.
    injectNotifications(instance, notificationsProvider.get());
  }

  public static void injectNotifications(ConnectChatScreen instance, ConnectNotifications notifications) {
    instance.notifications = notifications;
  }
}
