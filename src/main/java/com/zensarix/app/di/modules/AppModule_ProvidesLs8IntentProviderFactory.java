package com.zensarix.app.di.modules;

import com.dorralio.nxtenterprise.routing.Ls8IntentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an Ls8IntentProvider by delegating to providesLs8IntentProvider on the held AppModule.
 * Each get call invokes the module method afresh, and no value is kept between calls.
 */
public final class AppModule_ProvidesLs8IntentProviderFactory implements Factory<Ls8IntentProvider> {
  private final AppModule module;

  public AppModule_ProvidesLs8IntentProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Ls8IntentProvider get() {
    return providesLs8IntentProvider(module);
  }

  public static AppModule_ProvidesLs8IntentProviderFactory create(AppModule module) {
    return new AppModule_ProvidesLs8IntentProviderFactory(module);
  }

  public static Ls8IntentProvider providesLs8IntentProvider(AppModule instance) {
    // A null result from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesLs8IntentProvider());
  }
}
