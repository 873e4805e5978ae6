/*
 * Sets the three @Inject fields of UserInfoFragment from Dagger providers. The constructor, or
 * create, keeps one Provider each for Api, PrefUserInfo and LoginState; injectMembers calls get()
 * on each and hands the value to a static setter, and those setters can also be called one at a
 * time.
 */
package com.zensarix.fragments.startup;

import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
    private final Provider<Api> apiProvider;

    private final Provider<PrefUserInfo> prefUserInfoProvider;

    private final Provider<LoginState> loginStateProvider;

    public UserInfoFragment_MembersInjector(Provider<Api> apiProvider,
                                            Provider<PrefUserInfo> prefUserInfoProvider,
                                            Provider<LoginState> loginStateProvider) {
        this.apiProvider = apiProvider;
        this.prefUserInfoProvider = prefUserInfoProvider;
        this.loginStateProvider = loginStateProvider;
    }

    public static MembersInjector<UserInfoFragment> create(Provider<Api> apiProvider,
                                                           Provider<PrefUserInfo> prefUserInfoProvider,
                                                           Provider<LoginState> loginStateProvider) {
        return new UserInfoFragment_MembersInjector(apiProvider,
                prefUserInfoProvider,
                loginStateProvider);
    }

    @Override
    public void injectMembers(UserInfoFragment instance) {
        // Fields are set in the order api, prefUserInfo, loginState, with a new get() on each
        // provider for every injected instance.
        injectApi(instance, apiProvider.get());
        injectPrefUserInfo(instance, prefUserInfoProvider.get());
        injectLoginState(instance, loginStateProvider.get());
    }

    public static void injectApi(UserInfoFragment instance, Api api) {
        // Writes the field directly, which only works because UserInfoFragment leaves it
        // non-private in this package.
        instance.api = api;
    }

    public static void injectPrefUserInfo(UserInfoFragment instance, PrefUserInfo prefUserInfo) {
        instance.prefUserInfo = prefUserInfo;
    }

    public static void injectLoginState(UserInfoFragment instance, LoginState loginState) {
        instance.loginState = loginState;
    }
}
