package com.zensarix.app.di.modules;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a NotificationManagerCompat by calling providesNotificationManager on the stored
 * AppModule. The module method runs on every get call, since this factory caches nothing itself.
 */
public final class AppModule_ProvidesNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final AppModule module;

  public AppModule_ProvidesNotificationManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationManagerCompat get() {
    return providesNotificationManager(module);
  }

  public static AppModule_ProvidesNotificationManagerFactory create(AppModule module) {
    return new AppModule_ProvidesNotificationManagerFactory(module);
  }

  public static NotificationManagerCompat providesNotificationManager(AppModule instance) {
    // A null from the module method is rejected here with a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationManager());
  }
}
