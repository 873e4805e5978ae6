/*
 * A Dagger members injector that fills the three @Inject preference fields of an already built
 * LoginState. injectMembers takes one instance from each provider and assigns it through the
 * static inject methods. Those methods can write the fields directly because the fields are
 * package-private and live in the same package.
 */
package com.zensarix.model.preferences.objects;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginState_MembersInjector implements MembersInjector<LoginState> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  public LoginState_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefOrgInfo> prefOrgInfoProvider) {  

    this.prefUserInfoProvider = prefUserInfoProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
  }

  public static MembersInjector<LoginState> create(Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefOrgInfo> prefOrgInfoProvider) {  
      return new LoginState_MembersInjector(prefUserInfoProvider, prefAppInfoProvider, prefOrgInfoProvider);
  }

  @Override 
  public void injectMembers(LoginState instance) {  
    // get() is called anew on each injection, so whether LoginStates share helper instances
    // depends on how the providers are scoped.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
  }

  public static void injectPrefUserInfo(LoginState instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefAppInfo(LoginState instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefOrgInfo(LoginState instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }
}
