/*
 * Supplies PrefUserInfo on request by passing the application, fetched from its provider on each
 * get(), to the module's providesPrefUserInfo method. A null result is not returned: it raises a
 * NullPointerException carrying the message below. create() builds the factory from the same two
 * arguments.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesPrefUserInfoFactory implements Factory<PrefUserInfo> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesPrefUserInfoFactory(NetModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public PrefUserInfo get() {
    return Preconditions.checkNotNull(module.providesPrefUserInfo(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefUserInfo> create(NetModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesPrefUserInfoFactory(module, zensaRixApplicationProvider);
  }
}
