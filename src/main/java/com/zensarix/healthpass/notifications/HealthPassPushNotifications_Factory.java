/*
 * Constructs HealthPassPushNotifications from three dependencies: the Application, a
 * NotificationManagerCompat and an Ls8IntentProvider. Each is held as a Provider, so none is
 * resolved until get() runs. create() wires the providers once, get() resolves them and builds a
 * new object on each call, and newInstance() is the direct path when the three values are already
 * available.
 */
package com.zensarix.healthpass.notifications;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import com.dorralio.nxtenterprise.routing.Ls8IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassPushNotifications_Factory implements Factory<HealthPassPushNotifications> {
  private final Provider<Application> appProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Ls8IntentProvider> intentProvider;

  public HealthPassPushNotifications_Factory(Provider<Application> appProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Ls8IntentProvider> intentProvider) {
    this.appProvider = appProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public HealthPassPushNotifications get() {
    // The providers are queried left to right in constructor order on every call; whether they
    // return shared or fresh instances depends on their own scoping.
    return newInstance(appProvider.get(), notificationManagerProvider.get(), intentProvider.get());
  }

  public static HealthPassPushNotifications_Factory create(Provider<Application> appProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Ls8IntentProvider> intentProvider) {
    return new HealthPassPushNotifications_Factory(appProvider, notificationManagerProvider, intentProvider);
  }

  /**
   * Arguments go straight to the constructor in the same order, with no null checks at this level.
   */
  public static HealthPassPushNotifications newInstance(Application app,
      NotificationManagerCompat notificationManager, Ls8IntentProvider intentProvider) {
    return new HealthPassPushNotifications(app, notificationManager, intentProvider);
  }
}
