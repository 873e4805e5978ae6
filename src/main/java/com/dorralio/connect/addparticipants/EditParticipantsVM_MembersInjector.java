/*
 * Dagger members injector for EditParticipantsVM: injectMembers pulls a navigation emitter from
 * the stored provider and hands it to injectNav, which writes it into the VM's nav field.
 */
package com.dorralio.connect.addparticipants;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditParticipantsVM_MembersInjector implements MembersInjector<EditParticipantsVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public EditParticipantsVM_MembersInjector(Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<EditParticipantsVM> create(Provider<NavigationEventEmitter> navProvider) {
    return new EditParticipantsVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(EditParticipantsVM instance) {
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(EditParticipantsVM instance, NavigationEventEmitter nav) {
    // A plain field write with no check, so a null emitter passed in here is stored as is.
    instance.nav = nav;
  }
}
