/*
 * Dagger member injector for EmailVerificationFragment: injectMembers takes one value from each
 * provider and writes it into the fragment's loginState and prefUserInfo fields. The static inject
 * methods take the instance directly, so a subclass injector can reuse them for these inherited
 * fields.
 */
package com.zensarix.fragments.startup.verify;

import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailVerificationFragment_MembersInjector implements MembersInjector<EmailVerificationFragment> {
  private final Provider<LoginState> loginStateProvider;
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public EmailVerificationFragment_MembersInjector(
      Provider<LoginState> loginStateProvider, Provider<PrefUserInfo> prefUserInfoProvider) {
    this.loginStateProvider = loginStateProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<EmailVerificationFragment> create(
      Provider<LoginState> loginStateProvider, Provider<PrefUserInfo> prefUserInfoProvider) {
    return new EmailVerificationFragment_MembersInjector(loginStateProvider, prefUserInfoProvider);
  }

  @Override
  public void injectMembers(EmailVerificationFragment instance) {
    // get() is called on each injection, so the fragment receives whatever each provider supplies
    // at that moment.
    injectLoginState(instance, loginStateProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  public static void injectLoginState(EmailVerificationFragment instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectPrefUserInfo(EmailVerificationFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
