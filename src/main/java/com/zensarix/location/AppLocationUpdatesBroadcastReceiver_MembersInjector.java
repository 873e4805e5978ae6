/*
 * Dagger MembersInjector that fills AppLocationUpdatesBroadcastReceiver's prefUserInfo field from
 * a Provider each time injectMembers runs.
 */
package com.zensarix.location;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLocationUpdatesBroadcastReceiver_MembersInjector
                implements MembersInjector<AppLocationUpdatesBroadcastReceiver> {
    private final Provider<PrefUserInfo> prefUserInfoProvider;

    public AppLocationUpdatesBroadcastReceiver_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
        this.prefUserInfoProvider = prefUserInfoProvider;
    }

    public static MembersInjector<AppLocationUpdatesBroadcastReceiver> create(Provider<PrefUserInfo> prefUserInfoProvider) {
        return new AppLocationUpdatesBroadcastReceiver_MembersInjector(prefUserInfoProvider);
    }

    @Override
    public void injectMembers(AppLocationUpdatesBroadcastReceiver instance) {
        // Calls get() on every injection, so each receiver gets whatever instance the provider
        // returns at that moment.
        injectPrefUserInfo(instance, prefUserInfoProvider.get());
    }

    /**
     * Static so it can set the package-private field directly, which requires this class to stay
     * in the receiver's package.
     */
    public static void injectPrefUserInfo(AppLocationUpdatesBroadcastReceiver instance, PrefUserInfo prefUserInfo) {
        instance.prefUserInfo = prefUserInfo;
    }
}
