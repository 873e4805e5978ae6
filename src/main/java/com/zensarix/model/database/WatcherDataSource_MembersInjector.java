/*
 * Fills WatcherDataSource's injected prefUserInfo field. create wraps a Provider, and
 * injectMembers takes a PrefUserInfo from that provider on every call and hands it to
 * injectPrefUserInfo. The field is assigned directly from this class, so it must stay visible
 * within the package.
 */
package com.zensarix.model.database;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatcherDataSource_MembersInjector implements MembersInjector<WatcherDataSource> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public WatcherDataSource_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {  
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<WatcherDataSource> create(Provider<PrefUserInfo> prefUserInfoProvider) {  
      return new WatcherDataSource_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(WatcherDataSource instance) {  
    // The provider is asked again on each injection, so whether instances share one PrefUserInfo
    // depends on that provider.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  public static void injectPrefUserInfo(WatcherDataSource instance, PrefUserInfo prefUserInfo) {  
    instance.prefUserInfo = prefUserInfo;
  }
}
