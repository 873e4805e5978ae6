/*
 * Builds HealthPassOutOfChatPushHandler objects from a HealthPassPushNotifications dependency. The
 * provider itself is stored rather than its value, so each get() asks the provider again and
 * constructs a new handler.
 */
package com.zensarix.healthpass.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassOutOfChatPushHandler_Factory implements Factory<HealthPassOutOfChatPushHandler> {
  private final Provider<HealthPassPushNotifications> notificationsProvider;

  public HealthPassOutOfChatPushHandler_Factory(
      Provider<HealthPassPushNotifications> notificationsProvider) {
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public HealthPassOutOfChatPushHandler get() {
    // The dependency is resolved here and not in the constructor, so no notifications object is
    // requested until a handler is actually needed.
    return newInstance(notificationsProvider.get());
  }

  public static HealthPassOutOfChatPushHandler_Factory create(
      Provider<HealthPassPushNotifications> notificationsProvider) {
    return new HealthPassOutOfChatPushHandler_Factory(notificationsProvider);
  }

  /**
   * Use this for direct construction when a HealthPassPushNotifications is already at hand; it
   * bypasses the provider.
   */
  public static HealthPassOutOfChatPushHandler newInstance(
      HealthPassPushNotifications notifications) {
    return new HealthPassOutOfChatPushHandler(notifications);
  }
}
