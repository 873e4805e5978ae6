package com.zensarix.app.helper;

import com.zensarix.model.webservice.ZensarixServerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideZensaRixServerApiFactory implements Factory<ZensarixServerApi> {
  private final NetModule module;

  public NetModule_ProvideZensaRixServerApiFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public ZensarixServerApi get() {
    // A null from the module method throws NullPointerException here. No instance is kept, so
    // every get() builds a new ZensarixServerApi.
    return Preconditions.checkNotNull(module.provideZensaRixServerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZensarixServerApi> create(NetModule module) {
    return new NetModule_ProvideZensaRixServerApiFactory(module);
  }
}
