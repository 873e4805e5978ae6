/*
 * Builds NewConnectMessagePushHandler instances for Dagger from two providers, one for the Moshi
 * adapter and one for ConnectNotifications. create wraps the providers in a factory, get takes one
 * value from each, and newInstance passes them to the constructor.
 */
package com.dorralio.connect.notifications;

import com.dorralio.connect.ConnectMoshiAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewConnectMessagePushHandler_Factory implements Factory<NewConnectMessagePushHandler> {
  private final Provider<ConnectMoshiAdapter> moshiProvider;

  private final Provider<ConnectNotifications> notificationsProvider;

  public NewConnectMessagePushHandler_Factory(Provider<ConnectMoshiAdapter> moshiProvider,
      Provider<ConnectNotifications> notificationsProvider) {
    this.moshiProvider = moshiProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public NewConnectMessagePushHandler get() {
    // Each call builds a new handler, and both providers are asked for a value on every call
    // rather than once when the factory is built.
    return newInstance(moshiProvider.get(), notificationsProvider.get());
  }

  public static NewConnectMessagePushHandler_Factory create(Provider<ConnectMoshiAdapter> moshiProvider,
      Provider<ConnectNotifications> notificationsProvider) {
    return new NewConnectMessagePushHandler_Factory(moshiProvider, notificationsProvider);
  }

  public static NewConnectMessagePushHandler newInstance(ConnectMoshiAdapter moshi, ConnectNotifications notifications) {
    return new NewConnectMessagePushHandler(moshi, notifications);
  }
}
