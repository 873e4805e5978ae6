package com.zensarix.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.activities.StartActivity;
import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.fragments.startup.V2LoginFragment;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** "Log out" (the app's logout broadcast, as Settings sends it) ends the session and returns to sign-in, where signing in again reaches the home. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void logoutEndsTheSessionAndOpensSignIn() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        assertEquals(Ls8HomeActivity.class, home.getClass());
        AppHost.settle();
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) { }   // the permission requests home makes
        home.sendBroadcast(new Intent("com.zensarix.activities.logout").setPackage(home.getPackageName()));
        Intent next = SignInJobTest.nextStarted();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ZensaRixSDK.isSessionStarted());

        // signing in again, without restarting the app, reaches the home
        V2LoginFragment login = (V2LoginFragment) SignInJobTest.screen(AppHost.start(next));
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) { }   // the sign-in screen, asked for once more
        SignInJobTest.enterEmail(login, "alex.morgan@northfield.edu");
        SignInJobTest.submitPassword(login, "Walk-Safe-2024");
        assertEquals(Ls8HomeActivity.class.getName(), SignInJobTest.nextStarted().getComponent().getClassName());
    }
}
