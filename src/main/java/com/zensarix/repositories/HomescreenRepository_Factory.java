/*
 * Dagger factory that assembles a HomescreenRepository from eight dependencies: location client,
 * geocoder, homescreen service and config DAO, information provider, application, left-menu
 * provider and Gson builder. The constructor and create() only store the Providers. get() pulls
 * one value from each and passes them to newInstance, which calls the repository constructor in a
 * fixed argument order. Callers that already hold the values can call newInstance directly and
 * skip the providers.
 */
package com.zensarix.repositories;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.GsonBuilder;
import com.zensarix.api.homescreen.HomescreenService;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.db.dao.HomescreenConfigDao;
import com.zensarix.model.webservice.aws.OrganizationLeftMenuProvider;
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;
import com.dorralio.nxtenterprise.location.LsGeocoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomescreenRepository_Factory implements Factory<HomescreenRepository> {
  /**
   * The provider fields are final and read only in get(), so the factory holds no repository state
   * between calls.
   */
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  private final Provider<LsGeocoder> geocoderProvider;

  private final Provider<HomescreenService> homescreenServiceProvider;

  private final Provider<HomescreenConfigDao> homescreenConfigDaoProvider;

  private final Provider<Ls7InformationProvider> ls7InformationProvider;

  private final Provider<ZensaRixApplication> providesApplicationProvider;

  private final Provider<OrganizationLeftMenuProvider> organizationLeftMenuProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the
   * dependencies yet.
   */
  public HomescreenRepository_Factory(Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<HomescreenService> homescreenServiceProvider,
      Provider<HomescreenConfigDao> homescreenConfigDaoProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider,
      Provider<ZensaRixApplication> providesApplicationProvider,
      Provider<OrganizationLeftMenuProvider> organizationLeftMenuProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    this.locationClientProvider = locationClientProvider;
    this.geocoderProvider = geocoderProvider;
    this.homescreenServiceProvider = homescreenServiceProvider;
    this.homescreenConfigDaoProvider = homescreenConfigDaoProvider;
    this.ls7InformationProvider = ls7InformationProvider;
    this.providesApplicationProvider = providesApplicationProvider;
    this.organizationLeftMenuProvider = organizationLeftMenuProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public HomescreenRepository get() {
    // Calls every provider once per get(), in constructor-parameter order, and builds a new
    // repository each time. Whether the dependencies themselves are new depends on how each
    // provider is scoped.
    return newInstance(locationClientProvider.get(), geocoderProvider.get(),
        homescreenServiceProvider.get(), homescreenConfigDaoProvider.get(),
        ls7InformationProvider.get(), providesApplicationProvider.get(),
        organizationLeftMenuProvider.get(), gsonBuilderProvider.get());
  }

  /**
   * Static entry point that does exactly what the constructor does; it exists alongside it so both
   * forms are available to callers.
   */
  public static HomescreenRepository_Factory create(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<HomescreenService> homescreenServiceProvider,
      Provider<HomescreenConfigDao> homescreenConfigDaoProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider,
      Provider<ZensaRixApplication> providesApplicationProvider,
      Provider<OrganizationLeftMenuProvider> organizationLeftMenuProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    return new HomescreenRepository_Factory(locationClientProvider, geocoderProvider, homescreenServiceProvider, homescreenConfigDaoProvider, ls7InformationProvider, providesApplicationProvider, organizationLeftMenuProvider, gsonBuilderProvider);
  }

  /**
   * Builds the repository straight from ready values with no providers involved. get() routes
   * through here, so the argument order for the HomescreenRepository constructor is kept in this
   * one place.
   */
  public static HomescreenRepository newInstance(FusedLocationProviderClient locationClient,
      LsGeocoder geocoder, HomescreenService homescreenService,
      HomescreenConfigDao homescreenConfigDao, Ls7InformationProvider ls7InformationProvider,
      ZensaRixApplication providesApplication,
      OrganizationLeftMenuProvider organizationLeftMenuProvider, GsonBuilder gsonBuilder) {
    return new HomescreenRepository(locationClient, geocoder, homescreenService, homescreenConfigDao, ls7InformationProvider, providesApplication, organizationLeftMenuProvider, gsonBuilder);
  }
}
