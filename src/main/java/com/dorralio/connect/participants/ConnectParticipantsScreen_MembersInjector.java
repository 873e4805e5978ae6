/*
 * Supplies a ConnectParticipantsScreen with its navigationBus emitter. injectMembers pulls an
 * emitter from the provider and passes it to the static injectNavigationBus, which writes the
 * field directly. Callers that already hold an emitter can call that static method themselves.
 */
package com.dorralio.connect.participants;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectParticipantsScreen_MembersInjector implements MembersInjector<ConnectParticipantsScreen> {
  private final Provider<NavigationEventEmitter> navigationBusProvider;

  public ConnectParticipantsScreen_MembersInjector(
      Provider<NavigationEventEmitter> navigationBusProvider) {
    this.navigationBusProvider = navigationBusProvider;
  }

  public static MembersInjector<ConnectParticipantsScreen> create(
      Provider<NavigationEventEmitter> navigationBusProvider) {
    return new ConnectParticipantsScreen_MembersInjector(navigationBusProvider);
  }

  @Override
  public void injectMembers(ConnectParticipantsScreen instance) {
    // get() is called on every injection, so whether two screens share one emitter depends on the
    // provider, not on this class.
    injectNavigationBus(instance, navigationBusProvider.get());
  }

  public static void injectNavigationBus(ConnectParticipantsScreen instance,
      NavigationEventEmitter navigationBus) {
    // Direct field assignment requires navigationBus to stay visible to this package.
    instance.navigationBus = navigationBus;
  }
}
