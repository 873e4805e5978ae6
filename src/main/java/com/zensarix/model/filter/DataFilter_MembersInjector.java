/*
 * A Dagger members injector that fills DataFilter's prefAppInfo field with a value from a
 * provider.
 */
package com.zensarix.model.filter;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataFilter_MembersInjector implements MembersInjector<DataFilter> {
  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public DataFilter_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<DataFilter> create(Provider<PrefAppInfo> prefAppInfoProvider) {
    return new DataFilter_MembersInjector(prefAppInfoProvider);
  }

  @Override
  public void injectMembers(DataFilter instance) {
    // Each call asks the provider again. Whether it returns a new or a shared instance depends on
    // how the provider is bound.
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  public static void injectPrefAppInfo(DataFilter instance, PrefAppInfo prefAppInfo) {
    // Writes the field directly, which works because the field is package-private and this class
    // is in the same package.
    instance.prefAppInfo = prefAppInfo;
  }
}
