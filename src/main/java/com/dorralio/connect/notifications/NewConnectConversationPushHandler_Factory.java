/*
 * Dagger factory for NewConnectConversationPushHandler, fed by providers of ConnectNotifications,
 * ConnectMoshiAdapter and Ls8IntentProvider. create() only stores the providers. Each get()
 * resolves all three and hands them to newInstance(), so every call yields a new handler.
 * newInstance() can also be called directly with values already at hand, skipping the providers.
 */
package com.dorralio.connect.notifications;

import com.dorralio.connect.ConnectMoshiAdapter;
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewConnectConversationPushHandler_Factory implements Factory<NewConnectConversationPushHandler> {
  private final Provider<ConnectNotifications> notificationsProvider;

  private final Provider<ConnectMoshiAdapter> moshiProvider;

  private final Provider<Ls8IntentProvider> ls8IntentProviderProvider;

  public NewConnectConversationPushHandler_Factory(Provider<ConnectNotifications> notificationsProvider,
      Provider<ConnectMoshiAdapter> moshiProvider,
      Provider<Ls8IntentProvider> ls8IntentProviderProvider) {
    this.notificationsProvider = notificationsProvider;
    this.moshiProvider = moshiProvider;
    this.ls8IntentProviderProvider = ls8IntentProviderProvider;
  }

  @Override
  public NewConnectConversationPushHandler get() {
    // All three providers are queried on each call, in the order the constructor takes them; a
    // provider that throws stops construction before the handler exists.
    return newInstance(notificationsProvider.get(), moshiProvider.get(), ls8IntentProviderProvider.get());
  }

  public static NewConnectConversationPushHandler_Factory create(Provider<ConnectNotifications> notificationsProvider,
      Provider<ConnectMoshiAdapter> moshiProvider,
      Provider<Ls8IntentProvider> ls8IntentProviderProvider) {
    return new NewConnectConversationPushHandler_Factory(notificationsProvider, moshiProvider, ls8IntentProviderProvider);
  }

  public static NewConnectConversationPushHandler newInstance(ConnectNotifications notifications, ConnectMoshiAdapter moshi, Ls8IntentProvider ls8IntentProvider) {
    return new NewConnectConversationPushHandler(notifications, moshi, ls8IntentProvider);
  }
}
