/*
 * Dagger members injector for CartelSelectActivity. It holds one provider per injected field, and
 * injectMembers calls each provider's get and writes the value into fields declared on
 * ZensaRixActivity, BaseOnBoardingActivity, BaseOrganizationSelectActivity and the activity
 * itself, using each class's static inject methods. The same type appears more than once, three
 * PrefUserInfo and two PrefAppInfo providers, because several class levels each declare their own
 * field of that type. Whether those fields end up with the same instance depends on how the
 * component binds the type.
 */
package com.zensarix.organization;

import com.zensarix.activities.common.BaseOnBoardingActivity_MembersInjector;
import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its final providers, so one instance can inject any number of activities.
 */
public final class CartelSelectActivity_MembersInjector implements MembersInjector<CartelSelectActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  /**
   * First of three PrefUserInfo providers: this one fills ZensaRixActivity's field, the second
   * fills BaseOrganizationSelectActivity's, and the third fills CartelSelectActivity's own.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  /**
   * Second PrefAppInfo provider, used for BaseOrganizationSelectActivity's field rather than
   * ZensaRixActivity's.
   */
  private final Provider<PrefAppInfo> prefAppInfoProvider2;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider3;

  /**
   * The parameters are positional and several share a type, so swapping two providers of the same
   * type would still compile but would fill the wrong fields.
   */
  public CartelSelectActivity_MembersInjector(Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider, Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider, Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider, Provider<OrganizationDataSource> organizationDataSourceProvider, Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider2, Provider<ZensaRixApplication> zensaRixApplicationProvider, Provider<PrefUserInfo> prefUserInfoProvider3) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.prefAppInfoProvider2 = prefAppInfoProvider2;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.prefUserInfoProvider3 = prefUserInfoProvider3;
  }

  /**
   * Static factory the component uses; it passes the twelve providers through in the same order as
   * the constructor.
   */
  public static MembersInjector<CartelSelectActivity> create(Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider, Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider, Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider, Provider<OrganizationDataSource> organizationDataSourceProvider, Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider2, Provider<ZensaRixApplication> zensaRixApplicationProvider, Provider<PrefUserInfo> prefUserInfoProvider3) {
    return new CartelSelectActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, organizationDataSourceProvider, prefAppInfoProvider2, prefOrgInfoProvider, prefUserInfoProvider2, zensaRixApplicationProvider, prefUserInfoProvider3);
  }

  /**
   * Injection order is ZensaRixActivity fields, then BaseOnBoardingActivity, then
   * BaseOrganizationSelectActivity, and finally this class.
   */
  @Override
  public void injectMembers(CartelSelectActivity instance) {
    // Provider.get is called once per field on each injection, so an unscoped binding hands each
    // field its own new instance.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider2.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider2.get());
    BaseOrganizationSelectActivity_MembersInjector.injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
    // Runs last, after all superclass fields are set, so the subclass field is written after them.
    injectPrefUserInfo(instance, prefUserInfoProvider3.get());
  }

  /**
   * Static so other generated code can call it. It writes the field directly, which is why
   * prefUserInfo in the activity is not private.
   */
  public static void injectPrefUserInfo(CartelSelectActivity instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
