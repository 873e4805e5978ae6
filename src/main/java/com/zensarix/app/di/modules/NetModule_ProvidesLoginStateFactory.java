/*
 * Supplies a LoginState that NetModule builds from the application. get obtains the application
 * from its provider on each call and passes it to the static providesLoginState.
 */
package com.zensarix.app.di.modules;

import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesLoginStateFactory implements Factory<LoginState> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesLoginStateFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public LoginState get() {
    return providesLoginState(module, zensaRixApplicationProvider.get());
  }

  /**
   * create only stores the module and provider; nothing is built until get runs.
   */
  public static NetModule_ProvidesLoginStateFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesLoginStateFactory(module, zensaRixApplicationProvider);
  }

  public static LoginState providesLoginState(NetModule instance, ZensaRixApplication application) {
    // Wraps the module call in checkNotNullFromProvides, which throws rather than letting a null
    // LoginState reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginState(application));
  }
}
