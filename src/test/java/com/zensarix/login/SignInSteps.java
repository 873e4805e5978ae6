package com.zensarix.login;

import com.zensarix.app.AppHost;
import com.zensarix.model.user.Verified;
import com.dorralio.livesafesdk.base.Organization;

/** The steps V2LoginFragment takes to sign in an existing account, for AppHost. */
public final class SignInSteps {
    private SignInSteps() {}

    /**
     * The account lookup, the app's LoginAttempt (token, user, subscriptions, organization), then
     * the organization switch that V2LoginFragment makes once the login succeeded.
     */
    public static void signIn(String email, String password) {
        Verified verified = AppHost.await(AppHost.app().api.userExist(email, null)).verifiedList.get(0);
        LoginAttempt attempt = new LoginAttempt(AppHost.app(), verified);
        Organization organization = AppHost.await(attempt.login(email, null, null, password));
        if (organization != null) {
            attempt.organizationDataSource.onSuccessfulOrgSwitch.call(organization);
            AppHost.idle(500);
        }
    }
}
