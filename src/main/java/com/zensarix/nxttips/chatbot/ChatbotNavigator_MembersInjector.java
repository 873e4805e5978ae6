/*
 * Gives an existing ChatbotNavigator its navigation event emitter. The constructor and create only
 * hold the provider; the emitter is fetched when injectMembers runs, not when the injector is
 * built.
 */
package com.zensarix.nxttips.chatbot;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the navigation event emitter on an already constructed ChatbotNavigator.
 */
public final class ChatbotNavigator_MembersInjector implements MembersInjector<ChatbotNavigator> {
  private final Provider<NavigationEventEmitter> eventsProvider;

  public ChatbotNavigator_MembersInjector(
      Provider<NavigationEventEmitter> eventsProvider) {
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<ChatbotNavigator> create(
      Provider<NavigationEventEmitter> eventsProvider) {
    return new ChatbotNavigator_MembersInjector(eventsProvider);
  }

  @Override
  public void injectMembers(ChatbotNavigator instance) {
    // If the provider throws here, the navigator's events field is left as it was.
    injectEvents(instance, eventsProvider.get());
  }

  public static void injectEvents(ChatbotNavigator instance, NavigationEventEmitter events) {
    instance.events = events;
  }
}
