/*
 * Sets the four injected fields of an AppActionsController for Dagger: user info, login state, an
 * analytics Tracker and LsStorage. injectMembers takes one value from each provider and hands it
 * to a matching static setter, which writes the field directly.
 */
package com.zensarix.controller.actions;

import com.google.android.gms.analytics.Tracker;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppActionsController_MembersInjector implements MembersInjector<AppActionsController> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<LsStorage> storageProvider;

  public AppActionsController_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider, Provider<Tracker> trackerProvider,
      Provider<LsStorage> storageProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.trackerProvider = trackerProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Mirrors the constructor; the parameter order pairs each provider with its field.
   */
  public static MembersInjector<AppActionsController> create(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<Tracker> trackerProvider, Provider<LsStorage> storageProvider) {
    return new AppActionsController_MembersInjector(prefUserInfoProvider, loginStateProvider, trackerProvider, storageProvider);
  }

  @Override
  public void injectMembers(AppActionsController instance) {
    // The setters are independent: each writes one field and reads nothing, so their order carries
    // no dependency.
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * Each setter writes the target field directly, so the field must be reachable from this
   * package. Each setter can also be called on its own to set a single field.
   */
  public static void injectPrefUserInfo(AppActionsController instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectLoginState(AppActionsController instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectTracker(AppActionsController instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectStorage(AppActionsController instance, LsStorage storage) {
    instance.storage = storage;
  }
}
