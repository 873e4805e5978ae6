/*
 * Fills the prefAppInfo field of a SafeWalkTypePickerView. The injector keeps the Provider it was
 * built with, and each injectMembers call takes one value from that Provider and assigns it
 * through injectPrefAppInfo.
 */
package com.zensarix.safewalk.ui;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWalkTypePickerView_MembersInjector
    implements MembersInjector<SafeWalkTypePickerView> {
  private final Provider<PrefAppInfo> prefAppInfoProvider;

  public SafeWalkTypePickerView_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider) {
    this.prefAppInfoProvider = prefAppInfoProvider;
  }

  public static MembersInjector<SafeWalkTypePickerView> create(
      Provider<PrefAppInfo> prefAppInfoProvider) {
    return new SafeWalkTypePickerView_MembersInjector(prefAppInfoProvider);
  }

  @Override
  public void injectMembers(SafeWalkTypePickerView instance) {
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
  }

  /**
   * Writes the field directly, so it can be used without an injector when a PrefAppInfo is already
   * at hand.
   */
  public static void injectPrefAppInfo(SafeWalkTypePickerView instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
