/*
 * Signs a user in, starts the package's launch intent with an alarm_type extra of sos, and
 * inspects the next intent the app started, read through SignInJobTest.nextStarted. That intent
 * must target Ls8HomeActivity, carry alarm_type panic and name the inbox activity page as its
 * landing.
 */
package com.zensarix.activities;

import android.content.Intent;

import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The launcher routes a signed-in user opened by an alarm notification to home's inbox activity page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouteJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void alarmLaunchOfSignedInUserOpensTheInboxActivityPage() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the test starts
        // whatever activity that is rather than a named class.
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        AppHost.start(launch.putExtra("alarm_type", "sos"));
        Intent home = SignInJobTest.nextStarted();
        assertEquals(Ls8HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("panic", home.getStringExtra("alarm_type"));
        assertEquals(Ls8HomeActivity.HomeLanding.HomePager.Inbox.ActivityPage.INSTANCE,
                home.getSerializableExtra("com.zensarix.ui.home.landing"));
    }
}
