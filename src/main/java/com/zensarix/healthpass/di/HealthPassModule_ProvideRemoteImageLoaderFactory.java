/*
 * Exposes the module's LsRemoteImageLoader as a Factory, resolving it through
 * provideRemoteImageLoader on each get().
 */
package com.zensarix.healthpass.di;

import com.dorralio.nxtenterprise.media.LsRemoteImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassModule_ProvideRemoteImageLoaderFactory implements Factory<LsRemoteImageLoader> {
  private final HealthPassModule module;

  public HealthPassModule_ProvideRemoteImageLoaderFactory(HealthPassModule module) {
    this.module = module;
  }

  @Override
  public LsRemoteImageLoader get() {
    return provideRemoteImageLoader(module);
  }

  /**
   * The module passed in is the one used by every later get() call on the returned factory.
   */
  public static HealthPassModule_ProvideRemoteImageLoaderFactory create(HealthPassModule module) {
    return new HealthPassModule_ProvideRemoteImageLoaderFactory(module);
  }

  /**
   * The module's result is checked for null here, so a missing loader fails at injection time
   * rather than where it is first used.
   */
  public static LsRemoteImageLoader provideRemoteImageLoader(HealthPassModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteImageLoader());
  }
}
