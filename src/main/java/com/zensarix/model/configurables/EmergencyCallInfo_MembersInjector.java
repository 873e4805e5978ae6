/*
 * Injects a PrefUserInfo and a TelephonyManager into the fields of an EmergencyCallInfo.
 * injectMembers asks each provider for a value and assigns it, PrefUserInfo first. The static
 * inject methods each set one field directly, so those fields must stay accessible from this
 * package, and create is a static factory equal to the constructor.
 */
package com.zensarix.model.configurables;

import android.telephony.TelephonyManager;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyCallInfo_MembersInjector implements MembersInjector<EmergencyCallInfo> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public EmergencyCallInfo_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  public static MembersInjector<EmergencyCallInfo> create(Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new EmergencyCallInfo_MembersInjector(prefUserInfoProvider, telephonyManagerProvider);
  }

  @Override
  public void injectMembers(EmergencyCallInfo instance) {
    // get() is called on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
  }

  public static void injectPrefUserInfo(EmergencyCallInfo instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectTelephonyManager(EmergencyCallInfo instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }
}
