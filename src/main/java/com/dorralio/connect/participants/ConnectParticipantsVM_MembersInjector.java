/*
 * Fills the nav field of a ConnectParticipantsVM with an emitter from the stored provider.
 * injectMembers fetches the value and delegates to the static injectNav, which assigns the field
 * directly.
 */
package com.dorralio.connect.participants;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectParticipantsVM_MembersInjector implements MembersInjector<ConnectParticipantsVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public ConnectParticipantsVM_MembersInjector(
      Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<ConnectParticipantsVM> create(
      Provider<NavigationEventEmitter> navProvider) {
    return new ConnectParticipantsVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(ConnectParticipantsVM instance) {
    // The provider is asked again on each call, and nothing is cached here.
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(ConnectParticipantsVM instance, NavigationEventEmitter nav) {
    // The field must remain visible to this package for this assignment to compile.
    instance.nav = nav;
  }
}
