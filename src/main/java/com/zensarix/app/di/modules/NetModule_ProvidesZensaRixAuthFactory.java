/*
 * Supplies ZensaRixAuth by passing the application from its provider to
 * NetModule.providesZensaRixAuth. That method builds the auth object from two string resources.
 */
package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;
import com.dorralio.livesafesdk.auth.ZensaRixAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesZensaRixAuthFactory implements Factory<ZensaRixAuth> {
  private final NetModule module;

  /**
   * Resolved on each get(), because the credentials are read through this application's resources.
   */
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesZensaRixAuthFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public ZensaRixAuth get() {
    // Each call reads the credential strings from resources again and builds a new ZensaRixAuth.
    return providesZensaRixAuth(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvidesZensaRixAuthFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesZensaRixAuthFactory(module, zensaRixApplicationProvider);
  }

  /**
   * A null ZensaRixAuth throws NullPointerException instead of being injected.
   */
  public static ZensaRixAuth providesZensaRixAuth(NetModule instance, ZensaRixApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.providesZensaRixAuth(application));
  }
}
