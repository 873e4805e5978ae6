/*
 * Creates CrashlyticsInitializer objects that depend on the stored user preferences. The factory
 * keeps a PrefUserInfo provider and asks it for a value on each get call, then passes that value
 * to newInstance, which calls the constructor directly.
 */
package com.zensarix.app.initializer;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashlyticsInitializer_Factory implements Factory<CrashlyticsInitializer> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public CrashlyticsInitializer_Factory(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  @Override
  public CrashlyticsInitializer get() {
    return newInstance(prefUserInfoProvider.get());
  }

  public static CrashlyticsInitializer_Factory create(
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new CrashlyticsInitializer_Factory(prefUserInfoProvider);
  }

  public static CrashlyticsInitializer newInstance(PrefUserInfo prefUserInfo) {
    return new CrashlyticsInitializer(prefUserInfo);
  }
}
