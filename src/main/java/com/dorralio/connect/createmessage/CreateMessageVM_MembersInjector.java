/*
 * Dagger members injector for CreateMessageVM: the stored provider yields a navigation emitter
 * each time injectMembers runs, and injectNav assigns it to the VM's nav field; injectNav can also
 * be called directly to set that field.
 */
package com.dorralio.connect.createmessage;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateMessageVM_MembersInjector implements MembersInjector<CreateMessageVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public CreateMessageVM_MembersInjector(Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<CreateMessageVM> create(Provider<NavigationEventEmitter> navProvider) {
    return new CreateMessageVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(CreateMessageVM instance) {
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(CreateMessageVM instance, NavigationEventEmitter nav) {
    instance.nav = nav;
  }
}
