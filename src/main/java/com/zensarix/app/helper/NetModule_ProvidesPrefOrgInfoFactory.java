/*
 * Supplies PrefOrgInfo from NetModule.providesPrefOrgInfo, which takes no arguments, so this
 * factory needs only the module and no providers.
 */
package com.zensarix.app.helper;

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
    // No caching happens here; each call creates a fresh PrefOrgInfo.
    return Preconditions.checkNotNull(module.providesPrefOrgInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefOrgInfo> create(NetModule module) {
    return new NetModule_ProvidesPrefOrgInfoFactory(module);
  }
}
