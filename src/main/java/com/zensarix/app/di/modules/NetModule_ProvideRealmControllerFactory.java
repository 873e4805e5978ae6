/*
 * Supplies RealmController by resolving a Realm from its provider and passing it to
 * NetModule.provideRealmController. The controller therefore depends on whatever Realm that
 * provider returns and on that Realm's thread.
 */
package com.zensarix.app.di.modules;

import com.zensarix.controller.realm.RealmController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class NetModule_ProvideRealmControllerFactory implements Factory<RealmController> {
  private final NetModule module;

  private final Provider<Realm> realmProvider;

  public NetModule_ProvideRealmControllerFactory(NetModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmController get() {
    // Resolves the Realm first, which can open the database, before the controller is built.
    return provideRealmController(module, realmProvider.get());
  }

  public static NetModule_ProvideRealmControllerFactory create(NetModule module, Provider<Realm> realmProvider) {
    return new NetModule_ProvideRealmControllerFactory(module, realmProvider);
  }

  public static RealmController provideRealmController(NetModule instance, Realm realm) {
    // A null controller throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRealmController(realm));
  }
}
