/*
 * Supplies the HealthPassService that HealthPassModule.provideHealthPassService returns.
 */
package com.zensarix.healthpass.di;

import com.zensarix.healthpass.api.service.HealthPassService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassModule_ProvideHealthPassServiceFactory implements Factory<HealthPassService> {
  private final HealthPassModule module;

  public HealthPassModule_ProvideHealthPassServiceFactory(HealthPassModule module) {
    this.module = module;
  }

  @Override
  public HealthPassService get() {
    // Each call goes back to the module, so whether callers share one service depends on what the
    // module method returns.
    return provideHealthPassService(module);
  }

  public static HealthPassModule_ProvideHealthPassServiceFactory create(HealthPassModule module) {
    return new HealthPassModule_ProvideHealthPassServiceFactory(module);
  }

  /**
   * Both get() and direct callers pass through here, so a null from the module always raises an
   * error instead of being returned.
   */
  public static HealthPassService provideHealthPassService(HealthPassModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHealthPassService());
  }
}
