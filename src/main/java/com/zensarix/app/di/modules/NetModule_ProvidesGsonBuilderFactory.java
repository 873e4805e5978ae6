/*
 * Supplies the GsonBuilder from NetModule.providesGsonBuilder, with a not-null check on the
 * result.
 */
package com.zensarix.app.di.modules;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesGsonBuilderFactory implements Factory<GsonBuilder> {
  private final NetModule module;

  public NetModule_ProvidesGsonBuilderFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public GsonBuilder get() {
    // Each call makes the module build another GsonBuilder, so the builder is only shared if
    // something outside get() holds on to it.
    return providesGsonBuilder(module);
  }

  public static NetModule_ProvidesGsonBuilderFactory create(NetModule module) {
    return new NetModule_ProvidesGsonBuilderFactory(module);
  }

  public static GsonBuilder providesGsonBuilder(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGsonBuilder());
  }
}
