/*
 * Looks up the TelephonyManager system service for the graph by calling
 * NetModule.provideTelephonyManager with the application from its provider. Because
 * getSystemService can return null, the check in get() matters here: a null lookup fails with
 * NullPointerException rather than injecting null.
 */
package com.zensarix.app.helper;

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
    // The application is fetched anew from its provider on every call before the lookup.
    return Preconditions.checkNotNull(module.provideTelephonyManager(zensaRixApplicationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephonyManager> create(NetModule module, Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new NetModule_ProvideTelephonyManagerFactory(module, zensaRixApplicationProvider);
  }
}
