/*
 * Dagger factory for TipHistoryCore: get asks the provider for an organization data source and
 * passes it to newInstance, which calls the constructor.
 */
package com.zensarix.tip;

import com.zensarix.organization.OrganizationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipHistoryCore_Factory implements Factory<TipHistoryCore> {
  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  public TipHistoryCore_Factory(Provider<OrganizationDataSource> organizationDataSourceProvider) {
    this.organizationDataSourceProvider = organizationDataSourceProvider;
  }

  @Override
  public TipHistoryCore get() {
    return newInstance(organizationDataSourceProvider.get());
  }

  public static TipHistoryCore_Factory create(
      Provider<OrganizationDataSource> organizationDataSourceProvider) {
    return new TipHistoryCore_Factory(organizationDataSourceProvider);
  }

  /**
   * Builds a core from an explicit data source without going through a provider; each call returns
   * a new object.
   */
  public static TipHistoryCore newInstance(OrganizationDataSource organizationDataSource) {
    return new TipHistoryCore(organizationDataSource);
  }
}
