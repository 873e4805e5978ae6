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

/**
 * Fills Ls8Activity's injected fields from the given providers. The inherited fields are set
 * through ZensaRixActivity_MembersInjector, and the one field Ls8Activity declares itself is set
 * here.
 */
public final class Ls8Activity_MembersInjector implements MembersInjector<Ls8Activity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * This has the same type as zensaRixRestAdapterProvider but fills a different field,
   * Ls8Activity.zensaRixAdapter. Because the constructor takes both by position, swapping them
   * still compiles but sets the wrong field.
   */
  private final Provider<ZensaRixRestAdapter> zensaRixAdapterProvider;

  public Ls8Activity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<ZensaRixRestAdapter> zensaRixAdapterProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.zensaRixAdapterProvider = zensaRixAdapterProvider;
  }

  public static MembersInjector<Ls8Activity> create(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<ZensaRixRestAdapter> zensaRixAdapterProvider) {
    return new Ls8Activity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, zensaRixAdapterProvider);
  }

  /**
   * Fields of the base class are set before the subclass field. Each provider's get() runs once
   * per call.
   */
  @Override
  public void injectMembers(Ls8Activity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    injectZensaRixAdapter(instance, zensaRixAdapterProvider.get());
  }

  /**
   * This assigns the field directly, so Ls8Activity.zensaRixAdapter must not be private. Being
   * static, it can also be called without an injector instance.
   */
  public static void injectZensaRixAdapter(Ls8Activity instance,
      ZensaRixRestAdapter zensaRixAdapter) {
    instance.zensaRixAdapter = zensaRixAdapter;
  }
}
