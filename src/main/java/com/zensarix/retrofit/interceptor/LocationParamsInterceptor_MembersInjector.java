/*
 * Sets LocationParamsInterceptor's PrefUserInfo field from a provider when NetComponent injects
 * the interceptor.
 */
package com.zensarix.retrofit.interceptor;

import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationParamsInterceptor_MembersInjector implements MembersInjector<LocationParamsInterceptor> {

    private final Provider<PrefUserInfo> prefUserInfoProvider;

    public LocationParamsInterceptor_MembersInjector(Provider<PrefUserInfo> prefUserInfoProvider) {
        this.prefUserInfoProvider = prefUserInfoProvider;
    }

    /**
     * Wraps the provider; this gives the same result as calling the constructor.
     */
    public static MembersInjector<LocationParamsInterceptor> create(Provider<PrefUserInfo> prefUserInfoProvider) {
        return new LocationParamsInterceptor_MembersInjector(prefUserInfoProvider);
    }

    @Override
    public void injectMembers(LocationParamsInterceptor instance) {

        // Gets a PrefUserInfo instance from the provider on each injection.
        injectPrefUserInfo(instance, prefUserInfoProvider.get());
    }

    //@Inject field injection
    public static void injectPrefUserInfo(LocationParamsInterceptor instance, PrefUserInfo prefUserInfo) {
        // Sets the package-private field directly.
        instance.prefUserInfo = prefUserInfo;
    }
}
