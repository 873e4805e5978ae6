/*
 * Supplies a FragmentContainerVisibilityManager to Dagger from the ExplicitTipsModule given to the
 * constructor. The factory keeps no instance of its own, so every get() asks the module again, and
 * any reuse of one manager depends on what the module method returns.
 */
package com.zensarix.nxttips.di;

import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplicitTipsModule_ProvideFragmentContainerVisibilityManagerFactory implements Factory<FragmentContainerVisibilityManager> {
  private final ExplicitTipsModule module;

  public ExplicitTipsModule_ProvideFragmentContainerVisibilityManagerFactory(
      ExplicitTipsModule module) {
    this.module = module;
  }

  @Override
  public FragmentContainerVisibilityManager get() {
    return provideFragmentContainerVisibilityManager(module);
  }

  public static ExplicitTipsModule_ProvideFragmentContainerVisibilityManagerFactory create(
      ExplicitTipsModule module) {
    return new ExplicitTipsModule_ProvideFragmentContainerVisibilityManagerFactory(module);
  }

  public static FragmentContainerVisibilityManager provideFragmentContainerVisibilityManager(
      ExplicitTipsModule instance) {
    // A null from the module method throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentContainerVisibilityManager());
  }
}
