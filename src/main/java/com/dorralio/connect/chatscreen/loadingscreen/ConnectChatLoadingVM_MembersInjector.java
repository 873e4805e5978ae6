/*
 * Dagger members injector for ConnectChatLoadingVM: injectMembers requests a navigation emitter
 * from its provider and writes it into the VM's nav field via injectNav.
 */
package com.dorralio.connect.chatscreen.loadingscreen;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectChatLoadingVM_MembersInjector implements MembersInjector<ConnectChatLoadingVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  public ConnectChatLoadingVM_MembersInjector(Provider<NavigationEventEmitter> navProvider) {
    this.navProvider = navProvider;
  }

  public static MembersInjector<ConnectChatLoadingVM> create(Provider<NavigationEventEmitter> navProvider) {
    return new ConnectChatLoadingVM_MembersInjector(navProvider);
  }

  @Override
  public void injectMembers(ConnectChatLoadingVM instance) {
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(ConnectChatLoadingVM instance, NavigationEventEmitter nav) {
    // Overwrites any emitter the VM already held in nav.
    instance.nav = nav;
  }
}
