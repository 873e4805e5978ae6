/*
 * Fills the five injected fields of an OrganizationDataSource after it has been constructed,
 * implementing Dagger's MembersInjector. The constructor or the static create factory stores the
 * five providers. Each injectMembers call asks every provider for a value and passes it to the
 * matching static inject method, which assigns the field directly. The static methods can also be
 * called alone to set one field. Because the assignments are direct, the target fields must stay
 * visible to this package.
 */
package com.zensarix.organization;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationDataSource_MembersInjector implements MembersInjector<OrganizationDataSource> {
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<AppInitializer> initializerProvider;

  /**
   * Only stores the providers and does not call them, so no dependency is fetched until
   * injectMembers runs.
   */
  public OrganizationDataSource_MembersInjector(
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<AppInitializer> initializerProvider) {
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.initializerProvider = initializerProvider;
  }

  /**
   * Does the same as the constructor, but the caller gets back the MembersInjector interface type.
   */
  public static MembersInjector<OrganizationDataSource> create(
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<AppInitializer> initializerProvider) {
    return new OrganizationDataSource_MembersInjector(
        zensaRixApplicationProvider,
        prefUserInfoProvider,
        prefOrgInfoProvider,
        loginStateProvider,
        initializerProvider);
  }

  @Override
  public void injectMembers(OrganizationDataSource instance) {
    // Fields are set in this order: application, user info, org info, login state, initializer.
    // Every injection calls get() again for each field, so injecting the same instance twice
    // overwrites all five with fresh provider results.
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectInitializer(instance, initializerProvider.get());
  }

  public static void injectZensaRixApplication(
      OrganizationDataSource instance, ZensaRixApplication zensaRixApplication) {
    // This and the methods below do a plain assignment with no null check, so a null provider
    // value is stored unchanged.
    instance.zensaRixApplication = zensaRixApplication;
  }

  public static void injectPrefUserInfo(OrganizationDataSource instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefOrgInfo(OrganizationDataSource instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }

  public static void injectLoginState(OrganizationDataSource instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectInitializer(
      OrganizationDataSource instance, AppInitializer initializer) {
    instance.initializer = initializer;
  }
}
