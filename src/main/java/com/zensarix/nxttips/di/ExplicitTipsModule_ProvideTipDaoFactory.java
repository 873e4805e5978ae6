/*
 * Supplies a TipDao to Dagger from ExplicitTipsModule. Each get() calls the module's provideTipDao
 * again and throws NullPointerException if it returns null.
 */
package com.zensarix.nxttips.di;

import com.zensarix.nxttips.classictip.db.dao.TipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplicitTipsModule_ProvideTipDaoFactory implements Factory<TipDao> {
  private final ExplicitTipsModule module;

  public ExplicitTipsModule_ProvideTipDaoFactory(ExplicitTipsModule module) {
    this.module = module;
  }

  @Override
  public TipDao get() {
    return provideTipDao(module);
  }

  public static ExplicitTipsModule_ProvideTipDaoFactory create(ExplicitTipsModule module) {
    return new ExplicitTipsModule_ProvideTipDaoFactory(module);
  }

  /**
   * Static so that the DAO can be provided from a module instance without creating this factory.
   */
  public static TipDao provideTipDao(ExplicitTipsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTipDao());
  }
}
