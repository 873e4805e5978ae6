/*
 * Supplies the Otto Bus from NetModule.providesBus, with a not-null check on the result.
 */
package com.zensarix.app.di.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesBusFactory implements Factory<Bus> {
  private final NetModule module;

  public NetModule_ProvidesBusFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    // Each call makes the module build another main-thread Bus.
    return providesBus(module);
  }

  public static NetModule_ProvidesBusFactory create(NetModule module) {
    return new NetModule_ProvidesBusFactory(module);
  }

  public static Bus providesBus(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBus());
  }
}
