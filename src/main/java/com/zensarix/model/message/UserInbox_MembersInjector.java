/*
 * Fills six fields of a UserInbox as a Dagger members injector. One Provider is held for each
 * dependency. injectMembers asks each provider for a value and writes it straight into the
 * matching field through the static inject methods. Those static methods can also be called on
 * their own to set a single field without the providers.
 */
package com.zensarix.model.message;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.retrofit.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInbox_MembersInjector implements MembersInjector<UserInbox> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets its values from get()
   * at that moment, in whatever scope each provider gives.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<Api> apiProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  public UserInbox_MembersInjector(
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<Api> apiProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<LoginState> loginStateProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.apiProvider = apiProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.loginStateProvider = loginStateProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
  }

  /**
   * Static factory that only forwards the same six providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<UserInbox> create(
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<Api> apiProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<LoginState> loginStateProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider) {
    return new UserInbox_MembersInjector(
        prefUserInfoProvider,
        apiProvider,
        realmControllerProvider,
        zensaRixApplicationProvider,
        loginStateProvider,
        organizationDataSourceProvider);
  }

  @Override
  public void injectMembers(UserInbox instance) {
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectApi(instance, apiProvider.get());
    injectRealmController(instance, realmControllerProvider.get());
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
  }

  /**
   * Each static setter assigns directly to a field of the instance, so those UserInbox fields must
   * not be private; both classes share this package.
   */
  public static void injectPrefUserInfo(UserInbox instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectApi(UserInbox instance, Api api) {
    instance.api = api;
  }

  public static void injectRealmController(UserInbox instance, RealmController realmController) {
    instance.realmController = realmController;
  }

  public static void injectZensaRixApplication(
      UserInbox instance, ZensaRixApplication zensaRixApplication) {
    instance.zensaRixApplication = zensaRixApplication;
  }

  public static void injectLoginState(UserInbox instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectOrganizationDataSource(
      UserInbox instance, OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }
}
