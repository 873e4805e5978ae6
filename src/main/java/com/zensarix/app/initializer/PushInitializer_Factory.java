/*
 * Builds PushInitializer objects from six collaborators: three Connect pieces (new conversation
 * handler, new message handler, dismissal receiver), two classic tip pieces (out-of-chat handler,
 * dismissal receiver) and one health pass out-of-chat handler. The factory holds a provider for
 * each and resolves all six only when get runs, then hands them to newInstance. The same fixed
 * order of the six is used in the constructor, in create, in get and in newInstance, so adding or
 * removing a collaborator means changing all four together with the fields.
 */
package com.zensarix.app.initializer;

import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipNotificationDismissedReceiver;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler;
import com.dorralio.connect.notifications.ConnectConversationNotificationDismissedReceiver;
import com.dorralio.connect.notifications.NewConnectConversationPushHandler;
import com.dorralio.connect.notifications.NewConnectMessagePushHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushInitializer_Factory implements Factory<PushInitializer> {
  /**
   * Each field is a provider rather than an instance, so no handler or receiver is obtained until
   * get asks for it.
   */
  private final Provider<NewConnectConversationPushHandler> newConnectConversationPushHandlerProvider;

  private final Provider<NewConnectMessagePushHandler> newConnectMessagePushHandlerProvider;

  /**
   * Holds the ConnectConversationNotificationDismissedReceiver provider; the shorter
   * connectDismissalReceiver name is used the same way in create and newInstance.
   */
  private final Provider<ConnectConversationNotificationDismissedReceiver> connectDismissalReceiverProvider;

  private final Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider;

  private final Provider<ClassicTipNotificationDismissedReceiver> classicTipNotificationDismissedReceiverProvider;

  private final Provider<HealthPassOutOfChatPushHandler> healthPassOutOfChatPushHandlerProvider;

  /**
   * Only stores the six providers; none of them is called here, so building the factory resolves
   * nothing.
   */
  public PushInitializer_Factory(
      Provider<NewConnectConversationPushHandler> newConnectConversationPushHandlerProvider,
      Provider<NewConnectMessagePushHandler> newConnectMessagePushHandlerProvider,
      Provider<ConnectConversationNotificationDismissedReceiver> connectDismissalReceiverProvider,
      Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider,
      Provider<ClassicTipNotificationDismissedReceiver> classicTipNotificationDismissedReceiverProvider,
      Provider<HealthPassOutOfChatPushHandler> healthPassOutOfChatPushHandlerProvider) {
    this.newConnectConversationPushHandlerProvider = newConnectConversationPushHandlerProvider;
    this.newConnectMessagePushHandlerProvider = newConnectMessagePushHandlerProvider;
    this.connectDismissalReceiverProvider = connectDismissalReceiverProvider;
    this.classicTipOutOfChatPushHandlerProvider = classicTipOutOfChatPushHandlerProvider;
    this.classicTipNotificationDismissedReceiverProvider = classicTipNotificationDismissedReceiverProvider;
    this.healthPassOutOfChatPushHandlerProvider = healthPassOutOfChatPushHandlerProvider;
  }

  @Override
  public PushInitializer get() {
    // Every get call asks all six providers in turn, in the constructor's parameter order, and
    // passes the results straight to newInstance; whether a provider hands back a shared or a
    // fresh object is decided by that provider.
    return newInstance(newConnectConversationPushHandlerProvider.get(), newConnectMessagePushHandlerProvider.get(), connectDismissalReceiverProvider.get(), classicTipOutOfChatPushHandlerProvider.get(), classicTipNotificationDismissedReceiverProvider.get(), healthPassOutOfChatPushHandlerProvider.get());
  }

  /**
   * Unlike the no-argument factories, which return one shared instance from a holder class, this
   * returns a new factory on each call because each one carries its own providers.
   */
  public static PushInitializer_Factory create(
      Provider<NewConnectConversationPushHandler> newConnectConversationPushHandlerProvider,
      Provider<NewConnectMessagePushHandler> newConnectMessagePushHandlerProvider,
      Provider<ConnectConversationNotificationDismissedReceiver> connectDismissalReceiverProvider,
      Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider,
      Provider<ClassicTipNotificationDismissedReceiver> classicTipNotificationDismissedReceiverProvider,
      Provider<HealthPassOutOfChatPushHandler> healthPassOutOfChatPushHandlerProvider) {
    return new PushInitializer_Factory(newConnectConversationPushHandlerProvider, newConnectMessagePushHandlerProvider, connectDismissalReceiverProvider, classicTipOutOfChatPushHandlerProvider, classicTipNotificationDismissedReceiverProvider, healthPassOutOfChatPushHandlerProvider);
  }

  /**
   * Calls the PushInitializer constructor directly with already resolved objects, so callers can
   * build one without going through any provider.
   */
  public static PushInitializer newInstance(
      NewConnectConversationPushHandler newConnectConversationPushHandler,
      NewConnectMessagePushHandler newConnectMessagePushHandler,
      ConnectConversationNotificationDismissedReceiver connectDismissalReceiver,
      ClassicTipOutOfChatPushHandler classicTipOutOfChatPushHandler,
      ClassicTipNotificationDismissedReceiver classicTipNotificationDismissedReceiver,
      HealthPassOutOfChatPushHandler healthPassOutOfChatPushHandler) {
    return new PushInitializer(newConnectConversationPushHandler, newConnectMessagePushHandler, connectDismissalReceiver, classicTipOutOfChatPushHandler, classicTipNotificationDismissedReceiver, healthPassOutOfChatPushHandler);
  }
}
