/*
 * Gives an LsActivityWrapper.InjectionReceiver its NavigationEventEmitter. The provider is stored
 * at construction or through create, and injectMembers fetches one emitter and assigns it to the
 * receiver's navigationBus field.
 */
package com.dorralio.nxtenterprise.utils;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LsActivityWrapper_InjectionReceiver_MembersInjector implements
    MembersInjector<LsActivityWrapper.InjectionReceiver> {
  private final Provider<NavigationEventEmitter> navigationBusProvider;

  public LsActivityWrapper_InjectionReceiver_MembersInjector(
      Provider<NavigationEventEmitter> navigationBusProvider) {
    this.navigationBusProvider = navigationBusProvider;
  }

  public static MembersInjector<LsActivityWrapper.InjectionReceiver> create(
      Provider<NavigationEventEmitter> navigationBusProvider) {
    return new LsActivityWrapper_InjectionReceiver_MembersInjector(navigationBusProvider);
  }

  @Override
  public void injectMembers(LsActivityWrapper.InjectionReceiver instance) {
    // Calls the provider on every injection rather than caching, so each receiver gets the
    // provider's current result.
    injectNavigationBus(instance, navigationBusProvider.get());
  }

  public static void injectNavigationBus(LsActivityWrapper.InjectionReceiver instance,
      NavigationEventEmitter navigationBus) {
    // Writes the field directly, so navigationBus cannot be private.
    instance.navigationBus = navigationBus;
  }
}
