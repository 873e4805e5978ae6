/*
 * Dagger member injector for OrgEmailVerificationFragment, which carries two PrefUserInfo fields:
 * the one declared in EmailVerificationFragment and the one this subclass redeclares.
 * injectMembers first fills the inherited fields through
 * EmailVerificationFragment_MembersInjector's static methods. It then fills the subclass's own
 * prefUserInfo and api, each from its own provider.
 */
package com.zensarix.fragments.startup.verify;

import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgEmailVerificationFragment_MembersInjector implements MembersInjector<OrgEmailVerificationFragment> {
  private final Provider<LoginState> loginStateProvider;
  private final Provider<PrefUserInfo> prefUserInfoProvider;
  /**
   * Feeds the subclass's field, kept apart from prefUserInfoProvider, which feeds the parent's
   * field of the same name.
   */
  private final Provider<PrefUserInfo> orgPrefUserInfoProvider;
  private final Provider<Api> apiProvider;

  public OrgEmailVerificationFragment_MembersInjector(
      Provider<LoginState> loginStateProvider, Provider<PrefUserInfo> prefUserInfoProvider, 
      Provider<PrefUserInfo> orgPrefUserInfoProvider, Provider<Api> apiProvider) {
    this.loginStateProvider = loginStateProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.orgPrefUserInfoProvider = orgPrefUserInfoProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<OrgEmailVerificationFragment> create(
      Provider<LoginState> loginStateProvider, Provider<PrefUserInfo> prefUserInfoProvider, 
      Provider<PrefUserInfo> orgPrefUserInfoProvider, Provider<Api> apiProvider) {
    return new OrgEmailVerificationFragment_MembersInjector(loginStateProvider, prefUserInfoProvider, orgPrefUserInfoProvider, apiProvider);
  }

  @Override
  public void injectMembers(OrgEmailVerificationFragment instance) {
    EmailVerificationFragment_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    EmailVerificationFragment_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    // Runs after the parent's injectPrefUserInfo, so both fields end up set.
    injectPrefUserInfo(instance, orgPrefUserInfoProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Field access follows the parameter's static type, so this sets the subclass's prefUserInfo and
   * not the inherited one.
   */
  public static void injectPrefUserInfo(OrgEmailVerificationFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectApi(OrgEmailVerificationFragment instance, Api api) {
    instance.api = api;
  }
}
