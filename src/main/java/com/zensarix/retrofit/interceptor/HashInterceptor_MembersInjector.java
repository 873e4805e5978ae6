/*
 * Sets HashInterceptor's PrefAppInfo field from a provider, as part of NetComponent injection in
 * the interceptor's constructor.
 */
package com.zensarix.retrofit.interceptor;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashInterceptor_MembersInjector implements MembersInjector<HashInterceptor> {

    private final Provider<PrefAppInfo> prefAppInfoProvider;

    public HashInterceptor_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider) {
        this.prefAppInfoProvider = prefAppInfoProvider;
    }

    /**
     * Factory that wraps the given provider; it behaves the same as the public constructor.
     */
    public static MembersInjector<HashInterceptor> create(Provider<PrefAppInfo> prefAppInfoProvider) {
        return new HashInterceptor_MembersInjector(prefAppInfoProvider);
    }

    @Override
    public void injectMembers(HashInterceptor instance) {

        // Fetches a PrefAppInfo instance on each injection.
        injectPrefAppInfo(instance, prefAppInfoProvider.get());
    }

    //@Inject field injection
    public static void injectPrefAppInfo(HashInterceptor instance, PrefAppInfo prefAppInfo) {
        // Sets the field directly, so this setter can inject without a provider.
        instance.prefAppInfo = prefAppInfo;
    }
}
