/*
 * Sets the navigation event emitter on a ChatbotChatVM that already exists. Each injectMembers
 * call takes a new value from the provider, so whether two view models share one emitter depends
 * on how the provider is bound.
 */
package com.zensarix.nxttips.chatbot;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the navigation event emitter on an already constructed ChatbotChatVM.
 */
public final class ChatbotChatVM_MembersInjector implements MembersInjector<ChatbotChatVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public ChatbotChatVM_MembersInjector(
      Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<ChatbotChatVM> create(
      Provider<NavigationEventEmitter> navProvider) {
    return new ChatbotChatVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(ChatbotChatVM instance) {
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(ChatbotChatVM instance, NavigationEventEmitter nav) {
    // Direct field write, so the field must stay visible within this package.
    instance.nav = nav;
  }
}
