/*
 * Supplies EmergencyActivity's injected fields from seven providers, calling get() on each at
 * injection time, so whether an instance is shared is decided by the provider. Instances come from
 * create or the constructor, which take the same arguments in the same order.
 */
package com.zensarix.activities.sub;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for EmergencyActivity. It fills the fields inherited from ZensaRixActivity
 * first, then the activity's own prefUserInfo.
 */
public final class EmergencyActivity_MembersInjector implements MembersInjector<EmergencyActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * The second PrefUserInfo provider feeds the subclass field. The first feeds the field declared
   * on ZensaRixActivity.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  /**
   * Order matters because two parameters share the PrefUserInfo type; swapping
   * prefUserInfoProvider and prefUserInfoProvider2 would still compile but fill the wrong fields.
   */
  public EmergencyActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
  }

  /**
   * Static factory equivalent to the constructor, with the identical parameter order.
   */
  public static MembersInjector<EmergencyActivity> create(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2) {
    return new EmergencyActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, prefUserInfoProvider2);
  }

  @Override
  public void injectMembers(EmergencyActivity instance) {
    // Base-class fields go through ZensaRixActivity_MembersInjector's static helpers, one provider
    // each.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // The subclass field is set last; because EmergencyActivity declares its own prefUserInfo,
    // this assignment targets that field, not the inherited one.
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
  }

  /**
   * Direct field assignment requires prefUserInfo to be non-private, and this class shares
   * EmergencyActivity's package.
   */
  public static void injectPrefUserInfo(EmergencyActivity instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
