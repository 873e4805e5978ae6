/*
 * Supplies the Realm by passing the application to NetModule.provideRealm. That method initialises
 * Realm and opens an instance with the module's schema settings.
 */
package com.zensarix.app.di.modules;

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
    // get() does no caching, so each call reruns Realm.init and opens a Realm instance on the
    // calling thread.
    return provideRealm(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvideRealmFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideRealmFactory(module, zensaRixApplicationProvider);
  }

  public static Realm provideRealm(NetModule instance, ZensaRixApplication app) {
    // A null Realm throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRealm(app));
  }
}
