/*
 * Dagger members injector for ConnectChatVM: it keeps providers for the navigation emitter and the
 * notifications, and injectMembers fills the VM's nav field and then its notifications field with
 * one fresh request to each provider. Either static inject method can also set its field on its
 * own.
 */
package com.dorralio.connect.chatscreen;

import com.dorralio.connect.notifications.ConnectNotifications;
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectChatVM_MembersInjector implements MembersInjector<ConnectChatVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  private final Provider<ConnectNotifications> notificationsProvider;

  public ConnectChatVM_MembersInjector(Provider<NavigationEventEmitter> navProvider,
      Provider<ConnectNotifications> notificationsProvider) {
    this.navProvider = navProvider;
    this.notificationsProvider = notificationsProvider;
  }

  public static MembersInjector<ConnectChatVM> create(Provider<NavigationEventEmitter> navProvider,
      Provider<ConnectNotifications> notificationsProvider) {
    return new ConnectChatVM_MembersInjector(navProvider, notificationsProvider);
  }

  @Override
  public void injectMembers(ConnectChatVM instance) {
    // The two fields are set one after the other, so a provider that fails on get leaves the later
    // field unset.
    injectNav(instance, navProvider.get());
    injectNotifications(instance, notificationsProvider.get());
  }

  public static void injectNav(ConnectChatVM instance, NavigationEventEmitter nav) {
    instance.nav = nav;
  }

  public static void injectNotifications(ConnectChatVM instance, ConnectNotifications notifications) {
    instance.notifications = notifications;
  }
}
