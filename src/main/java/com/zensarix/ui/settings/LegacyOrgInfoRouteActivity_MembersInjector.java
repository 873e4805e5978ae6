/*
 * Fills the prefAppInfo field of a LegacyOrgInfoRouteActivity through Dagger: create wraps a
 * Provider, injectMembers asks it for a value and hands that value to injectPrefAppInfo, which
 * writes the field directly.
 */
package com.zensarix.ui.settings;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyOrgInfoRouteActivity_MembersInjector implements MembersInjector<LegacyOrgInfoRouteActivity> {
  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public LegacyOrgInfoRouteActivity_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<LegacyOrgInfoRouteActivity> create(
      Provider<PrefAppInfo> prefAppInfoProvider) {
    return new LegacyOrgInfoRouteActivity_MembersInjector(prefAppInfoProvider);
  }

  @Override
  public void injectMembers(LegacyOrgInfoRouteActivity instance) {
    // Provider.get runs on every injection, so each activity may receive a fresh or a shared
    // PrefAppInfo depending on how it is bound.
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  public static void injectPrefAppInfo(LegacyOrgInfoRouteActivity instance,
      PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
