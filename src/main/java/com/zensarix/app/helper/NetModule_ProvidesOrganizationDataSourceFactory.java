/*
 * Produces the OrganizationDataSource binding. get() fetches the application from its provider,
 * passes it to NetModule.providesOrganizationDataSource, and rejects a null result with
 * NullPointerException.
 */
package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.organization.OrganizationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesOrganizationDataSourceFactory implements Factory<OrganizationDataSource> {
  private final NetModule module;
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvidesOrganizationDataSourceFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public OrganizationDataSource get() {
    // The object is created with new in the module, so its own @Inject fields stay unset until
    // NetComponent.inject(OrganizationDataSource) is called on it.
    return Preconditions.checkNotNull(module.providesOrganizationDataSource(zensaRixApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationDataSource> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesOrganizationDataSourceFactory(module, zensaRixApplicationProvider);
  }
}
