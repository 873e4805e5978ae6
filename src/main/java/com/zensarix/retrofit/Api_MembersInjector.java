/*
 * Sets the prefUserInfo, zensarixServerApi and clientProvider fields of an existing Api object.
 * The three providers are kept from construction, and injectMembers takes one value from each and
 * passes it to the matching static setter. Each setter writes the field directly, so those fields
 * must stay visible within this package. The static setters can also be called on their own to set
 * a single field.
 */
package com.zensarix.retrofit;

import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.retrofit.client.ClientProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Api_MembersInjector implements MembersInjector<Api> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;
  private final Provider<ZensarixServerApi> zensarixServerApiProvider;
  private final Provider<ClientProvider> clientProvider;

  public Api_MembersInjector(
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<ZensarixServerApi> zensarixServerApiProvider,
      Provider<ClientProvider> clientProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.zensarixServerApiProvider = zensarixServerApiProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<Api> create(
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<ZensarixServerApi> zensarixServerApiProvider,
      Provider<ClientProvider> clientProvider) {
    return new Api_MembersInjector(prefUserInfoProvider, zensarixServerApiProvider, clientProvider);
  }

  @Override
  public void injectMembers(Api instance) {
    // Each provider is asked once per call, in field order; whether it returns the same instance
    // every time depends on how that provider is bound.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectZensarixServerApi(instance, zensarixServerApiProvider.get());
    injectClientProvider(instance, clientProvider.get());
  }

  public static void injectPrefUserInfo(Api instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectZensarixServerApi(Api instance, ZensarixServerApi zensarixServerApi) {
    instance.zensarixServerApi = zensarixServerApi;
  }

  public static void injectClientProvider(Api instance, ClientProvider clientProvider) {
    instance.clientProvider = clientProvider;
  }
}
