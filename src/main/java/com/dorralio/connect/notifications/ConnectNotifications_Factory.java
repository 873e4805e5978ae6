/*
 * Dagger factory for ConnectNotifications that draws on three providers: the Application, a
 * NotificationManagerCompat and an Ls8IntentProvider. create() only stores the providers. get()
 * pulls one value from each and passes them to newInstance(), which calls the constructor in that
 * same argument order. A new ConnectNotifications is built on every get() call.
 */
package com.dorralio.connect.notifications;

import android.app.Application;
import androidx.core.app.NotificationManagerCompat;
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectNotifications_Factory implements Factory<ConnectNotifications> {
  private final Provider<Application> appProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Ls8IntentProvider> intentProviderProvider;

  public ConnectNotifications_Factory(Provider<Application> appProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Ls8IntentProvider> intentProviderProvider) {
    this.appProvider = appProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.intentProviderProvider = intentProviderProvider;
  }

  @Override
  public ConnectNotifications get() {
    // Providers are resolved in constructor-argument order; whether the values are shared between
    // calls is up to each provider.
    return newInstance(appProvider.get(), notificationManagerProvider.get(), intentProviderProvider.get());
  }

  public static ConnectNotifications_Factory create(Provider<Application> appProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Ls8IntentProvider> intentProviderProvider) {
    return new ConnectNotifications_Factory(appProvider, notificationManagerProvider, intentProviderProvider);
  }

  public static ConnectNotifications newInstance(Application app, NotificationManagerCompat notificationManager, Ls8IntentProvider intentProvider) {
    return new ConnectNotifications(app, notificationManager, intentProvider);
  }
}
