/*
 * Builds a RealmController from whatever Realm its provider yields, through
 * NetModule.provideRealmController. The Realm provider is queried on each get(), so with a scoped
 * Realm binding every controller built here wraps the same Realm.
 */
package com.zensarix.app.helper;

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
    // realmProvider.get() runs before the module method, so asking for a controller first opens
    // the Realm if no one has yet.
    return Preconditions.checkNotNull(module.provideRealmController(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmController> create(NetModule module, Provider<Realm> realmProvider) {
    return new NetModule_ProvideRealmControllerFactory(module, realmProvider);
  }
}
