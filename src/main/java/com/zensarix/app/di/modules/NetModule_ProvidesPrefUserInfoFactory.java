/*
 * Supplies PrefUserInfo that NetModule builds from the application. get resolves that application
 * through the provider and goes through the static method.
 */
package com.zensarix.app.di.modules;

import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesPrefUserInfoFactory implements Factory<PrefUserInfo> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesPrefUserInfoFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public PrefUserInfo get() {
    // Nothing is cached: each get fetches the application and asks the module anew.
    return providesPrefUserInfo(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvidesPrefUserInfoFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    // create stores its two arguments for later and calls neither of them.
    return new NetModule_ProvidesPrefUserInfoFactory(module, zensaRixApplicationProvider);
  }

  public static PrefUserInfo providesPrefUserInfo(NetModule instance, ZensaRixApplication application) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException before it is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesPrefUserInfo(application));
  }
}
