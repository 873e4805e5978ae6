/*
 * Fills six dependency fields of an EditProfileFragment from providers handed over at
 * construction. injectMembers asks every provider for one value, in a fixed order, and passes each
 * value to the matching static inject method, which writes it straight into the fragment's field.
 * The static methods can also be called on their own with a value already in hand. Whether a
 * provider returns a fresh object or a shared one on each call is up to the provider.
 */
package com.zensarix.fragments.user;

import android.telephony.TelephonyManager;

import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<Api> apiProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs, so
   * building the injector does nothing to any fragment.
   */
  public EditProfileFragment_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<Api> apiProvider, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<LoginState> loginStateProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.apiProvider = apiProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.loginStateProvider = loginStateProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, returning the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EditProfileFragment> create(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<Api> apiProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<LoginState> loginStateProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider) {
    return new EditProfileFragment_MembersInjector(prefUserInfoProvider, apiProvider, telephonyManagerProvider, loginStateProvider, prefAppInfoProvider, realmControllerProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // Every call to injectMembers calls get() on every provider again, so injecting the same
    // fragment twice can replace all six fields with new values.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectApi(instance, apiProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectRealmController(instance, realmControllerProvider.get());
  }

  /**
   * Overwrites the field without checks, so a null argument leaves the fragment with a null field;
   * the field must be visible from this package for the assignment to compile.
   */
  public static void injectPrefUserInfo(EditProfileFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectApi(EditProfileFragment instance, Api api) {
    instance.api = api;
  }

  public static void injectTelephonyManager(EditProfileFragment instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectLoginState(EditProfileFragment instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectPrefAppInfo(EditProfileFragment instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectRealmController(EditProfileFragment instance,
      RealmController realmController) {
    instance.realmController = realmController;
  }
}
