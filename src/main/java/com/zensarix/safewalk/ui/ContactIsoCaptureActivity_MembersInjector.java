/*
 * Fills the injected fields of ContactIsoCaptureActivity from seven providers. injectMembers first
 * assigns the six members declared by ZensaRixActivity through that class's static injectors, then
 * sets the activity's own prefUserInfo field last. Each injectMembers call calls get() once on
 * every provider, so whether instances are shared depends on how each provider was built.
 */
package com.zensarix.safewalk.ui;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactIsoCaptureActivity_MembersInjector implements MembersInjector<ContactIsoCaptureActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * A separate PrefUserInfo provider for the field that ContactIsoCaptureActivity declares,
   * distinct from prefUserInfoProvider, which feeds the ZensaRixActivity member.
   */
  private final Provider<PrefUserInfo> contactPrefUserInfoProvider;

  public ContactIsoCaptureActivity_MembersInjector(
      Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> contactPrefUserInfoProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.contactPrefUserInfoProvider = contactPrefUserInfoProvider;
  }

  /**
   * Static factory equivalent to the constructor. Argument order matters, because two parameters
   * share the PrefUserInfo type and cannot be told apart by type.
   */
  public static MembersInjector<ContactIsoCaptureActivity> create(
      Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> contactPrefUserInfoProvider) {
    return new ContactIsoCaptureActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, contactPrefUserInfoProvider);
  }

  @Override
  public void injectMembers(ContactIsoCaptureActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // Runs after the ZensaRixActivity injections, so this value lands on the subclass field
    // whatever the base class received.
    injectPrefUserInfo(instance, contactPrefUserInfoProvider.get());
  }

  /**
   * Assigns the package-visible prefUserInfo field directly. It can also be called on its own to
   * set only that field.
   */
  public static void injectPrefUserInfo(ContactIsoCaptureActivity instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
