/*
 * Dagger MembersInjector that assigns LocationWebService's injected prefUserInfo field from a
 * Provider.
 */
package com.zensarix.location;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationWebService_MembersInjector implements MembersInjector<LocationWebService> {
    private final Provider<PrefUserInfo> prefUserInfoProvider;

    public LocationWebService_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
        this.prefUserInfoProvider = prefUserInfoProvider;
    }

    public static MembersInjector<LocationWebService> create(Provider<PrefUserInfo> prefUserInfoProvider) {
        return new LocationWebService_MembersInjector(prefUserInfoProvider);
    }

    @Override
    public void injectMembers(LocationWebService instance) {
        // Queries the provider once per injectMembers call and hands the result to the static
        // setter.
        injectPrefUserInfo(instance, prefUserInfoProvider.get());
    }

    /**
     * Writes the package-private field directly; it can be called without an injector instance.
     */
    public static void injectPrefUserInfo(LocationWebService instance, PrefUserInfo prefUserInfo) {
        instance.prefUserInfo = prefUserInfo;
    }
}
