/*
 * Runs the organization sign-in flow against the shared server rule. One test opens an enterprise
 * deep link through the deeplink activity, follows it to the auth host, and finds the visible
 * screen inside the nav host's child fragment manager. It then waits for the enterprise look-up to
 * answer with a toast. The other test rebuilds the auth activity from a saved bundle and checks
 * that the same screen comes back. Both tests reach the screen the same way: the activity's first
 * fragment, then that fragment's primary navigation fragment.
 */
package com.zensarix.authentication.ui.organizationSignIn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zensarix.activities.Ls8DeeplinkActivity;
import com.zensarix.app.AppHost;
import com.zensarix.authentication.ui.NavHostAuthActivity;
import com.zensarix.fragments.startup.SignInJobTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An enterprise link opens the organization sign-in, which finds the enterprise and hands
 * over to its Auth0 web sign-in. Auth0's stand-in signs nobody in: the app says why and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSignInJobTest {
    /**
     * As a JUnit class rule, the resource is set up once before the first test here and torn down
     * after the last one.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void enterpriseLinkFindsTheEnterpriseAndReportsTheWebSignInOutcome() throws Exception {
        // The organization name and id travel in the link's query. The screen is then expected to
        // show the name, and the second test passes the same pair to the intent directly.
        Intent link = new Intent(AppHost.app(), Ls8DeeplinkActivity.class)
                .setData(Uri.parse("https://zensarix.app.link/enterprise-domain?orgName=northfield&orgId=101"));
        AppHost.start(link);
        Activity auth = AppHost.follow();
        assertEquals(NavHostAuthActivity.class, auth.getClass());
        AppHost.settle();
        // The activity's first fragment is taken to be the nav host, and the screen is that host's
        // primary navigation fragment, so another fragment in first place would break both
        // look-ups.
        Fragment host = ((FragmentActivity) auth).getSupportFragmentManager().getFragments().get(0);
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(screen), screen instanceof OrganizationSignInFragment);
        assertTrue(AppHost.texts(auth).contains("northfield"));
        // Polls rather than idling for a fixed time because the toast appears only after the
        // network look-up returns. The next line then checks that it is the web sign-in message.
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null); // the enterprise look-up answers first
        assertEquals("Web sign-in is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void organizationSignInStaysWhenTheScreenIsRecreated() {
        // With the choreographer paused, frame callbacks don't run, so no layout or animation
        // frames run between the lifecycle steps below.
        ShadowChoreographer.setPaused(true);
        Intent intent = NavHostAuthActivity.Companion.newIntent(AppHost.app(), "northfield", "101");
        ActivityController<NavHostAuthActivity> auth = Robolectric.buildActivity(NavHostAuthActivity.class, intent).setup();
        AppHost.settle();
        Bundle state = new Bundle();
        auth.pause().stop().saveInstanceState(state).destroy(); // a rotation: the nav host brings back the organization sign-in
        // A fresh controller built from the same intent and the saved bundle plays the recreated
        // activity, and setup(state) hands the bundle to its creation and restore steps.
        FragmentActivity again = Robolectric.buildActivity(NavHostAuthActivity.class, intent).setup(state).get();
        AppHost.settle();
        Fragment host = again.getSupportFragmentManager().getFragments().get(0);
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(screen), screen instanceof OrganizationSignInFragment);
    }
}
