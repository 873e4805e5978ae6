/*
 * Dagger members injector that sets four fields of an AboutAppChildFragment: app info preferences,
 * the server API, the location logger and the view model factory. create only wraps the providers;
 * nothing is resolved until injectMembers runs. injectMembers calls get() on each provider once
 * per call, in declaration order, and hands the value to a static setter. The setters write the
 * fields directly, so those fields cannot be private, and they can also be called on their own
 * with values already built.
 */
package com.zensarix.fragments.help;

import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.dorralio.locationlogger.data.LocationLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppChildFragment_MembersInjector implements MembersInjector<AboutAppChildFragment> {
  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<ZensarixServerApi> zensarixServerApiProvider;

  private final Provider<LocationLogger> locationLoggerProvider;

  private final Provider<AboutAppViewModel.Factory> viewModelFactoryProvider;

  public AboutAppChildFragment_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<ZensarixServerApi> zensarixServerApiProvider,
      Provider<LocationLogger> locationLoggerProvider,
      Provider<AboutAppViewModel.Factory> viewModelFactoryProvider) {
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.zensarixServerApiProvider = zensarixServerApiProvider;
    this.locationLoggerProvider = locationLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AboutAppChildFragment> create(
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<ZensarixServerApi> zensarixServerApiProvider,
      Provider<LocationLogger> locationLoggerProvider,
      Provider<AboutAppViewModel.Factory> viewModelFactoryProvider) {
    return new AboutAppChildFragment_MembersInjector(prefAppInfoProvider, zensarixServerApiProvider, locationLoggerProvider, viewModelFactoryProvider);
  }

  /**
   * Each call resolves values again; whether they are new objects or shared ones depends on how
   * each binding is scoped. An exception from one get() stops the remaining assignments.
   */
  @Override
  public void injectMembers(AboutAppChildFragment instance) {
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectZensarixServerApi(instance, zensarixServerApiProvider.get());
    injectLocationLogger(instance, locationLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Overwrites any value already in the field; a null argument is stored as is.
   */
  public static void injectPrefAppInfo(AboutAppChildFragment instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectZensarixServerApi(AboutAppChildFragment instance,
      ZensarixServerApi zensarixServerApi) {
    instance.zensarixServerApi = zensarixServerApi;
  }

  public static void injectLocationLogger(AboutAppChildFragment instance,
      LocationLogger locationLogger) {
    instance.locationLogger = locationLogger;
  }

  public static void injectViewModelFactory(AboutAppChildFragment instance,
      AboutAppViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
