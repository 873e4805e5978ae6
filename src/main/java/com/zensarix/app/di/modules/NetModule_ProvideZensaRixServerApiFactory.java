/*
 * Supplies ZensarixServerApi by calling NetModule.provideZensaRixServerApi, which needs no
 * dependencies, so the factory holds only the module.
 */
package com.zensarix.app.di.modules;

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
    // Each call reaches the module again, which constructs a new ZensarixServerApi.
    return provideZensaRixServerApi(module);
  }

  public static NetModule_ProvideZensaRixServerApiFactory create(NetModule module) {
    return new NetModule_ProvideZensaRixServerApiFactory(module);
  }

  /**
   * A null ZensarixServerApi fails here with NullPointerException at injection time rather than
   * later at use.
   */
  public static ZensarixServerApi provideZensaRixServerApi(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideZensaRixServerApi());
  }
}
