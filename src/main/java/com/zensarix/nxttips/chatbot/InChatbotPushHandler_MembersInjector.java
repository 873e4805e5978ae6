/*
 * Supplies an already constructed InChatbotPushHandler with its Ls7InformationProvider. It holds
 * only a javax.inject Provider and calls get() each time injectMembers runs, so a handler injected
 * twice may receive two different instances unless the binding is scoped.
 */
package com.zensarix.nxttips.chatbot;

import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the LS7 information provider on an already constructed InChatbotPushHandler.
 */
public final class InChatbotPushHandler_MembersInjector implements MembersInjector<InChatbotPushHandler> {
  private final Provider<Ls7InformationProvider> ls7InformationProviderProvider;

  public InChatbotPushHandler_MembersInjector(
      Provider<Ls7InformationProvider> ls7InformationProviderProvider) {
    this.ls7InformationProviderProvider = ls7InformationProviderProvider;
  }

  public static MembersInjector<InChatbotPushHandler> create(
      Provider<Ls7InformationProvider> ls7InformationProviderProvider) {
    return new InChatbotPushHandler_MembersInjector(ls7InformationProviderProvider);
  }

  @Override
  public void injectMembers(InChatbotPushHandler instance) {
    injectLs7InformationProvider(instance, ls7InformationProviderProvider.get());
  }

  public static void injectLs7InformationProvider(InChatbotPushHandler instance, Ls7InformationProvider ls7InformationProvider) {
    // Writes the field directly, so the handler's field must stay reachable from this package. The
    // static form lets one field be set without an injector instance.
    instance.ls7InformationProvider = ls7InformationProvider;
  }
}
