/*
 * Fills the three @Inject fields of PhoneVerificationFragment from providers. The create method
 * only wraps the providers. Each injectMembers call asks every provider again, so whether
 * instances are shared between fragments depends on the providers.
 */
package com.zensarix.fragments.startup.verify;

import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneVerificationFragment_MembersInjector implements MembersInjector<PhoneVerificationFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  public PhoneVerificationFragment_MembersInjector(Provider<Api> apiProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider) {
    this.apiProvider = apiProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
  }

  public static MembersInjector<PhoneVerificationFragment> create(
      Provider<Api> apiProvider, Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider) {
    return new PhoneVerificationFragment_MembersInjector(
        apiProvider, prefUserInfoProvider, loginStateProvider);
  }

  @Override
  public void injectMembers(PhoneVerificationFragment instance) {
    injectApi(instance, apiProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectLoginState(instance, loginStateProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works only because this class shares the
   * fragment's package.
   */
  public static void injectApi(PhoneVerificationFragment instance, Api api) {
    instance.api = api;
  }

  public static void injectPrefUserInfo(
      PhoneVerificationFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectLoginState(PhoneVerificationFragment instance, LoginState loginState) {
    instance.loginState = loginState;
  }
}
