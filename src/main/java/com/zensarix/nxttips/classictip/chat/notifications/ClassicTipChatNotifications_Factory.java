/*
 * Creates ClassicTipChatNotifications from the application, a NotificationManagerCompat and an
 * intent provider. get() reads all three providers and hands the values to newInstance, which
 * passes them to the constructor in the same order. newInstance and create are static, so a
 * component can use either without holding a factory instance.
 */
package com.zensarix.nxttips.classictip.chat.notifications;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import com.dorralio.nxtenterprise.routing.Ls8IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ClassicTipChatNotifications. Nothing is cached here; the component wraps it
 * to keep a single instance.
 */
public final class ClassicTipChatNotifications_Factory implements Factory<ClassicTipChatNotifications> {
  private final Provider<Application> appProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Ls8IntentProvider> intentProvider;

  public ClassicTipChatNotifications_Factory(Provider<Application> appProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Ls8IntentProvider> intentProvider) {
    this.appProvider = appProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public ClassicTipChatNotifications get() {
    // Providers are read in argument order. If the notification manager provider throws, the
    // intent provider is never asked.
    return newInstance(appProvider.get(), notificationManagerProvider.get(), intentProvider.get());
  }

  public static ClassicTipChatNotifications_Factory create(Provider<Application> appProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Ls8IntentProvider> intentProvider) {
    return new ClassicTipChatNotifications_Factory(appProvider, notificationManagerProvider, intentProvider);
  }

  public static ClassicTipChatNotifications newInstance(Application app,
      NotificationManagerCompat notificationManager, Ls8IntentProvider intentProvider) {
    // Takes ready values rather than providers, so a caller that already holds them can skip the
    // providers entirely.
    return new ClassicTipChatNotifications(app, notificationManager, intentProvider);
  }
}
