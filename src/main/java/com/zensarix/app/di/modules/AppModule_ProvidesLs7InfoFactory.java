package com.zensarix.app.di.modules;

import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Ls7InformationProvider by calling providesLs7Info on the AppModule it holds. That
 * module method runs again on each get call, because this factory stores no result.
 */
public final class AppModule_ProvidesLs7InfoFactory implements Factory<Ls7InformationProvider> {
  private final AppModule module;

  public AppModule_ProvidesLs7InfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Ls7InformationProvider get() {
    return providesLs7Info(module);
  }

  public static AppModule_ProvidesLs7InfoFactory create(AppModule module) {
    return new AppModule_ProvidesLs7InfoFactory(module);
  }

  public static Ls7InformationProvider providesLs7Info(AppModule instance) {
    // Throws a NullPointerException if the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.providesLs7Info());
  }
}
