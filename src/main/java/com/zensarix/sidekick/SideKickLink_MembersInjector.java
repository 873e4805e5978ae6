/*
 * Fills the organization data source and login state fields of a SideKickLink through Dagger
 * members injection, with one provider for each field. injectMembers asks each provider for a
 * value on every call, organization data source first and login state second, and hands each value
 * to a static setter. Other code can also call those setters directly to set a single field.
 */
package com.zensarix.sidekick;

import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.organization.OrganizationDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SideKickLink_MembersInjector implements MembersInjector<SideKickLink> {
  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  private final Provider<LoginState> loginStateProvider;

  public SideKickLink_MembersInjector(
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<LoginState> loginStateProvider) {
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.loginStateProvider = loginStateProvider;
  }

  /**
   * Does the same as the constructor, but lets callers build the injector through a static
   * factory.
   */
  public static MembersInjector<SideKickLink> create(
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<LoginState> loginStateProvider) {
    return new SideKickLink_MembersInjector(organizationDataSourceProvider, loginStateProvider);
  }

  @Override
  public void injectMembers(SideKickLink instance) {
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    injectLoginState(instance, loginStateProvider.get());
  }

  /**
   * Sets the field organizationDataSource.
   */
  public static void injectOrganizationDataSource(SideKickLink instance,
      OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }

  /**
   * Sets the field loginState.
   */
  public static void injectLoginState(SideKickLink instance, LoginState loginState) {
    instance.loginState = loginState;
  }
}
