/*
 * Creates chat view models from a caller-supplied initial state together with a repository and a
 * push-notification helper taken from Dagger providers.
 */
package com.zensarix.healthpass.ui.chat;

import com.zensarix.healthpass.notifications.HealthPassPushNotifications;
import com.zensarix.healthpass.ui.HealthPassRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HealthPassChatViewModel_AssistedFactory implements HealthPassChatViewModel.Factory {
  private final Provider<HealthPassRepository> repo;

  private final Provider<HealthPassPushNotifications> notifications;

  @Inject
  public HealthPassChatViewModel_AssistedFactory(Provider<HealthPassRepository> repo,
      Provider<HealthPassPushNotifications> notifications) {
    this.repo = repo;
    this.notifications = notifications;
  }

  @Override
  public HealthPassChatViewModel create(HealthPassChatState initialState) {
    // Both providers are asked on every create call, so each view model gets whatever they return
    // at that moment.
    return new HealthPassChatViewModel(initialState, repo.get(), notifications.get());
  }
}
