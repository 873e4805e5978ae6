/*
 * Fills the three @Inject fields of ZensaRixMainFragment from providers. A component builds the
 * injector through create or the constructor, then calls injectMembers with a fragment.
 * injectMembers takes one value from each provider and writes it into the fragment's
 * package-private fields through the static inject helpers. Those fields can be assigned directly
 * only because this class is in the same package.
 */
package com.zensarix.fragments.main;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZensaRixMainFragment_MembersInjector implements MembersInjector<ZensaRixMainFragment> {
  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  public ZensaRixMainFragment_MembersInjector(
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
  }

  public static MembersInjector<ZensaRixMainFragment> create(
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider) {
    return new ZensaRixMainFragment_MembersInjector(zensaRixApplicationProvider, prefAppInfoProvider, prefOrgInfoProvider);
  }

  /**
   * Each call asks every provider again, so whether the fragment gets a shared instance depends on
   * the provider. Values are stored with no null check, in the order application, app info, org
   * info.
   */
  @Override
  public void injectMembers(ZensaRixMainFragment instance) {
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
  }

  /**
   * Static, so a caller can set this one field without creating an injector.
   */
  public static void injectZensaRixApplication(ZensaRixMainFragment instance,
      ZensaRixApplication zensaRixApplication) {
    instance.zensaRixApplication = zensaRixApplication;
  }

  public static void injectPrefAppInfo(ZensaRixMainFragment instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefOrgInfo(ZensaRixMainFragment instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }
}
