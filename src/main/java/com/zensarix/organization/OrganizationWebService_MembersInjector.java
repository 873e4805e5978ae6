/*
 * Sets the two injected fields of an OrganizationWebService, the user preferences and the REST
 * adapter, from providers it stores. The web service builds its client from the adapter field, so
 * that field must be set before the client is built.
 */
package com.zensarix.organization;

import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationWebService_MembersInjector implements MembersInjector<OrganizationWebService> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  public OrganizationWebService_MembersInjector(
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
  }

  /**
   * Works like the constructor: the providers are only kept here, and get() is not called until
   * injectMembers runs.
   */
  public static MembersInjector<OrganizationWebService> create(
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider) {
    return new OrganizationWebService_MembersInjector(
        prefUserInfoProvider, zensaRixRestAdapterProvider);
  }

  @Override
  public void injectMembers(OrganizationWebService instance) {
    // prefUserInfo is injected first, then zensaRixRestAdapter. Both fields must stay non-private
    // for the direct assignments below.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
  }

  /**
   * Both inject methods are direct writes, so a null from a provider is stored as is.
   */
  public static void injectPrefUserInfo(OrganizationWebService instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectZensaRixRestAdapter(
      OrganizationWebService instance, ZensaRixRestAdapter zensaRixRestAdapter) {
    instance.zensaRixRestAdapter = zensaRixRestAdapter;
  }
}
