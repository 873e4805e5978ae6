/*
 * Fills a ZensaRixActivity's dependency fields after the activity has been constructed. The
 * instance holds six Providers, and injectMembers asks each one for a value, then hands that value
 * to a static setter that writes the matching field. The static setters can also be called alone
 * to set one field with a chosen value. The constructor and create take the providers in the same
 * order. Every parameter has a distinct type, so a call that swaps two of them fails to compile.
 */
package com.zensarix.activities.common;

import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ZensaRixActivity. It fills six fields after the activity is
 * constructed, so those fields must stay assignable from this package; making one private breaks
 * the static setters below.
 */
public final class ZensaRixActivity_MembersInjector implements MembersInjector<ZensaRixActivity> {
  /**
   * Providers are kept unresolved, so get() is called again on every injectMembers call. Whether
   * each call yields a new object or a shared one depends on the provider, not on this class.
   */
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  public ZensaRixActivity_MembersInjector(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
  }

  /**
   * The static factory only forwards its arguments to the constructor. It returns the
   * MembersInjector interface type rather than the concrete class.
   */
  public static MembersInjector<ZensaRixActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider) {
    return new ZensaRixActivity_MembersInjector(
        userInboxProvider,
        prefAppInfoProvider,
        realmControllerProvider,
        prefUserInfoProvider,
        loginStateProvider,
        zensaRixRestAdapterProvider);
  }

  @Override
  public void injectMembers(ZensaRixActivity instance) {
    injectUserInbox(instance, userInboxProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectRealmController(instance, realmControllerProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
  }

  public static void injectUserInbox(ZensaRixActivity instance, UserInbox userInbox) {
    // This is a plain field write with no null check, so a provider that returns null leaves the
    // field null.
    instance.userInbox = userInbox;
  }

  public static void injectPrefAppInfo(ZensaRixActivity instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectRealmController(
      ZensaRixActivity instance, RealmController realmController) {
    instance.realmController = realmController;
  }

  public static void injectPrefUserInfo(ZensaRixActivity instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectLoginState(ZensaRixActivity instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectZensaRixRestAdapter(
      ZensaRixActivity instance, ZensaRixRestAdapter zensaRixRestAdapter) {
    // This is the last field written by injectMembers, so once it is set, every injected field has
    // been assigned.
    instance.zensaRixRestAdapter = zensaRixRestAdapter;
  }
}
