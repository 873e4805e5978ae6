/*
 * Checks that StaySafeActivity, opened directly after preparing the device and signing in against
 * the class's local server, shows both the SafeWalk and SafeRide choices among its visible texts.
 */
package com.zensarix.activities.sub;

import android.content.Intent;


import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** GoSafe from home, after the data-collection consent, opens the SafeWalk / SafeRide chooser. */
@RunWith(RobolectricTestRunner.class)
public class StaySafeJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void goSafeOpensTheChooserWithWalkAndRide() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // the GoSafe action (home card / STAY_SAFE button: AppActionsController.goSafe)
        StaySafeActivity chooser = (StaySafeActivity) AppHost.start(new Intent(AppHost.app(), StaySafeActivity.class));
        // Gathers text only from visible views, so both labels must be on screen, not merely
        // inflated.
        String texts = AppHost.texts(chooser);
        assertTrue(texts, texts.contains("SafeWalk"));
        assertTrue(texts, texts.contains("SafeRide"));
    }
}
