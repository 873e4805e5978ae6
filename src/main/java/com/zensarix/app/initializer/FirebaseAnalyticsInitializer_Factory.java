/*
 * Creates FirebaseAnalyticsInitializer objects from the stored PrefUserInfo. Unlike the
 * no-argument factories, create makes a new factory on each call, and that factory holds a
 * provider that is queried each time get runs.
 */
package com.zensarix.app.initializer;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsInitializer_Factory implements Factory<FirebaseAnalyticsInitializer> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  public FirebaseAnalyticsInitializer_Factory(Provider<PrefUserInfo> prefUserInfoProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
  }

  @Override
  public FirebaseAnalyticsInitializer get() {
    // The provider is read here rather than at construction, so each initializer gets the
    // PrefUserInfo current when get is called.
    return newInstance(prefUserInfoProvider.get());
  }

  public static FirebaseAnalyticsInitializer_Factory create(
      Provider<PrefUserInfo> prefUserInfoProvider) {
    return new FirebaseAnalyticsInitializer_Factory(prefUserInfoProvider);
  }

  public static FirebaseAnalyticsInitializer newInstance(PrefUserInfo prefUserInfo) {
    return new FirebaseAnalyticsInitializer(prefUserInfo);
  }
}
