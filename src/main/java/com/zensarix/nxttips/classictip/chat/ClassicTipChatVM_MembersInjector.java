/*
 * Sets navigation, notifications and the geocoder on a ClassicTipChatVM that already exists. The
 * view model's init block asks the Tips component to inject it, so any injection done there
 * finishes inside construction, before screen callbacks such as handleOnEnterScreen use
 * notifications. Each provider is read again on every injectMembers call.
 */
package com.zensarix.nxttips.classictip.chat;

import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;
import com.dorralio.nxtenterprise.location.LsGeocoder;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipChatNotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns navigation, notifications and the geocoder on an already constructed ClassicTipChatVM.
 */
public final class ClassicTipChatVM_MembersInjector implements MembersInjector<ClassicTipChatVM> {
  private final Provider<NavigationEventEmitter> navProvider;

  private final Provider<ClassicTipChatNotifications> notificationsProvider;

  private final Provider<LsGeocoder> geocoderProvider;

  public ClassicTipChatVM_MembersInjector(
      Provider<NavigationEventEmitter> navProvider,
      Provider<ClassicTipChatNotifications> notificationsProvider,
      Provider<LsGeocoder> geocoderProvider) {
    this.navProvider = navProvider;
    this.notificationsProvider = notificationsProvider;
    this.geocoderProvider = geocoderProvider;
  }

  public static MembersInjector<ClassicTipChatVM> create(
      Provider<NavigationEventEmitter> navProvider,
      Provider<ClassicTipChatNotifications> notificationsProvider,
      Provider<LsGeocoder> geocoderProvider) {
    return new ClassicTipChatVM_MembersInjector(navProvider, notificationsProvider, geocoderProvider);
  }

  @Override
  public void injectMembers(ClassicTipChatVM instance) {
    // Assignment order is nav, notifications, geocoder. A throwing provider leaves the later
    // lateinit fields uninitialized, and reading one of them then throws.
    injectNav(instance, navProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
  }

  public static void injectNav(ClassicTipChatVM instance, NavigationEventEmitter nav) {
    instance.nav = nav;
  }

  public static void injectNotifications(ClassicTipChatVM instance, ClassicTipChatNotifications notifications) {
    // Writes the lateinit backing field directly, which Kotlin exposes with the property's own
    // visibility.
    instance.notifications = notifications;
  }

  public static void injectGeocoder(ClassicTipChatVM instance, LsGeocoder geocoder) {
    instance.geocoder = geocoder;
  }
}
