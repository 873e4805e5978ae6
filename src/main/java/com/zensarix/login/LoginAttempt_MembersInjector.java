/*
 * Dagger MembersInjector that fills the seven @Inject fields of LoginAttempt from one Provider
 * each. injectMembers asks every provider for an instance and passes it to the matching static
 * setter, in the order the fields are declared here. The setters assign LoginAttempt's
 * package-private fields directly, so this class must stay in LoginAttempt's package.
 */
package com.zensarix.login;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.retrofit.Api;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAttempt_MembersInjector implements MembersInjector<LoginAttempt> {
    /**
     * Each provider is stored as given and queried only inside injectMembers.
     */
    private final Provider<PrefAppInfo> prefAppInfoProvider;
    private final Provider<PrefUserInfo> prefUserInfoProvider;
    private final Provider<Api> apiProvider;
    private final Provider<OrganizationDataSource> organizationDataSourceProvider;
    private final Provider<ZensaRixApplication> appProvider;
    private final Provider<LoginState> loginStateProvider;
    private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public LoginAttempt_MembersInjector(Provider<PrefAppInfo> prefAppInfoProvider,
                                        Provider<PrefUserInfo> prefUserInfoProvider,
                                        Provider<Api> apiProvider,
                                        Provider<OrganizationDataSource> organizationDataSourceProvider,
                                        Provider<ZensaRixApplication> appProvider,
                                        Provider<LoginState> loginStateProvider,
                                        Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider) {
        this.prefAppInfoProvider = prefAppInfoProvider;
        this.prefUserInfoProvider = prefUserInfoProvider;
        this.apiProvider = apiProvider;
        this.organizationDataSourceProvider = organizationDataSourceProvider;
        this.appProvider = appProvider;
        this.loginStateProvider = loginStateProvider;
        this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    }

    /**
     * Static factory equivalent to the constructor, returning the instance typed as
     * MembersInjector.
     */
    public static MembersInjector<LoginAttempt> create(Provider<PrefAppInfo> prefAppInfoProvider,
                                                       Provider<PrefUserInfo> prefUserInfoProvider,
                                                       Provider<Api> apiProvider,
                                                       Provider<OrganizationDataSource> organizationDataSourceProvider,
                                                       Provider<ZensaRixApplication> appProvider,
                                                       Provider<LoginState> loginStateProvider,
                                                       Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider) {
        return new LoginAttempt_MembersInjector(prefAppInfoProvider,
                                                prefUserInfoProvider,
                                                apiProvider,
                                                organizationDataSourceProvider,
                                                appProvider,
                                                loginStateProvider,
                                                zensaRixRestAdapterProvider);
    }

    @Override
    public void injectMembers(LoginAttempt instance) {
        // Each get() runs once per call, so a LoginAttempt gets whatever the providers return at
        // injection time; its constructor needs organizationDataSource set here before it calls
        // reset().
        injectPrefAppInfo(instance, prefAppInfoProvider.get());
        injectPrefUserInfo(instance, prefUserInfoProvider.get());
        injectApi(instance, apiProvider.get());
        injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
        injectApp(instance, appProvider.get());
        injectLoginState(instance, loginStateProvider.get());
        injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    }

    /**
     * Each static setter can also assign a single field without building an injector.
     */
    public static void injectPrefAppInfo(LoginAttempt instance, PrefAppInfo prefAppInfo) {
        instance.prefAppInfo = prefAppInfo;
    }

    public static void injectPrefUserInfo(LoginAttempt instance, PrefUserInfo prefUserInfo) {
        instance.prefUserInfo = prefUserInfo;
    }

    public static void injectApi(LoginAttempt instance, Api api) {
        instance.api = api;
    }

    public static void injectOrganizationDataSource(LoginAttempt instance,
                                                    OrganizationDataSource organizationDataSource) {
        instance.organizationDataSource = organizationDataSource;
    }

    public static void injectApp(LoginAttempt instance, ZensaRixApplication app) {
        instance.app = app;
    }

    /**
     * The LoginState set here is the one updateUserInfo writes the secret key and user id into.
     */
    public static void injectLoginState(LoginAttempt instance, LoginState loginState) {
        instance.loginState = loginState;
    }

    /**
     * Only loginSideKick reads this adapter.
     */
    public static void injectZensaRixRestAdapter(LoginAttempt instance,
                                                 ZensaRixRestAdapter zensaRixRestAdapter) {
        instance.zensaRixRestAdapter = zensaRixRestAdapter;
    }
}
