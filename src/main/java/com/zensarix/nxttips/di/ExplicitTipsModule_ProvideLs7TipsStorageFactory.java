/*
 * Supplies Ls7TipsStorage to Dagger from ExplicitTipsModule. The factory stores no result, so each
 * get() calls the module method again, and a null return throws NullPointerException from
 * checkNotNullFromProvides.
 */
package com.zensarix.nxttips.di;

import com.zensarix.nxttips.classictip.Ls7TipsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplicitTipsModule_ProvideLs7TipsStorageFactory implements Factory<Ls7TipsStorage> {
  private final ExplicitTipsModule module;

  public ExplicitTipsModule_ProvideLs7TipsStorageFactory(ExplicitTipsModule module) {
    this.module = module;
  }

  @Override
  public Ls7TipsStorage get() {
    return provideLs7TipsStorage(module);
  }

  public static ExplicitTipsModule_ProvideLs7TipsStorageFactory create(ExplicitTipsModule module) {
    return new ExplicitTipsModule_ProvideLs7TipsStorageFactory(module);
  }

  /**
   * Static so that the storage can be provided from a module instance without a factory object.
   */
  public static Ls7TipsStorage provideLs7TipsStorage(ExplicitTipsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLs7TipsStorage());
  }
}
