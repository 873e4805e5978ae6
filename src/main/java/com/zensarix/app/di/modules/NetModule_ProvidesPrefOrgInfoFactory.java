/*
 * Supplies PrefOrgInfo from NetModule, which takes no arguments for it.
 */
package com.zensarix.app.di.modules;

import com.zensarix.model.preferences.objects.PrefOrgInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesPrefOrgInfoFactory implements Factory<PrefOrgInfo> {
  private final NetModule module;

  public NetModule_ProvidesPrefOrgInfoFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public PrefOrgInfo get() {
    // Delegates to the static method, so every get calls the module again.
    return providesPrefOrgInfo(module);
  }

  public static NetModule_ProvidesPrefOrgInfoFactory create(NetModule module) {
    return new NetModule_ProvidesPrefOrgInfoFactory(module);
  }

  public static PrefOrgInfo providesPrefOrgInfo(NetModule instance) {
    // The module's result must be non-null; checkNotNullFromProvides throws otherwise.
    return Preconditions.checkNotNullFromProvides(instance.providesPrefOrgInfo());
  }
}
