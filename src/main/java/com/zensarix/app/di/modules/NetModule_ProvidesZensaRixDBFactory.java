/*
 * Supplies ZensaRixDB to dependency injection. get() first resolves the application from its
 * Provider, then passes it to NetModule.providesZensaRixDB, and
 * Preconditions.checkNotNullFromProvides rejects a null result. Nothing is cached here, so each
 * get() repeats both steps.
 */
package com.zensarix.app.di.modules;

import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesZensaRixDBFactory implements Factory<ZensaRixDB> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesZensaRixDBFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public ZensaRixDB get() {
    // The application is looked up on each call, not when the factory is built.
    return providesZensaRixDB(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvidesZensaRixDBFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesZensaRixDBFactory(module, zensaRixApplicationProvider);
  }

  /**
   * Static entry point that skips the Provider when the caller already holds the application.
   */
  public static ZensaRixDB providesZensaRixDB(NetModule instance, ZensaRixApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.providesZensaRixDB(application));
  }
}
