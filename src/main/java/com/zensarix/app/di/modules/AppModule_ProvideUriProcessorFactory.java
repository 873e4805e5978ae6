/*
 * Supplies a UriProcessor by delegating to provideUriProcessor on the stored AppModule. Each get
 * call runs the module method again; this class caches nothing.
 */
package com.zensarix.app.di.modules;

import com.dorralio.nxtenterprise.media.UriProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUriProcessorFactory implements Factory<UriProcessor> {
  private final AppModule module;

  public AppModule_ProvideUriProcessorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UriProcessor get() {
    return provideUriProcessor(module);
  }

  public static AppModule_ProvideUriProcessorFactory create(AppModule module) {
    return new AppModule_ProvideUriProcessorFactory(module);
  }

  public static UriProcessor provideUriProcessor(AppModule instance) {
    // Rejects a null from the module with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideUriProcessor());
  }
}
