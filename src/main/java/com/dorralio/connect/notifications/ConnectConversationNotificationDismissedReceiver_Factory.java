/*
 * Dagger factory that builds ConnectConversationNotificationDismissedReceiver objects from a
 * ConnectNotifications provider. get() asks the provider for its current value on every call and
 * constructs a new receiver with it. create() only wraps a provider, and newInstance() builds a
 * receiver directly from a value already in hand.
 */
package com.dorralio.connect.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectConversationNotificationDismissedReceiver_Factory implements Factory<ConnectConversationNotificationDismissedReceiver> {
  private final Provider<ConnectNotifications> connectNotificationsProvider;

  public ConnectConversationNotificationDismissedReceiver_Factory(Provider<ConnectNotifications> connectNotificationsProvider) {
    this.connectNotificationsProvider = connectNotificationsProvider;
  }

  @Override
  public ConnectConversationNotificationDismissedReceiver get() {
    // Whether successive receivers share one ConnectNotifications depends on the provider's scope.
    return newInstance(connectNotificationsProvider.get());
  }

  public static ConnectConversationNotificationDismissedReceiver_Factory create(Provider<ConnectNotifications> connectNotificationsProvider) {
    return new ConnectConversationNotificationDismissedReceiver_Factory(connectNotificationsProvider);
  }

  public static ConnectConversationNotificationDismissedReceiver newInstance(ConnectNotifications connectNotifications) {
    return new ConnectConversationNotificationDismissedReceiver(connectNotifications);
  }
}
