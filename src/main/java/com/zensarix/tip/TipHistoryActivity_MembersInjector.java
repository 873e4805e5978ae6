/*
 * Fills the core field of a TipHistoryActivity through Dagger members injection, taking a
 * TipHistoryCore from the provider each time injectMembers runs; injectCore can set the field on
 * its own.
 */
package com.zensarix.tip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipHistoryActivity_MembersInjector implements MembersInjector<TipHistoryActivity> {
  private final Provider<TipHistoryCore> coreProvider;

  public TipHistoryActivity_MembersInjector(Provider<TipHistoryCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public static MembersInjector<TipHistoryActivity> create(Provider<TipHistoryCore> coreProvider) {
    return new TipHistoryActivity_MembersInjector(coreProvider);
  }

  @Override
  public void injectMembers(TipHistoryActivity instance) {
    injectCore(instance, coreProvider.get());
  }

  /**
   * Sets the field core.
   */
  public static void injectCore(TipHistoryActivity instance, TipHistoryCore core) {
    instance.core = core;
  }
}
