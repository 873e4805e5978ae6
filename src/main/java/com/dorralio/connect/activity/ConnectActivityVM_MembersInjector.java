/*
 * Dagger members injector for ConnectActivityVM: it holds providers for the navigation emitter and
 * the notifications, and injectMembers takes one value from each and writes it straight into the
 * VM's fields, nav first. The static inject methods let a caller set either field alone.
 */
package com.dorralio.connect.activity;

import com.dorralio.connect.notifications.ConnectNotifications;
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectActivityVM_MembersInjector implements MembersInjector<ConnectActivityVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  private final Provider<ConnectNotifications> notificationsProvider;

  public ConnectActivityVM_MembersInjector(Provider<NavigationEventEmitter> navProvider,
      Provider<ConnectNotifications> notificationsProvider) {
    this.navProvider = navProvider;
    this.notificationsProvider = notificationsProvider;
  }

  public static MembersInjector<ConnectActivityVM> create(Provider<NavigationEventEmitter> navProvider,
      Provider<ConnectNotifications> notificationsProvider) {
    return new ConnectActivityVM_MembersInjector(navProvider, notificationsProvider);
  }

  @Override
  public void injectMembers(ConnectActivityVM instance) {
    // The providers are asked again on every call, so whether a VM gets a shared or a new object
    // depends on how they are bound.
    injectNav(instance, navProvider.get());
    injectNotifications(instance, notificationsProvider.get());
  }

  public static void injectNav(ConnectActivityVM instance, NavigationEventEmitter nav) {
    instance.nav = nav;
  }

  public static void injectNotifications(ConnectActivityVM instance, ConnectNotifications notifications) {
    instance.notifications = notifications;
  }
}
