/*
 * Supplies LsSecuredStorage by calling provideSecureStorage on the AppModule it holds. Every get
 * call invokes that module method anew, since this factory keeps no cached instance.
 */
package com.zensarix.app.di.modules;

import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSecureStorageFactory implements Factory<LsSecuredStorage> {
  private final AppModule module;

  public AppModule_ProvideSecureStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LsSecuredStorage get() {
    return provideSecureStorage(module);
  }

  public static AppModule_ProvideSecureStorageFactory create(AppModule module) {
    return new AppModule_ProvideSecureStorageFactory(module);
  }

  public static LsSecuredStorage provideSecureStorage(AppModule instance) {
    // The Dagger check throws a NullPointerException if the module method returned null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecureStorage());
  }
}
