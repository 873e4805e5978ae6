/*
 * Supplies the ZensaRixApplication returned by AppModule.provideApplication to Dagger.
 */
package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<ZensaRixApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ZensaRixApplication get() {
    // Delegates to the static method so both paths share the null check.
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static ZensaRixApplication provideApplication(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null application.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
