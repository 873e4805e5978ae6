/*
 * Gives Dagger a way to build HealthPassChatViewModel_AssistedFactory. It keeps the repository and
 * notification providers and passes the providers themselves, not their values, into each new
 * assisted factory, which resolves them only when it creates a view model.
 */
package com.zensarix.healthpass.ui.chat;

import com.zensarix.healthpass.notifications.HealthPassPushNotifications;
import com.zensarix.healthpass.ui.HealthPassRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassChatViewModel_AssistedFactory_Factory implements Factory<HealthPassChatViewModel_AssistedFactory> {
  private final Provider<HealthPassRepository> repoProvider;

  private final Provider<HealthPassPushNotifications> notificationsProvider;

  public HealthPassChatViewModel_AssistedFactory_Factory(
      Provider<HealthPassRepository> repoProvider,
      Provider<HealthPassPushNotifications> notificationsProvider) {
    this.repoProvider = repoProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public HealthPassChatViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory around the same two providers.
    return newInstance(repoProvider, notificationsProvider);
  }

  public static HealthPassChatViewModel_AssistedFactory_Factory create(
      Provider<HealthPassRepository> repoProvider,
      Provider<HealthPassPushNotifications> notificationsProvider) {
    return new HealthPassChatViewModel_AssistedFactory_Factory(repoProvider, notificationsProvider);
  }

  /**
   * Static entry point that builds the assisted factory directly from providers, used by get and
   * callable without an instance of this class.
   */
  public static HealthPassChatViewModel_AssistedFactory newInstance(
      Provider<HealthPassRepository> repo, Provider<HealthPassPushNotifications> notifications) {
    return new HealthPassChatViewModel_AssistedFactory(repo, notifications);
  }
}
