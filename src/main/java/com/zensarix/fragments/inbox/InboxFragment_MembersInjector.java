/*
 * Dagger members injector that fills four fields of an InboxFragment: the user inbox, the Realm
 * controller, the Retrofit API and user info preferences. injectMembers resolves each provider
 * once per call, in declaration order, and passes the value to a static setter. Each setter writes
 * the field directly, so the fields must be visible in this package. create only stores the
 * providers.
 */
package com.zensarix.fragments.inbox;

import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public InboxFragment_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<RealmController> realmControllerProvider, Provider<Api> apiProvider,
      Provider<PrefUserInfo> prefUserInfoProvider) {
    this.userInboxProvider = userInboxProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.apiProvider = apiProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<InboxFragment> create(Provider<UserInbox> userInboxProvider,
      Provider<RealmController> realmControllerProvider, Provider<Api> apiProvider,
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new InboxFragment_MembersInjector(userInboxProvider, realmControllerProvider, apiProvider, prefUserInfoProvider);
  }

  /**
   * An exception from any provider's get() stops injection partway, leaving the later fields
   * unset.
   */
  @Override
  public void injectMembers(InboxFragment instance) {
    injectUserInbox(instance, userInboxProvider.get());
    injectRealmController(instance, realmControllerProvider.get());
    injectApi(instance, apiProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  /**
   * Can be called directly with an existing value, bypassing the providers; any earlier value in
   * the field is replaced.
   */
  public static void injectUserInbox(InboxFragment instance, UserInbox userInbox) {
    instance.userInbox = userInbox;
  }

  public static void injectRealmController(InboxFragment instance,
      RealmController realmController) {
    instance.realmController = realmController;
  }

  public static void injectApi(InboxFragment instance, Api api) {
    instance.api = api;
  }

  public static void injectPrefUserInfo(InboxFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
