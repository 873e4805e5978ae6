/*
 * Fills StartActivity's injected fields from the nine providers kept since construction.
 * injectMembers first hands six values to the shared ZensaRixActivity setters. It then sets the
 * three fields StartActivity declares itself, prefUserInfo, prefAppInfo and loginState, through
 * the static setters here. Each call fetches every value anew, in the order the calls appear in
 * injectMembers.
 */
package com.zensarix.activities;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * The providers ending in 2 share types with the inherited ones but feed StartActivity's own
   * fields. Whether both sides receive the same instance depends on each provider's scope.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  private final Provider<PrefAppInfo> prefAppInfoProvider2;

  private final Provider<LoginState> loginStateProvider2;

  /**
   * Parameters are matched by position only. Three pairs share a type, so a swap inside any pair
   * still compiles but routes values to the wrong fields.
   */
  public StartActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2, Provider<PrefAppInfo> prefAppInfoProvider2,
      Provider<LoginState> loginStateProvider2) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
    this.prefAppInfoProvider2 = prefAppInfoProvider2;
    this.loginStateProvider2 = loginStateProvider2;
  }

  /**
   * Returns a new injector on each call. Since injectMembers changes no injector state, one
   * injector can serve any number of StartActivity instances.
   */
  public static MembersInjector<StartActivity> create(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2, Provider<PrefAppInfo> prefAppInfoProvider2,
      Provider<LoginState> loginStateProvider2) {
    return new StartActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, prefUserInfoProvider2, prefAppInfoProvider2, loginStateProvider2);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // A provider that throws here stops injection and leaves every later field, including
    // StartActivity's own three, unassigned.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // These run after the inherited setters for the same types, so where both write one field, the
    // value from the provider ending in 2 is the one that remains.
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
    injectPrefAppInfo(instance, prefAppInfoProvider2.get());
    injectLoginState(instance, loginStateProvider2.get());
  }

  /**
   * Writes the field directly, which works because StartActivity's injected fields carry no access
   * modifier. Making one of them private would stop this class from compiling.
   */
  public static void injectPrefUserInfo(StartActivity instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefAppInfo(StartActivity instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  /**
   * Static, so a single field can be set without creating an injector.
   */
  public static void injectLoginState(StartActivity instance, LoginState loginState) {
    instance.loginState = loginState;
  }
}
