/*
 * Supplies Ls7TipRequests to Dagger from ExplicitTipsModule. get() passes the stored module to the
 * static provideLs7TipRequests, which calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.zensarix.nxttips.di;

import com.zensarix.nxttips.api.ls7.Ls7TipRequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplicitTipsModule_ProvideLs7TipRequestsFactory implements Factory<Ls7TipRequests> {
  private final ExplicitTipsModule module;

  public ExplicitTipsModule_ProvideLs7TipRequestsFactory(ExplicitTipsModule module) {
    this.module = module;
  }

  @Override
  public Ls7TipRequests get() {
    return provideLs7TipRequests(module);
  }

  /**
   * Wraps the given module without calling it; the module method runs only when get() is called.
   */
  public static ExplicitTipsModule_ProvideLs7TipRequestsFactory create(ExplicitTipsModule module) {
    return new ExplicitTipsModule_ProvideLs7TipRequestsFactory(module);
  }

  public static Ls7TipRequests provideLs7TipRequests(ExplicitTipsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLs7TipRequests());
  }
}
