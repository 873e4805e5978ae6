/*
 * Dagger members injector for AddParticipantsVM: it keeps one provider of navigation emitters and,
 * on each injectMembers, fetches an emitter and assigns it to the VM's nav field.
 */
package com.dorralio.connect.addparticipants;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddParticipantsVM_MembersInjector implements MembersInjector<AddParticipantsVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public AddParticipantsVM_MembersInjector(Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<AddParticipantsVM> create(Provider<NavigationEventEmitter> navProvider) {
    return new AddParticipantsVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(AddParticipantsVM instance) {
    // Fetches from the provider each time, so injecting two VMs asks it twice.
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(AddParticipantsVM instance, NavigationEventEmitter nav) {
    instance.nav = nav;
  }
}
