/*
 * Dagger members injector for AddLocationVM: injectMembers asks its one provider for a navigation
 * emitter on each call and stores it in the VM's nav field through injectNav, which a caller can
 * also use directly with an emitter of its own.
 */
package com.dorralio.connect.addlocation;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddLocationVM_MembersInjector implements MembersInjector<AddLocationVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public AddLocationVM_MembersInjector(Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<AddLocationVM> create(Provider<NavigationEventEmitter> navProvider) {
    return new AddLocationVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(AddLocationVM instance) {
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(AddLocationVM instance, NavigationEventEmitter nav) {
    instance.nav = nav;
  }
}
