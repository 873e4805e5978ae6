/*
 * Produces the Realm binding by passing the application to NetModule.provideRealm, which
 * initializes Realm and opens an instance with the configured schema version. Nothing is cached
 * here, and each get() would open another Realm, so a single shared instance depends on the
 * component's scoping.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class NetModule_ProvideRealmFactory implements Factory<Realm> {
  private final NetModule module;
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvideRealmFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public Realm get() {
    // get() runs on the calling thread, and the Realm it opens belongs to that thread.
    return Preconditions.checkNotNull(module.provideRealm(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideRealmFactory(module, zensaRixApplicationProvider);
  }
}
