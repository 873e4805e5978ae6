/*
 * Supplies the Application to Dagger by calling EnterpriseDaggerModule.provideApp on the module it
 * was created with. Each get call asks the module again, and checkNotNullFromProvides throws if
 * the module returns null.
 */
package com.dorralio.nxtenterprise.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnterpriseDaggerModule_ProvideAppFactory implements Factory<Application> {
  private final EnterpriseDaggerModule module;

  public EnterpriseDaggerModule_ProvideAppFactory(EnterpriseDaggerModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApp(module);
  }

  public static EnterpriseDaggerModule_ProvideAppFactory create(EnterpriseDaggerModule module) {
    return new EnterpriseDaggerModule_ProvideAppFactory(module);
  }

  public static Application provideApp(EnterpriseDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}
