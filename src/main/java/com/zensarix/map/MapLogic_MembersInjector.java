/*
 * Supplies MapLogic's injected PrefUserInfo. Each injectMembers call takes one instance from the
 * provider and writes it straight into the field, which is why that field is package-visible
 * rather than private.
 */
package com.zensarix.map;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapLogic_MembersInjector implements MembersInjector<MapLogic> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public MapLogic_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  public static MembersInjector<MapLogic> create(Provider<PrefUserInfo> prefUserInfoProvider) {
    return new MapLogic_MembersInjector(prefUserInfoProvider);
  }

  @Override
  public void injectMembers(MapLogic instance) {
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
  }

  public static void injectPrefUserInfo(MapLogic instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
