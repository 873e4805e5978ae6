/*
 * Sets the injected preference fields of CommonParamsInterceptor from two providers; the
 * interceptor's constructor triggers this through NetComponent.
 */
package com.zensarix.retrofit.interceptor;

import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonParamsInterceptor_MembersInjector implements MembersInjector<CommonParamsInterceptor> {

    /**
     * Each provider is asked once for every injected instance.
     */
    private final Provider<PrefAppInfo> prefAppInfoProvider;
    private final Provider<PrefUserInfo> prefUserInfoProvider;

    public CommonParamsInterceptor_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider) {
        this.prefAppInfoProvider = prefAppInfoProvider;
        this.prefUserInfoProvider = prefUserInfoProvider;
    }

    public static MembersInjector<CommonParamsInterceptor> create(Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider) {
        return new CommonParamsInterceptor_MembersInjector(prefAppInfoProvider, prefUserInfoProvider);
    }

    @Override
    public void injectMembers(CommonParamsInterceptor instance) {
        // App info is set before user info; both fields are package-private, which is why this
        // class shares the interceptor's package.
        injectPrefAppInfo(instance, prefAppInfoProvider.get());
        injectPrefUserInfo(instance, prefUserInfoProvider.get());
    }

    //@Inject field injection
    public static void injectPrefAppInfo(CommonParamsInterceptor instance, PrefAppInfo prefAppInfo) {
        instance.prefAppInfo = prefAppInfo;
    }

    public static void injectPrefUserInfo(CommonParamsInterceptor instance, PrefUserInfo prefUserInfo) {
        instance.prefUserInfo = prefUserInfo;
    }
}
