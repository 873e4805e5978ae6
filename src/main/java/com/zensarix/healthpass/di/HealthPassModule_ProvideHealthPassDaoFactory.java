/*
 * Supplies a HealthPassDao by calling HealthPassModule.provideHealthPassDao on the module held at
 * construction.
 */
package com.zensarix.healthpass.di;

import com.zensarix.healthpass.db.HealthPassDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassModule_ProvideHealthPassDaoFactory implements Factory<HealthPassDao> {
  private final HealthPassModule module;

  public HealthPassModule_ProvideHealthPassDaoFactory(HealthPassModule module) {
    this.module = module;
  }

  @Override
  public HealthPassDao get() {
    return provideHealthPassDao(module);
  }

  public static HealthPassModule_ProvideHealthPassDaoFactory create(HealthPassModule module) {
    return new HealthPassModule_ProvideHealthPassDaoFactory(module);
  }

  /**
   * The static form lets a caller that already holds a module skip the factory object;
   * checkNotNullFromProvides throws instead of handing a null DAO onward.
   */
  public static HealthPassDao provideHealthPassDao(HealthPassModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHealthPassDao());
  }
}
