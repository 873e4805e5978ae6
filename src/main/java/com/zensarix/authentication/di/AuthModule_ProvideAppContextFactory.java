/*
 * Supplies the application Context to Dagger. get() passes the held AuthModule to the static
 * provideAppContext helper, which calls the module's own provider method.
 */
package com.zensarix.authentication.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAppContextFactory implements Factory<Context> {
  private final AuthModule module;

  public AuthModule_ProvideAppContextFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AuthModule_ProvideAppContextFactory create(AuthModule module) {
    return new AuthModule_ProvideAppContextFactory(module);
  }

  /**
   * Provides the application context from the given module.
   *
   * @return the application context
   */
  public static Context provideAppContext(AuthModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a missing context fails at
    // injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
