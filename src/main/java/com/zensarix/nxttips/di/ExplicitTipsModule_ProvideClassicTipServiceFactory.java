/*
 * Supplies a ClassicTipService to Dagger from ExplicitTipsModule. get() calls the static
 * provideClassicTipService with the stored module, and a null result from the module throws
 * NullPointerException from Preconditions.checkNotNullFromProvides.
 */
package com.zensarix.nxttips.di;

import com.zensarix.nxttips.classictip.api.service.ClassicTipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplicitTipsModule_ProvideClassicTipServiceFactory implements Factory<ClassicTipService> {
  private final ExplicitTipsModule module;

  public ExplicitTipsModule_ProvideClassicTipServiceFactory(ExplicitTipsModule module) {
    this.module = module;
  }

  @Override
  public ClassicTipService get() {
    return provideClassicTipService(module);
  }

  public static ExplicitTipsModule_ProvideClassicTipServiceFactory create(
      ExplicitTipsModule module) {
    return new ExplicitTipsModule_ProvideClassicTipServiceFactory(module);
  }

  /**
   * Static so that callers can get the service from a module instance without creating a factory
   * first.
   */
  public static ClassicTipService provideClassicTipService(ExplicitTipsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClassicTipService());
  }
}
