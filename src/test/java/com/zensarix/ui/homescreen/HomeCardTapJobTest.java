/*
 * Checks that tapping the home card titled "Resources" starts the combined resources screen.
 * tapCard scrolls the card list until that title shows, then clicks the nearest parent that has a
 * click listener; the test then reads the intent that the click started.
 */
package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.app.AppHost;
import com.zensarix.resources.CombinedResourcesActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a home screen card runs its action (HomescreenActionsController). */
@RunWith(RobolectricTestRunner.class)
public class HomeCardTapJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void resourcesCardOpensResources() throws Exception {
        Activity home = HomeScreens.signInAndLaunch("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // org 102's card with actionType "resources" in the stand-in
        HomeScreens.tapCard(home, "Resources");
        // The intent is read from the shadow application instead of through HomeScreens.next, so
        // the resources activity is never built; only the next queued start is compared.
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(CombinedResourcesActivity.class.getName(), next.getComponent().getClassName());
    }
}
