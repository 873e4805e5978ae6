/*
 * Supplies the OrganizationDataSource that NetModule builds from the application. get pulls the
 * application from its provider and passes it to the static method, which rejects a null result.
 */
package com.zensarix.app.di.modules;

import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.app.ZensaRixApplication;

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
    // The provider is queried on each get; this factory keeps no instance of its own.
    return providesOrganizationDataSource(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvidesOrganizationDataSourceFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvidesOrganizationDataSourceFactory(module, zensaRixApplicationProvider);
  }

  public static OrganizationDataSource providesOrganizationDataSource(NetModule instance, ZensaRixApplication application) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // provision time.
    return Preconditions.checkNotNullFromProvides(instance.providesOrganizationDataSource(application));
  }
}
