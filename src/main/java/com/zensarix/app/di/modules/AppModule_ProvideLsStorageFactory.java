/*
 * Supplies LsStorage by calling provideLsStorage on the AppModule it was built with. Each get call
 * reaches that module method again, and nothing is cached in this class.
 */
package com.zensarix.app.di.modules;

import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLsStorageFactory implements Factory<LsStorage> {
  private final AppModule module;

  public AppModule_ProvideLsStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LsStorage get() {
    return provideLsStorage(module);
  }

  public static AppModule_ProvideLsStorageFactory create(AppModule module) {
    return new AppModule_ProvideLsStorageFactory(module);
  }

  public static LsStorage provideLsStorage(AppModule instance) {
    // A null returned by the module method is rejected here with a NullPointerException rather
    // than handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideLsStorage());
  }
}
