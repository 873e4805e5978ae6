/*
 * Injects five fields into a HomescreenActionsController. User info, login state, the analytics
 * tracker and storage go through AppActionsController_MembersInjector's static setters. The
 * location client is set by this class's own setter. injectMembers asks each provider once, in
 * that order, and an exception stops the remaining assignments.
 */
package com.zensarix.ui.homescreen;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.zensarix.controller.actions.AppActionsController_MembersInjector;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomescreenActionsController_MembersInjector implements MembersInjector<HomescreenActionsController> {
  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<LsStorage> storageProvider;

  private final Provider<FusedLocationProviderClient> locationClientProvider;

  public HomescreenActionsController_MembersInjector(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<Tracker> trackerProvider, Provider<LsStorage> storageProvider,
      Provider<FusedLocationProviderClient> locationClientProvider) {
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.trackerProvider = trackerProvider;
    this.storageProvider = storageProvider;
    this.locationClientProvider = locationClientProvider;
  }

  public static MembersInjector<HomescreenActionsController> create(
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<Tracker> trackerProvider, Provider<LsStorage> storageProvider,
      Provider<FusedLocationProviderClient> locationClientProvider) {
    return new HomescreenActionsController_MembersInjector(prefUserInfoProvider, loginStateProvider, trackerProvider, storageProvider, locationClientProvider);
  }

  @Override
  public void injectMembers(HomescreenActionsController instance) {
    // The other injector's setters are reused for these four fields, so renaming or retyping them
    // there changes what this class must pass.
    AppActionsController_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    AppActionsController_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    AppActionsController_MembersInjector.injectTracker(instance, trackerProvider.get());
    AppActionsController_MembersInjector.injectStorage(instance, storageProvider.get());
    // The location client is the only field assigned by a setter defined in this class.
    injectLocationClient(instance, locationClientProvider.get());
  }

  public static void injectLocationClient(HomescreenActionsController instance,
      FusedLocationProviderClient locationClient) {
    // Plain field write; a null client is stored as is.
    instance.locationClient = locationClient;
  }
}
