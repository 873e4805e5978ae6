/*
 * Holds nine providers and, when asked to inject a QuestionActivity, takes one value from each and
 * writes it into the activity. The static create method and the constructor only store the
 * providers, so no value is resolved until injectMembers runs. Six values go through the base
 * activity's static inject helpers and one goes through the onboarding base's helper. The last two
 * go through the static injectApi and injectPrefOrgInfo here, which can also be called on their
 * own to set a single field.
 */
package com.zensarix.organization;

import com.zensarix.activities.common.BaseOnBoardingActivity_MembersInjector;
import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for QuestionActivity. It fills fields declared on ZensaRixActivity, on
 * BaseOnBoardingActivity and on QuestionActivity itself.
 */
public final class QuestionActivity_MembersInjector implements MembersInjector<QuestionActivity> {
  /**
   * The providers are kept rather than their values, so each injectMembers call asks them again.
   * Whether that gives a new object or a shared one depends on how each provider is bound.
   */
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  private final Provider<Api> apiProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  /**
   * No provider is checked for null. A null provider only fails later, inside injectMembers, when
   * get is called on it.
   */
  public QuestionActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider, Provider<Api> apiProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.apiProvider = apiProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<QuestionActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider, Provider<Api> apiProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    return new QuestionActivity_MembersInjector(userInboxProvider, prefAppInfoProvider,
        realmControllerProvider, prefUserInfoProvider, loginStateProvider,
        zensaRixRestAdapterProvider, organizationDataSourceProvider, apiProvider,
        prefOrgInfoProvider);
  }

  @Override
  public void injectMembers(QuestionActivity instance) {
    // Superclass fields are set first, ZensaRixActivity's and then BaseOnBoardingActivity's,
    // followed by QuestionActivity's own fields. Each provider is asked exactly once per call.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // Fills the onboarding base's data source. The auth screens in this package read the current
    // organization from it through getLastSelected.
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance,
        organizationDataSourceProvider.get());
    // The activity's own fields are written last, so by the time these two are set every inherited
    // field already holds its value.
    injectApi(instance, apiProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
  }

  /**
   * Assigns the field directly with no check, so passing null leaves api null.
   */
  public static void injectApi(QuestionActivity instance, Api api) {
    instance.api = api;
  }

  /**
   * Same pattern as injectApi: a plain assignment to the activity's field, with no check.
   */
  public static void injectPrefOrgInfo(QuestionActivity instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }
}
