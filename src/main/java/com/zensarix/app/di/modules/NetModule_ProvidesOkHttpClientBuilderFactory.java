/*
 * Supplies an OkHttpClient.Builder from NetModule, which needs no other dependency for it.
 */
package com.zensarix.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  public NetModule_ProvidesOkHttpClientBuilderFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call asks the module again, so whether callers share one builder depends on what
    // providesOkHttpClientBuilder returns.
    return providesOkHttpClientBuilder(module);
  }

  public static NetModule_ProvidesOkHttpClientBuilderFactory create(NetModule module) {
    return new NetModule_ProvidesOkHttpClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder providesOkHttpClientBuilder(NetModule instance) {
    // A null builder from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClientBuilder());
  }
}
