/*
 * Supplies ClassicTipOutOfChatPushHandler, which needs the chat notifications and the LS7
 * information provider. Both are held as providers and only resolved inside get(), so building
 * this factory needs neither value yet. newInstance skips the providers for a caller that holds
 * both values.
 */
package com.zensarix.nxttips.classictip.chat.notifications;

import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ClassicTipOutOfChatPushHandler. Each get() builds a new handler from the
 * current provider values.
 */
public final class ClassicTipOutOfChatPushHandler_Factory implements Factory<ClassicTipOutOfChatPushHandler> {
  private final Provider<ClassicTipChatNotifications> notificationsProvider;

  /**
   * A Provider wrapping the LS7 information provider; calling get() on it yields the
   * Ls7InformationProvider itself.
   */
  private final Provider<Ls7InformationProvider> ls7InformationProvider;

  public ClassicTipOutOfChatPushHandler_Factory(
      Provider<ClassicTipChatNotifications> notificationsProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider) {
    this.notificationsProvider = notificationsProvider;
    this.ls7InformationProvider = ls7InformationProvider;
  }

  @Override
  public ClassicTipOutOfChatPushHandler get() {
    // Notifications are fetched before the LS7 information, matching the constructor's argument
    // order.
    return newInstance(notificationsProvider.get(), ls7InformationProvider.get());
  }

  public static ClassicTipOutOfChatPushHandler_Factory create(
      Provider<ClassicTipChatNotifications> notificationsProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider) {
    return new ClassicTipOutOfChatPushHandler_Factory(notificationsProvider, ls7InformationProvider);
  }

  public static ClassicTipOutOfChatPushHandler newInstance(
      ClassicTipChatNotifications notifications, Ls7InformationProvider ls7InformationProvider) {
    return new ClassicTipOutOfChatPushHandler(notifications, ls7InformationProvider);
  }
}
