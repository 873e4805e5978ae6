/*
 * Tests authorization by single sign-on for Lakeside Logistics. Tapping the organization starts an
 * ACTION_VIEW intent for its sign-in URL instead of an app screen. The test then builds the
 * redirect link carrying the token, resolves it through the package manager to the activity the
 * manifest registers, and starts it. The organization picker finishes and organization 203 is set
 * both in the SDK and on the server.
 */
package com.zensarix.organization.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zensarix.app.AppHost;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zensarix.organization.OrganizationPickJobTest.openCartelSelect;
import static com.zensarix.organization.OrganizationPickJobTest.search;
import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Organization authorization by single sign-on: the organization's sign-in page opens in a tab; its token authorizes and joins. */
@RunWith(RobolectricTestRunner.class)
public class SsoAuthorizationJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void ssoTokenAuthorizesTheOrganization() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity cartels = openCartelSelect();
        search(cartels, "Lakeside");
        tapRow(cartels, "Lakeside Logistics");
        // The sign-in page is opened as an outside view intent, so it appears in the application's
        // started-activity queue.
        Intent tab = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://sso.lakeside.example/login", tab.getDataString());

        // The sign-in page redirects to the app's link, which the system hands to the activity the manifest names.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://sso?ssoauthtoken=lakeside-jwt"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        redirect.setComponent(AppHost.app().getPackageManager().resolveActivity(redirect, 0).getComponentInfo().getComponentName());
        AppHost.start(redirect);
        // The token reaches the picker, which finishes only once the organization is authorized
        // and joined.
        AppHost.until(cartels::isFinishing);
        assertEquals(203, ZensaRixSDK.getInstance().getOrganizationId());
        assertEquals(203, serverUser().organizationid);
    }
}
