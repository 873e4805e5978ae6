package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.database.ZensaRixDB;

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
    // Each get() constructs a separate ZensaRixDB, and nothing here remembers the previous one. A
    // single shared database object relies on the caller's scoping. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesZensaRixDB(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZensaRixDB> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesZensaRixDBFactory(module, zensaRixApplicationProvider);
  }
}
