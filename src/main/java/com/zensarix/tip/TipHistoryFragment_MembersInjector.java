/*
 * Fills the core field of a TipHistoryFragment through Dagger members injection, taking a
 * TipHistoryCore from the provider each time injectMembers runs; injectCore can set the field on
 * its own.
 */
package com.zensarix.tip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipHistoryFragment_MembersInjector implements MembersInjector<TipHistoryFragment> {
  private final Provider<TipHistoryCore> coreProvider;

  public TipHistoryFragment_MembersInjector(Provider<TipHistoryCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public static MembersInjector<TipHistoryFragment> create(Provider<TipHistoryCore> coreProvider) {
    return new TipHistoryFragment_MembersInjector(coreProvider);
  }

  @Override
  public void injectMembers(TipHistoryFragment instance) {
    injectCore(instance, coreProvider.get());
  }

  /**
   * Sets the field core.
   */
  public static void injectCore(TipHistoryFragment instance, TipHistoryCore core) {
    instance.core = core;
  }
}
