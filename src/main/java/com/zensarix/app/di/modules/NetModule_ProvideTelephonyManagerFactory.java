/*
 * Supplies TelephonyManager by passing the application from its provider to
 * NetModule.provideTelephonyManager, which looks up the telephony system service.
 */
package com.zensarix.app.di.modules;

import android.telephony.TelephonyManager;

import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final NetModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public NetModule_ProvideTelephonyManagerFactory(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public TelephonyManager get() {
    // Each call looks up the system service again; get() stores nothing.
    return provideTelephonyManager(module, zensaRixApplicationProvider.get());
  }

  public static NetModule_ProvideTelephonyManagerFactory create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideTelephonyManagerFactory(module, zensaRixApplicationProvider);
  }

  public static TelephonyManager provideTelephonyManager(NetModule instance, ZensaRixApplication application) {
    // If getSystemService returns null on a device without telephony support,
    // checkNotNullFromProvides turns it into a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager(application));
  }
}
