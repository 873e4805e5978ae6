package com.zensarix.app;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the events field of an existing ZensarixNavigator. The emitter is taken from the provider
 * on every injectMembers call.
 */
public final class ZensarixNavigator_MembersInjector implements MembersInjector<ZensarixNavigator> {
  private final Provider<NavigationEventEmitter> eventsProvider;

  public ZensarixNavigator_MembersInjector(Provider<NavigationEventEmitter> eventsProvider) {
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<ZensarixNavigator> create(
      Provider<NavigationEventEmitter> eventsProvider) {
    return new ZensarixNavigator_MembersInjector(eventsProvider);
  }

  @Override
  public void injectMembers(ZensarixNavigator instance) {
    injectEvents(instance, eventsProvider.get());
  }

  /**
   * Direct field assignment, so the field must stay non-private.
   */
  public static void injectEvents(ZensarixNavigator instance, NavigationEventEmitter events) {
    instance.events = events;
  }
}
