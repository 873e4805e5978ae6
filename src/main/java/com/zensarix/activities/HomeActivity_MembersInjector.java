/*
 * Static setters that assign each injected dependency straight into one package-visible @Inject
 * field of HomeActivity, one method per field. They do no checks, so whatever the injector passes,
 * null included, is stored as is.
 */
package com.zensarix.activities;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;

public final class HomeActivity_MembersInjector {

    /**
     * A plain field assignment; calling a setter again replaces the value stored earlier.
     */
    public static void injectZensaRixApplication(HomeActivity instance, ZensaRixApplication zensaRixApplication) {
        instance.zensaRixApplication = zensaRixApplication;
    }

    public static void injectOrganizationDataSource(HomeActivity instance, OrganizationDataSource organizationDataSource) {
        instance.organizationDataSource = organizationDataSource;
    }

    public static void injectPrefUserInfo(HomeActivity instance, PrefUserInfo prefUserInfo) {
        instance.prefUserInfo = prefUserInfo;
    }

    public static void injectLoginState(HomeActivity instance, LoginState loginState) {
        instance.loginState = loginState;
    }

    public static void injectUserInbox(HomeActivity instance, UserInbox userInbox) {
        instance.userInbox = userInbox;
    }

    public static void injectPrefOrgInfo(HomeActivity instance, PrefOrgInfo prefOrgInfo) {
        instance.prefOrgInfo = prefOrgInfo;
    }

    public static void injectPrefAppInfo(HomeActivity instance, PrefAppInfo prefAppInfo) {
        instance.prefAppInfo = prefAppInfo;
    }
}
