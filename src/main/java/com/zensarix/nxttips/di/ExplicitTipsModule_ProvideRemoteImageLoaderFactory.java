/*
 * Supplies an LsRemoteImageLoader to Dagger from ExplicitTipsModule. get() calls the static
 * provideRemoteImageLoader with the module held since construction, and checkNotNullFromProvides
 * turns a null from the module into a NullPointerException.
 */
package com.zensarix.nxttips.di;

import com.dorralio.nxtenterprise.media.LsRemoteImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplicitTipsModule_ProvideRemoteImageLoaderFactory implements Factory<LsRemoteImageLoader> {
  private final ExplicitTipsModule module;

  public ExplicitTipsModule_ProvideRemoteImageLoaderFactory(ExplicitTipsModule module) {
    this.module = module;
  }

  @Override
  public LsRemoteImageLoader get() {
    return provideRemoteImageLoader(module);
  }

  /**
   * Only stores the module, so calling the module method is put off until get() is called.
   */
  public static ExplicitTipsModule_ProvideRemoteImageLoaderFactory create(ExplicitTipsModule module) {
    return new ExplicitTipsModule_ProvideRemoteImageLoaderFactory(module);
  }

  public static LsRemoteImageLoader provideRemoteImageLoader(ExplicitTipsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteImageLoader());
  }
}
